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
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class ActivityVideoHandleBinding extends ViewDataBinding {

    public final BottomTrackContainer a;
    public final ImageView b;
    public final TextView c;
    public final LinearLayout d;
    public final LinearLayout e;
    public final LinearLayout f;
    public final SeekBar g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final VideoView m;

    private ActivityVideoHandleBinding(View root) {
        super(root);
        a = root.findViewById(R.id.bottomTrackContainer);
        b = root.findViewById(R.id.ivPlay);
        c = root.findViewById(R.id.ivVideoHandleBack);
        d = root.findViewById(R.id.llTime1);
        e = root.findViewById(R.id.llTime2);
        f = root.findViewById(R.id.llTime3);
        g = root.findViewById(R.id.sbProgress);
        h = root.findViewById(R.id.tvCurrentTime);
        i = root.findViewById(R.id.tvTime1);
        j = root.findViewById(R.id.tvTime2);
        k = root.findViewById(R.id.tvTime3);
        l = root.findViewById(R.id.tvVideoHandleConfirm);
        m = root.findViewById(R.id.videoView);
    }

    public static ActivityVideoHandleBinding bind(View root) {
        return new ActivityVideoHandleBinding(root);
    }
}
