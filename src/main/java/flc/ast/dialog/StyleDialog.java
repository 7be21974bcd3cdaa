/*
 * Bottom dialog that offers two independent choice groups, list versus grid layout and one of four
 * sort orders, and reports each choice to a StyleChangeListener. Every tap dismisses the dialog,
 * marks the tapped button selected and clears the others in its group, and then calls the listener
 * if one is set. Tapping outside also closes it, without calling the listener. The selection state
 * lives only in these views.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogStyleChooseLayoutBinding;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

public class StyleDialog extends BaseSmartDialog<DialogStyleChooseLayoutBinding> implements View.OnClickListener {

    /**
     * Optional: every callback is guarded by a null check, so a dialog without a listener only
     * dismisses itself and updates its selection state.
     */
    private StyleChangeListener listener;

    public StyleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_style_choose_layout;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }


    @Override
    public void initView(View v) {
        // Only the list button starts selected; no sort button is marked until one is tapped.
        mDataBinding.tvList.setSelected(true);
        mDataBinding.tvList.setOnClickListener(this);
        mDataBinding.tvGrid.setOnClickListener(this);
        mDataBinding.tvTime.setOnClickListener(this);
        mDataBinding.tvTitle.setOnClickListener(this);
        mDataBinding.tvLong.setOnClickListener(this);
        mDataBinding.tvSize.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvList) {
            //列表样式
            dismiss();
            // List and grid exclude each other; the sort buttons keep their state.
            mDataBinding.tvList.setSelected(true);
            mDataBinding.tvGrid.setSelected(false);
            if (null != listener) {
                listener.onSelectList();
            }
        } else if (id == R.id.tvGrid) {
            //网格样式
            dismiss();
            mDataBinding.tvList.setSelected(false);
            mDataBinding.tvGrid.setSelected(true);
            if (null != listener) {
                listener.onSelectGrid();
            }
        } else if (id == R.id.tvTime) {
            //按照时间排序
            dismiss();
            // Exactly one of the four sort buttons ends up selected; the layout pair is left
            // untouched.
            mDataBinding.tvTime.setSelected(true);
            mDataBinding.tvTitle.setSelected(false);
            mDataBinding.tvLong.setSelected(false);
            mDataBinding.tvSize.setSelected(false);
            if (null != listener) {
                listener.onListSort(1);
            }
        } else if (id == R.id.tvTitle) {
            //按照名称排序
            dismiss();
            mDataBinding.tvTime.setSelected(false);
            mDataBinding.tvTitle.setSelected(true);
            mDataBinding.tvLong.setSelected(false);
            mDataBinding.tvSize.setSelected(false);
            if (null != listener) {
                listener.onListSort(2);
            }
        } else if (id == R.id.tvLong) {
            //按照时长排序
            dismiss();
            mDataBinding.tvTime.setSelected(false);
            mDataBinding.tvTitle.setSelected(false);
            mDataBinding.tvLong.setSelected(true);
            mDataBinding.tvSize.setSelected(false);
            if (null != listener) {
                listener.onListSort(3);
            }
        } else if (id == R.id.tvSize) {
            //按照大小排序
            dismiss();
            mDataBinding.tvTime.setSelected(false);
            mDataBinding.tvTitle.setSelected(false);
            mDataBinding.tvLong.setSelected(false);
            mDataBinding.tvSize.setSelected(true);
            if (null != listener) {
                listener.onListSort(4);
            }
        }
    }

    public void setListener(StyleChangeListener listener) {
        this.listener = listener;
    }

    public interface StyleChangeListener {
        void onSelectGrid();
        void onSelectList();
        /**
         * order is 1 for time, 2 for name, 3 for duration and 4 for size, matching the buttons in
         * onClick.
         */
        void onListSort(int order);
    }
}
