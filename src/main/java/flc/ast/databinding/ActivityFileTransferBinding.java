/*
 * View holder for the file-transfer screen. It exposes the picture, video and audio tab labels,
 * their indicator views, the transfer button and the eventContainer. The private constructor finds
 * each view by id once, and bind is the only entry point.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_file_transfer.xml}: one field per view the screen uses, found by id.
 */
public class ActivityFileTransferBinding extends ViewDataBinding {

    public final FrameLayout eventContainer;
    /**
     * A TextView despite the iv prefix.
     */
    public final TextView ivTitleBack;
    public final TextView tvAudio;
    public final TextView tvPicture;
    public final TextView tvTransfer;
    public final TextView tvVideo;
    /**
     * viewAudio, viewPic and viewVideo are typed as plain View, so only View methods such as
     * setVisibility or setSelected are available without a cast.
     */
    public final View viewAudio;
    public final View viewPic;
    public final View viewVideo;

    private ActivityFileTransferBinding(View root) {
        super(root);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivTitleBack = root.findViewById(R.id.ivTitleBack);
        tvAudio = root.findViewById(R.id.tvAudio);
        tvPicture = root.findViewById(R.id.tvPicture);
        tvTransfer = root.findViewById(R.id.tvTransfer);
        tvVideo = root.findViewById(R.id.tvVideo);
        viewAudio = root.findViewById(R.id.viewAudio);
        viewPic = root.findViewById(R.id.viewPic);
        viewVideo = root.findViewById(R.id.viewVideo);
    }

    /**
     * Wraps an already inflated root; an id the layout lacks leaves its field null.
     */
    public static ActivityFileTransferBinding bind(View root) {
        return new ActivityFileTransferBinding(root);
    }
}
