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
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class ActivityVideoFormatBinding extends ViewDataBinding {

    public final FrameLayout a;
    public final ImageView b;
    public final TextView c;
    public final TextView d;
    public final SeekBar e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final VideoView l;

    private ActivityVideoFormatBinding(View root) {
        super(root);
        a = root.findViewById(R.id.eventContainer);
        b = root.findViewById(R.id.ivPlay);
        c = root.findViewById(R.id.ivStart);
        d = root.findViewById(R.id.ivVideoFormatBack);
        e = root.findViewById(R.id.sbProgress);
        f = root.findViewById(R.id.tvCode);
        g = root.findViewById(R.id.tvCurrentTime);
        h = root.findViewById(R.id.tvFormat);
        i = root.findViewById(R.id.tvFrame);
        j = root.findViewById(R.id.tvName);
        k = root.findViewById(R.id.tvResolution);
        l = root.findViewById(R.id.videoView);
    }

    public static ActivityVideoFormatBinding bind(View root) {
        return new ActivityVideoFormatBinding(root);
    }
}
