/*
 * Wraps an inflated video-format screen root and resolves twelve views by id into final fields.
 * They include a VideoView, the SeekBar sbProgress, and the TextViews tvName, tvFormat, tvCode,
 * tvFrame and tvResolution.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_video_format.xml}: one field per view the screen uses, found by id.
 */
public class ActivityVideoFormatBinding extends ViewDataBinding {

    public final FrameLayout eventContainer;
    /**
     * ivPlay is an ImageView but ivStart is a TextView. Each lookup casts to its field's declared
     * type, so neither can change class in the layout without changing these declarations.
     */
    public final ImageView ivPlay;
    public final TextView ivStart;
    public final TextView ivVideoFormatBack;
    public final SeekBar sbProgress;
    public final TextView tvCode;
    public final TextView tvCurrentTime;
    public final TextView tvFormat;
    public final TextView tvFrame;
    public final TextView tvName;
    public final TextView tvResolution;
    public final VideoView videoView;

    private ActivityVideoFormatBinding(View root) {
        super(root);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivStart = root.findViewById(R.id.ivStart);
        ivVideoFormatBack = root.findViewById(R.id.ivVideoFormatBack);
        sbProgress = root.findViewById(R.id.sbProgress);
        tvCode = root.findViewById(R.id.tvCode);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvFormat = root.findViewById(R.id.tvFormat);
        tvFrame = root.findViewById(R.id.tvFrame);
        tvName = root.findViewById(R.id.tvName);
        tvResolution = root.findViewById(R.id.tvResolution);
        videoView = root.findViewById(R.id.videoView);
    }

    /**
     * Returns a new wrapper on each call, with all twelve lookups redone.
     */
    public static ActivityVideoFormatBinding bind(View root) {
        return new ActivityVideoFormatBinding(root);
    }
}
