/*
 * Finds the tools page's entries under a root by id: two FrameLayout containers, an upload text
 * and four RelativeLayout rows, held in final fields set once when bind constructs the binding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_format.xml: the tools tab entries.
 */
public class FragmentFormatBinding extends ViewDataBinding {

    /** {@code R.id.event1Container} */
    public final FrameLayout event1Container;
    /** {@code R.id.event5Container} */
    public final FrameLayout event5Container;
    /** {@code R.id.ivUploadVideo} */
    public final TextView ivUploadVideo;
    /** {@code R.id.rlFileReceive} */
    public final RelativeLayout rlFileReceive;
    /** {@code R.id.rlFileTransfer} */
    public final RelativeLayout rlFileTransfer;
    /** {@code R.id.rlGifMake} */
    public final RelativeLayout rlGifMake;
    /** {@code R.id.rlVideoGif} */
    public final RelativeLayout rlVideoGif;

    private FragmentFormatBinding(View root) {
        super(root);
        // Each lookup searches root and its descendants and yields null for an id absent from the
        // layout; a view of another class under an id throws ClassCastException at its assignment.
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        ivUploadVideo = root.findViewById(R.id.ivUploadVideo);
        rlFileReceive = root.findViewById(R.id.rlFileReceive);
        rlFileTransfer = root.findViewById(R.id.rlFileTransfer);
        rlGifMake = root.findViewById(R.id.rlGifMake);
        rlVideoGif = root.findViewById(R.id.rlVideoGif);
    }

    /**
     * Returns a new binding per call, so binding one root twice gives two objects over the same
     * views.
     */
    public static FragmentFormatBinding bind(View root) {
        return new FragmentFormatBinding(root);
    }
}
