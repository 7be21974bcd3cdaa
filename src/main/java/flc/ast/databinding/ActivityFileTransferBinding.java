package flc.ast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_file_transfer.xml}: one field per view the screen uses, found by id.
 */
public class ActivityFileTransferBinding extends ViewDataBinding {

    public final FrameLayout eventContainer;
    public final TextView ivTitleBack;
    public final TextView tvAudio;
    public final TextView tvPicture;
    public final TextView tvTransfer;
    public final TextView tvVideo;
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

    public static ActivityFileTransferBinding bind(View root) {
        return new ActivityFileTransferBinding(root);
    }

    public static ActivityFileTransferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFileTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_file_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
