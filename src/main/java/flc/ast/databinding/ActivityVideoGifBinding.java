/*
 * Wraps an inflated video-to-GIF screen root and resolves nine views by id into final fields,
 * among them a VideoView and three SeekBars.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_video_gif.xml}: one field per view the screen uses, found by id.
 */
public class ActivityVideoGifBinding extends ViewDataBinding {

    public final ImageView ivPlay;
    public final TextView ivVideoGifBack;
    /**
     * sbFrame, sbProgress and sbSpeed are separate SeekBars, each read from the id of the same
     * name. Because all three share a type, an id swapped between their constructor lines would
     * compile and run while wiring the wrong bar.
     */
    public final SeekBar sbFrame;
    public final SeekBar sbProgress;
    public final SeekBar sbSpeed;
    public final TextView tvCurrentTime;
    public final TextView tvFrameTip;
    public final TextView tvVideoGifConfirm;
    public final VideoView videoView;

    private ActivityVideoGifBinding(View root) {
        super(root);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivVideoGifBack = root.findViewById(R.id.ivVideoGifBack);
        sbFrame = root.findViewById(R.id.sbFrame);
        sbProgress = root.findViewById(R.id.sbProgress);
        sbSpeed = root.findViewById(R.id.sbSpeed);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvFrameTip = root.findViewById(R.id.tvFrameTip);
        tvVideoGifConfirm = root.findViewById(R.id.tvVideoGifConfirm);
        videoView = root.findViewById(R.id.videoView);
    }

    /**
     * This is the only entry point; each call creates a new binding.
     */
    public static ActivityVideoGifBinding bind(View root) {
        return new ActivityVideoGifBinding(root);
    }
}
