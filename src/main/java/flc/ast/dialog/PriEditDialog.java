/*
 * Offers per-video actions in a bottom sheet: the thumbnail, name, size and duration of one
 * MyVideoBean sit above rename, share, info, folder and delete entries. The caller sets bean, and
 * optionally hint, and passes a VideoActionHandler through setListener before showing. Each tap
 * dismisses the sheet first. It then calls the handler's owner with the handler's position, so the
 * owner's list and that position must still agree when the tap arrives.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import flc.ast.activity.VideoActionHandler;
import flc.ast.bean.MyVideoBean;
import flc.ast.databinding.DialogPriEditStyleBinding;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.TimeUtil;

public class PriEditDialog extends BaseSmartDialog<DialogPriEditStyleBinding> implements View.OnClickListener {

    /**
     * Declared as the empty EditActionListener, but every click branch casts it to
     * VideoActionHandler, so any other implementation throws ClassCastException on a tap. When it
     * is null, a tap only closes the sheet.
     */
    private EditActionListener listener;
    public MyVideoBean bean;
    public String hint;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFolder:
                dismiss();
                if (listener != null) {
                    ((VideoActionHandler) listener).owner
                            .delete(((VideoActionHandler) listener).position);
                }
                break;
            case R.id.tvRename:
                dismiss();
                if (listener != null) {
                    ((VideoActionHandler) listener).owner
                            .showRenameDialog(((VideoActionHandler) listener).position);
                }
                break;
            case R.id.tvInfo:
                dismiss();
                if (listener != null) {
                    ((VideoActionHandler) listener).owner
                            .showInfoDialog(((VideoActionHandler) listener).position);
                }
                break;
            case R.id.tvShare:
                dismiss();
                if (listener != null) {
                    // Sharing reads the path from the owner's listShow at the handler's position,
                    // not from bean, so it shares whatever item that index holds now.
                    IntentUtil.shareVideo(((VideoActionHandler) listener).owner.mContext, ((VideoActionHandler) listener).owner
                            .listShow.get(((VideoActionHandler) listener).position)
                            .getPath());
                }
                break;
            case R.id.tvDelete:
                dismiss();
                if (listener != null) {
                    ((VideoActionHandler) listener).owner
                            .delete(((VideoActionHandler) listener).position);
                }
                break;
        }
    }

    public PriEditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pri_edit_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        // A null or empty hint keeps the layout's own folder label.
        if (!TextUtils.isEmpty(hint)) {
            mDataBinding.tvFolder.setText(hint);
        }
        // Glide loads the video's own path into the image view, so the thumbnail comes from the
        // video file itself.
        Glide.with(getContext())
                .load(bean.getPath())
                .into(mDataBinding.ivImage);
        mDataBinding.tvVideoName.setText(bean.getName());
        mDataBinding.tvVideoSize.setText(SizeFormatter.format(bean.getSize(), 0));
        mDataBinding.tvVideoDuration.setText(TimeUtil.getMmss(bean.getDuration()));

        mDataBinding.tvRename.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvFolder.setOnClickListener(this);
        mDataBinding.tvInfo.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
    }

    public void setListener(EditActionListener listener) {
        this.listener = listener;
    }

    public interface EditActionListener {

    }
}
