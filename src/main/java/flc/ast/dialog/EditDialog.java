/*
 * Bottom sheet of actions for one video: initView shows its thumbnail, name, size and duration,
 * and scans AlbumStore's collected list to set isCollect and the collect icon. The collect icon
 * toggles membership in that list and keeps the dialog open. Delete, folder, info, rename and
 * share each dismiss first and then call the matching EditListener method. selectMediaEntity and
 * the optional hint are public fields to set before initView, which reads them once.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.DialogEditStyleBinding;

import java.util.ArrayList;
import java.util.List;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.TimeUtil;

import util.AlbumStore;

public class EditDialog extends BaseSmartDialog<DialogEditStyleBinding> implements View.OnClickListener {

    public SelectMediaEntity selectMediaEntity;
    private EditListener listener;

    /**
     * When non-empty, replaces the folder row's text; empty or null keeps the layout's label.
     */
    public String hint;

    /**
     * Tracks whether selectMediaEntity is in the saved list; initView only ever sets it to true,
     * and each collect tap flips it.
     */
    private boolean isCollect = false;

    public EditDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Refreshes the icon to match isCollect.
     */
    private void updateCollectIcon() {
        if (isCollect) {
            mDataBinding.ivVideoCollect.setImageResource(R.drawable.ayishoucang);
        } else {
            mDataBinding.ivVideoCollect.setImageResource(R.drawable.ashoucang);
        }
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
        return R.layout.dialog_edit_style;
    }

    @Override
    public void initView(View view) {
        if (!TextUtils.isEmpty(hint)) {
            mDataBinding.tvFolder.setText(hint);
        }
        Glide.with(getContext()).load(selectMediaEntity.getPath()).into(mDataBinding.ivVideoImg);
        mDataBinding.tvVideoName.setText(selectMediaEntity.getMediaName());
        mDataBinding.tvVideoSize.setText(SizeFormatter.format(selectMediaEntity.getSize(), 0));
        mDataBinding.tvVideoDuration.setText(TimeUtil.getMmss(selectMediaEntity.getDuration()));
        mDataBinding.ivVideoCollect.setOnClickListener(this);
        mDataBinding.tvRename.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvFolder.setOnClickListener(this);
        mDataBinding.tvInfo.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        // A null or empty list leaves isCollect false. Matching uses SelectMediaEntity.equals, the
        // same test List.remove applies in onClick, so the entry found here is the one a later tap
        // removes.
        List<SelectMediaEntity> collectList = AlbumStore.getCollectVideoList();
        if (collectList != null && collectList.size() > 0) {
            for (SelectMediaEntity entity : collectList) {
                if (entity.equals(selectMediaEntity)) {
                    isCollect = true;
                    break;
                }
            }
        }
        // Runs after the scan so the icon shows the looked-up state rather than the field's
        // initial false.
        updateCollectIcon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivVideoCollect:
                // Reads the saved list on every tap rather than reusing one from initView.
                List<SelectMediaEntity> collectList = AlbumStore.getCollectVideoList();
                // Uncollect path: removes the first element equal to selectMediaEntity, saves,
                // clears the flag, and shows no toast.
                if (isCollect) {
                    collectList.remove(selectMediaEntity);
                    AlbumStore.saveCollectVideoList(collectList);
                    isCollect = false;
                } else {
                    // Collect path: appends to a non-empty list, or starts a new one when the
                    // saved list is null or empty, then saves, sets the flag and shows the
                    // collect_suc toast. Example: a saved list of two videos becomes three; a null
                    // one becomes a list of one.
                    if (collectList != null && collectList.size() > 0) {
                        collectList.add(selectMediaEntity);
                    } else {
                        collectList = new ArrayList<>();
                        collectList.add(selectMediaEntity);
                    }
                    AlbumStore.saveCollectVideoList(collectList);
                    isCollect = true;
                    ToastUtils.c(getContext().getString(R.string.collect_suc));
                }
                // There is no dismiss here, so the user sees the icon switch and can tap again to
                // undo.
                updateCollectIcon();
                break;
            case R.id.tvDelete:
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.tvFolder:
                dismiss();
                if (listener != null) {
                    listener.onOpenFolder();
                }
                break;
            case R.id.tvInfo:
                dismiss();
                if (listener != null) {
                    listener.onInfo();
                }
                break;
            case R.id.tvRename:
                dismiss();
                if (listener != null) {
                    listener.onRename();
                }
                break;
            case R.id.tvShare:
                dismiss();
                if (listener != null) {
                    listener.onShare();
                }
                break;
            default:
                break;
        }
    }

    public interface EditListener {
        void onDelete();

        void onRename();

        void onShare();

        void onInfo();

        void onOpenFolder();
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }
}
