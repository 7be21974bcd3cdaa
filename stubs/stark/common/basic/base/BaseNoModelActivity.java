// Stand-in for the maker's stark.common.basic library, which cannot be had: the base activity that
// inflates the subclass's layout into its binding.
package stark.common.basic.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Activity whose content is the layout {@link #onCreate()} names, bound with the binding class
 * {@code VB}; then {@link #initView()} and {@link #initData()} run. The activity is a click, item
 * click and item child click listener, forwarding to {@link #onClickCallback},
 * {@link #onItemClickCallback} and {@link #onItemChildClick}.
 */
public abstract class BaseNoModelActivity<VB extends ViewDataBinding> extends FragmentActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    public Context mContext;
    public VB mDataBinding;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Utils.init(getApplication());
        super.onCreate(savedInstanceState);
        mContext = this;
        mDataBinding = DataBindingHelper.inflate(getClass(), getLayoutInflater(), onCreate(), null);
        setContentView(mDataBinding.getRoot());
        initView();
        initData();
    }

    /** The layout id of the screen. */
    public abstract int onCreate();

    /** Sets up the views; runs once the binding exists. */
    public abstract void initView();

    /** Loads the data; runs after {@link #initView()}. */
    public abstract void initData();

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    /** Handles taps on views this activity listens to. */
    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    /** Handles taps on rows of adapters this activity listens to. */
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /** Handles taps on registered child views of rows. */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Shows a loading dialog with {@code message}. */
    public void showDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(message);
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
