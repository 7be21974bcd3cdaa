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
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class ActivityVideoGifBinding extends ViewDataBinding {

    public final ImageView a;
    public final TextView b;
    public final SeekBar c;
    public final SeekBar d;
    public final SeekBar e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final VideoView i;

    private ActivityVideoGifBinding(View root) {
        super(root);
        a = root.findViewById(R.id.ivPlay);
        b = root.findViewById(R.id.ivVideoGifBack);
        c = root.findViewById(R.id.sbFrame);
        d = root.findViewById(R.id.sbProgress);
        e = root.findViewById(R.id.sbSpeed);
        f = root.findViewById(R.id.tvCurrentTime);
        g = root.findViewById(R.id.tvFrameTip);
        h = root.findViewById(R.id.tvVideoGifConfirm);
        i = root.findViewById(R.id.videoView);
    }

    public static ActivityVideoGifBinding bind(View root) {
        return new ActivityVideoGifBinding(root);
    }
}
