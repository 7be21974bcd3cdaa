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
 */
public class FragmentFileBinding extends ViewDataBinding {

    /** {@code R.id.event1Container} */
    public final FrameLayout event1Container;
    /** {@code R.id.ivAddAlbum} */
    public final TextView ivAddAlbum;
    /** {@code R.id.ivAudioIndicator} */
    public final ImageView ivAudioIndicator;
    /** {@code R.id.ivPictureIndicator} */
    public final ImageView ivPictureIndicator;
    /** {@code R.id.ivPrivacyFile} */
    public final TextView ivPrivacyFile;
    /** {@code R.id.tvAudio} */
    public final TextView tvAudio;
    /** {@code R.id.tvPictureLibrary} */
    public final TextView tvPictureLibrary;

    /**
     * Seven lookups run once; a missing id leaves its field null, and ivAddAlbum and ivPrivacyFile
     * must be TextViews whatever their names.
     */
    private FragmentFileBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivAddAlbum = root.findViewById(R.id.ivAddAlbum);
        ivAudioIndicator = root.findViewById(R.id.ivAudioIndicator);
        ivPictureIndicator = root.findViewById(R.id.ivPictureIndicator);
        ivPrivacyFile = root.findViewById(R.id.ivPrivacyFile);
        tvAudio = root.findViewById(R.id.tvAudio);
        tvPictureLibrary = root.findViewById(R.id.tvPictureLibrary);
    }

    /**
     * Root must already be inflated; nothing is inflated or attached here.
     */
    public static FragmentFileBinding bind(View root) {
        return new FragmentFileBinding(root);
    }
}
