// Stand-in for the maker's stark.common.basic library, which cannot be had: the base dialog that
// shows the subclass's layout through its binding.
package stark.common.basic.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Dialog in the app's DialogStyle whose content is the layout {@link #getLayoutId()} names, bound
 * with the binding class {@code VB} when the dialog is made. On first show it spans the screen's
 * width at {@link #getGravity()} and calls {@link #initView(View)}, so fields the subclass reads
 * there must be set before {@code show()}.
 */
public abstract class BaseSmartDialog<VB extends ViewDataBinding> extends android.app.Dialog {

    public VB mDataBinding;

    public BaseSmartDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        mDataBinding = DataBindingHelper.inflate(getClass(), LayoutInflater.from(getContext()), getLayoutId(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mDataBinding.getRoot());
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(getGravity());
        }
        initView(mDataBinding.getRoot());
    }

    /** The dialog's layout id. */
    public abstract int getLayoutId();

    /** Sets up the views on first show; {@code view} is the layout's root. */
    public abstract void initView(View view);

    /** Where the dialog sits on screen; centred unless overridden. */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /** Whether a tap outside the dialog closes it; true unless overridden. */
    public boolean canceledOnTouchOutside() {
        return true;
    }
}
