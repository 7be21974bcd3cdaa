/*
 * Lets the user switch the owner's video list between a two-column grid and a single-column list.
 * A StyleChooseHandler passed to setListener exposes the owner. A tap rewrites owner.hasLineStyle,
 * the owner's RecyclerView layout manager and its adapter together, so the flag matches the shown
 * layout. The grid uses videoAdapter1 and the list uses videoAdapter.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.activity.StyleChooseHandler;
import flc.ast.databinding.DialogPriStyleChooseLayoutBinding;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

public class PriStyleDialog extends BaseSmartDialog<DialogPriStyleChooseLayoutBinding> implements View.OnClickListener {

    /**
     * This must be a StyleChooseHandler: the interface is empty, and onClick casts to that class
     * to reach the owner.
     */
    private StyleChooseListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGrid:
                dismiss();
                mDataBinding.tvGrid.setSelected(true);
                mDataBinding.tvList.setSelected(false);
                if (listener != null) {
                    ((StyleChooseHandler) listener).owner.hasLineStyle = false;
                    ((StyleChooseHandler) listener).owner.mDataBinding.rvVideoList
                            .setLayoutManager(new GridLayoutManager(((StyleChooseHandler) listener).owner.mContext, 2));
                    ((StyleChooseHandler) listener).owner.mDataBinding.rvVideoList
                            .setAdapter(((StyleChooseHandler) listener).owner.videoAdapter1);
                }
                break;
            case R.id.tvList:
                dismiss();
                mDataBinding.tvGrid.setSelected(false);
                mDataBinding.tvList.setSelected(true);
                if (listener != null) {
                    ((StyleChooseHandler) listener).owner.hasLineStyle = true;
                    ((StyleChooseHandler) listener).owner.mDataBinding.rvVideoList
                            .setLayoutManager(new LinearLayoutManager(((StyleChooseHandler) listener).owner.mContext));
                    ((StyleChooseHandler) listener).owner.mDataBinding.rvVideoList
                            .setAdapter(((StyleChooseHandler) listener).owner.videoAdapter);
                }
                break;
        }
    }

    public PriStyleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pri_style_choose_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        // The list entry starts highlighted each time the view is built, whatever the owner's
        // current hasLineStyle is.
        mDataBinding.tvList.setSelected(true);
        mDataBinding.tvList.setOnClickListener(this);
        mDataBinding.tvGrid.setOnClickListener(this);
    }

    public void setListener(StyleChooseListener listener) {
        this.listener = listener;
    }

    public interface StyleChooseListener {

    }
}
