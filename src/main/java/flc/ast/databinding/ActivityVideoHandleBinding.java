/*
 * Wraps an inflated video-handling screen root and resolves thirteen views by id into final
 * fields. They include a BottomTrackContainer from an imported library, a VideoView with its
 * SeekBar, and three numbered LinearLayout and TextView pairs.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackContainer;

import queek.mike.player.R;

/**
 * Binding of {@code activity_video_handle.xml}: one field per view the screen uses, found by id.
 */
public class ActivityVideoHandleBinding extends ViewDataBinding {

    /**
     * Typed to the library's BottomTrackContainer, so the view under R.id.bottomTrackContainer
     * must be that class or a subclass; otherwise construction fails with ClassCastException.
     */
    public final BottomTrackContainer bottomTrackContainer;
    public final ImageView ivPlay;
    public final TextView ivVideoHandleBack;
    /**
     * llTime1 to llTime3 and tvTime1 to tvTime3 each read the id of the same name; for example,
     * llTime2 reads R.id.llTime2 and tvTime2 reads R.id.tvTime2.
     */
    public final LinearLayout llTime1;
    public final LinearLayout llTime2;
    public final LinearLayout llTime3;
    public final SeekBar sbProgress;
    public final TextView tvCurrentTime;
    public final TextView tvTime1;
    public final TextView tvTime2;
    public final TextView tvTime3;
    public final TextView tvVideoHandleConfirm;
    public final VideoView videoView;

    private ActivityVideoHandleBinding(View root) {
        super(root);
        bottomTrackContainer = root.findViewById(R.id.bottomTrackContainer);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivVideoHandleBack = root.findViewById(R.id.ivVideoHandleBack);
        llTime1 = root.findViewById(R.id.llTime1);
        llTime2 = root.findViewById(R.id.llTime2);
        llTime3 = root.findViewById(R.id.llTime3);
        sbProgress = root.findViewById(R.id.sbProgress);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvTime1 = root.findViewById(R.id.tvTime1);
        tvTime2 = root.findViewById(R.id.tvTime2);
        tvTime3 = root.findViewById(R.id.tvTime3);
        tvVideoHandleConfirm = root.findViewById(R.id.tvVideoHandleConfirm);
        videoView = root.findViewById(R.id.videoView);
    }

    /**
     * Returns a new wrapper on each call.
     */
    public static ActivityVideoHandleBinding bind(View root) {
        return new ActivityVideoHandleBinding(root);
    }
}
