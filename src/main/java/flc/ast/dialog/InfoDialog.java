/*
 * Shows a bottom sheet of facts about one video file: its name, full path, size, last-modified
 * time, extension, width by height and duration. The caller sets videoPath before the dialog
 * builds its view, because initView reads it at once for every field. Tapping outside closes the
 * sheet.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogInfoStyleBinding;

import util.DateFormatUtil;
import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class InfoDialog extends BaseSmartDialog<DialogInfoStyleBinding> {

    public String videoPath;

    public InfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_info_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvLocation.setSelected(true);
        mDataBinding.tvFileName.setText(FileOps.getFileName(videoPath));
        mDataBinding.tvLocation.setText(videoPath);
        mDataBinding.tvSize.setText(FileOps.getSize(videoPath));
        mDataBinding.tvCreateTime.setText(DateFormatUtil.format(FileOps.getLastModified(videoPath), "yyyy年MM月dd日 HH:mm:ss"));
        // The format is the text after the last dot in the file name, so "clip.final.mp4" gives
        // "mp4". A name with no dot gives lastIndexOf -1, so the start index is 0 and the whole
        // name is shown.
        mDataBinding.tvFormat.setText(FileOps.getFileName(videoPath).substring(FileOps.getFileName(videoPath).lastIndexOf(".") + 1));
        mDataBinding.tvResolution.setText(MediaUtil.getMediaMetadataInfo(videoPath).getWidth() + " x " + MediaUtil.getMediaMetadataInfo(videoPath).getHeight());
        // Duration is minutes and seconds; minutes go past 59, so no hours are lost.
        mDataBinding.tvDuration.setText(TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
    }
}
