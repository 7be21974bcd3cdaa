/*
 * Bottom sheet listing one fixed set of video options chosen by setType: container formats,
 * resolutions, bitrates or frame rates. initView fills a FormatAdapter with that set. Tapping an
 * item moves the selection mark from the item at mCurrentPos to the tapped one, reports the tapped
 * name to FormatSelectListener and dismisses the dialog.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.FormatAdapter;
import flc.ast.bean.FormatBean;
import flc.ast.databinding.DialogFormatStyleBinding;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import v2.FormatOptions;

public class FormatDialog extends BaseSmartDialog<DialogFormatStyleBinding> {

    private int type;//0.格式 1.分辨率 2.码率 3.帧数
    private FormatAdapter mFormatAdapter;
    private FormatSelectListener listener;
    /**
     * Each addOption call appends one entry here, and the whole list is then handed to the adapter
     * with setList.
     */
    private List<FormatBean> mFormatBeans = new ArrayList<>();

    public FormatDialog(@NonNull Context context) {
        super(context);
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
    public int getLayoutId() {
        return R.layout.dialog_format_style;
    }

    @Override
    public void initView(View view) {
        mFormatAdapter = new FormatAdapter();
        mDataBinding.rvFormat.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvFormat.setAdapter(mFormatAdapter);
        getDialogData();
        mFormatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
               // Unmarks the item at mCurrentPos, marks the tapped one and refreshes the whole
               // list. Example: with mCurrentPos at 1 and a tap on item 3 of the bitrate list,
               // item 1 is cleared, item 3 is set, mCurrentPos becomes 3 and the listener receives
               // "2000kb/s".
               mFormatAdapter.getItem(mCurrentPos).setSelect(false);
               mFormatAdapter.getItem(pos).setSelect(true);
               mFormatAdapter.notifyDataSetChanged();
               mCurrentPos = pos;
                if (listener != null) {
                    listener.onFormatSelected(mFormatAdapter.getItem(mCurrentPos).getName());
                }
                // Dismisses after every tap, so each showing yields at most one choice.
                dismiss();
            }
        });
    }

    private void getDialogData() {
        // Case 3 has no break, but it falls only into the empty default; a type outside 0 to 3
        // leaves the list empty.
        switch (type) {
            case 0:
                getFormatData();
                break;
            case 1:
                getResolution();
                break;
            case 2:
                getBitrateData();
                break;
            case 3:
                getFrameData();
            default:break;
        }
    }

    private void getBitrateData() {
        // Each call adds one named option with its boolean flag, and the order of the calls is the
        // order shown.
        FormatOptions.addOption("250kb/s", false, mFormatBeans);
        FormatOptions.addOption("1000kb/s", false, mFormatBeans);
        FormatOptions.addOption("1500kb/s", false, mFormatBeans);
        FormatOptions.addOption("2000kb/s", true, mFormatBeans);
        FormatOptions.addOption("3000kb/s", false, mFormatBeans);
        mFormatAdapter.setList(mFormatBeans);
    }

    private void getFrameData() {
        FormatOptions.addOption("5fps", false, mFormatBeans);
        FormatOptions.addOption("10fps", false, mFormatBeans);
        FormatOptions.addOption("15fps", false, mFormatBeans);
        FormatOptions.addOption("20fps", false, mFormatBeans);
        FormatOptions.addOption("25fps", false, mFormatBeans);
        FormatOptions.addOption("30fps", true, mFormatBeans);
        mFormatAdapter.setList(mFormatBeans);
    }

    private void getResolution() {
        FormatOptions.addOption("2k", false, mFormatBeans);
        FormatOptions.addOption("1080p", true, mFormatBeans);
        FormatOptions.addOption("720p", false, mFormatBeans);
        FormatOptions.addOption("540p", false, mFormatBeans);
        FormatOptions.addOption("480p", false, mFormatBeans);
        mFormatAdapter.setList(mFormatBeans);
    }

    /**
     * Unlike the other three lists, which each pass true for exactly one entry, this list passes
     * true for none.
     */
    private void getFormatData() {
        FormatOptions.addOption("mp4", false, mFormatBeans);
        FormatOptions.addOption("avi", false, mFormatBeans);
        FormatOptions.addOption("mkv", false, mFormatBeans);
        FormatOptions.addOption("mov", false, mFormatBeans);
        FormatOptions.addOption("3gp", false, mFormatBeans);
        mFormatAdapter.setList(mFormatBeans);
    }

    public void setListener(FormatSelectListener listener) {
        this.listener = listener;
    }

    public interface FormatSelectListener {
        void onFormatSelected(String name);
    }

    /**
     * Read only by getDialogData inside initView, so it must be set before the view is built; a
     * later change does not alter the list shown.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Index of the item the first tap unmarks; after that it tracks the last tapped position.
     */
    private int mCurrentPos = 1;
}
