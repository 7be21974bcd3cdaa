package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_file.xml: the file tab header; the child pages go into
 * fl_container, which is not bound.
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class FragmentFileBinding extends ViewDataBinding {

    /** {@code R.id.event1Container} */
    public final FrameLayout a;
    /** {@code R.id.ivAddAlbum} */
    public final TextView b;
    /** {@code R.id.ivAudioIndicator} */
    public final ImageView c;
    /** {@code R.id.ivPictureIndicator} */
    public final ImageView d;
    /** {@code R.id.ivPrivacyFile} */
    public final TextView e;
    /** {@code R.id.tvAudio} */
    public final TextView f;
    /** {@code R.id.tvPictureLibrary} */
    public final TextView g;

    private FragmentFileBinding(View root) {
        super(root);
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.ivAddAlbum);
        c = root.findViewById(R.id.ivAudioIndicator);
        d = root.findViewById(R.id.ivPictureIndicator);
        e = root.findViewById(R.id.ivPrivacyFile);
        f = root.findViewById(R.id.tvAudio);
        g = root.findViewById(R.id.tvPictureLibrary);
    }

    public static FragmentFileBinding bind(View root) {
        return new FragmentFileBinding(root);
    }
}
