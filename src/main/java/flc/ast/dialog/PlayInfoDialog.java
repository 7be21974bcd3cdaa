/*
 * Shows the same video facts as InfoDialog, but as an XPopup attach popup tied to a view instead
 * of a bottom dialog. The path comes in through the constructor. onCreate lets the base class run
 * first, then looks up each TextView by id and fills it from that path.
 */
package flc.ast.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import util.DateFormatUtil;
import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class PlayInfoDialog extends AttachPopupView {

    public String videoPath;
    public TextView fileNameView;
    public TextView locationView;
    public TextView sizeView;
    public TextView createTimeView;
    public TextView formatView;
    public TextView resolutionView;
    public TextView durationView;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_play_info;
    }

    /**
     * videoPath must name a readable file, because every field in onCreate is derived from it.
     */
    public PlayInfoDialog(@NonNull Context context, String videoPath) {
        super(context);
        this.videoPath = videoPath;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fileNameView = findViewById(R.id.tvFileName);
        locationView = findViewById(R.id.tvLocation);
        sizeView = findViewById(R.id.tvSize);
        createTimeView = findViewById(R.id.tvCreateTime);
        formatView = findViewById(R.id.tvFormat);
        resolutionView = findViewById(R.id.tvResolution);
        durationView = findViewById(R.id.tvDuration);

        locationView.setSelected(true);
        fileNameView.setText(FileOps.getFileName(videoPath));
        locationView.setText(videoPath);
        sizeView.setText(FileOps.getSize(videoPath));
        createTimeView.setText(DateFormatUtil.formatMillis(FileOps.getLastModified(videoPath), "yyyy年MM月dd日 HH:mm:ss"));
        // As in InfoDialog, the format is the part after the last dot, or the whole name when it
        // has no dot.
        formatView.setText(FileOps.getFileName(videoPath).substring(FileOps.getFileName(videoPath).lastIndexOf(".") + 1));
        resolutionView.setText(MediaUtil.getMediaMetadataInfo(videoPath).getWidth() + " x " + MediaUtil.getMediaMetadataInfo(videoPath).getHeight());
        durationView.setText(TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
    }
}
