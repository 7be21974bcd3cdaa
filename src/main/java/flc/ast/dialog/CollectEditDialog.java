/*
 * Bottom sheet for a video that is already in the collected list: initView shows its thumbnail
 * through Glide, its name, size and duration, and sets the collect icon to the same drawable
 * EditDialog uses for a collected item. Tapping that icon removes the video from the list kept by
 * AlbumStore and then reports onUncollect. The share, folder and info rows only dismiss and
 * forward to the listener. selectMediaEntity has to be set before initView runs.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.DialogCollectEditStyleBinding;

import java.util.List;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.TimeUtil;

import util.AlbumStore;

public class CollectEditDialog extends BaseSmartDialog<DialogCollectEditStyleBinding> implements View.OnClickListener {

    /**
     * Read by initView for display and by the uncollect tap, which matches entries by path alone.
     */
    public SelectMediaEntity selectMediaEntity;
    private CollectEditListener listener;

    public CollectEditDialog(@NonNull Context context) {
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
        return R.layout.dialog_collect_edit_style;
    }

    @Override
    public void initView(View view) {
        Glide.with(getContext()).load(selectMediaEntity.getPath()).into(mDataBinding.ivVideoImg);
        mDataBinding.tvVideoName.setText(selectMediaEntity.getMediaName());
        mDataBinding.tvVideoSize.setText(SizeFormatter.format(selectMediaEntity.getSize(), 0));
        mDataBinding.tvVideoDuration.setText(TimeUtil.getMmss(selectMediaEntity.getDuration()));
        // Set unconditionally: this dialog assumes the video is collected and never reads the list
        // to check.
        mDataBinding.ivVideoCollect.setImageResource(R.drawable.ayishoucang);
        mDataBinding.ivVideoCollect.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvFolder.setOnClickListener(this);
        mDataBinding.tvInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivVideoCollect:
                // Fetches the saved list, drops the first entry whose path equals this video's
                // path and saves the list back; with no match it is saved unchanged. Example:
                // entries with paths a, b and c, with this video at b, leave a and c.
                List<SelectMediaEntity> collectList = AlbumStore.getCollectVideoList();
                for (SelectMediaEntity entity : collectList) {
                    if (entity.getPath().equals(selectMediaEntity.getPath())) {
                        collectList.remove(entity);
                        // Leaving right after the removal keeps the for-each loop from advancing
                        // over a list it just changed, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                // Saved before dismiss and onUncollect, so a listener that reloads the list sees
                // the removal.
                AlbumStore.saveCollectVideoList(collectList);
                dismiss();
                if (listener != null) {
                    listener.onUncollect();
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
            case R.id.tvShare:
                dismiss();
                if (listener != null) {
                    listener.onShare();
                }
                break;
            default:break;
        }
    }

    public interface CollectEditListener {
        void onUncollect();

        void onShare();

        void onInfo();

        void onOpenFolder();
    }

    public void setListener(CollectEditListener listener) {
        this.listener = listener;
    }
}
