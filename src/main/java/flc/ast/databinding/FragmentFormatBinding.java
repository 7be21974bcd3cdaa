package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_format.xml: the tools tab entries.
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class FragmentFormatBinding extends ViewDataBinding {

    /** {@code R.id.event1Container} */
    public final FrameLayout a;
    /** {@code R.id.event5Container} */
    public final FrameLayout b;
    /** {@code R.id.ivUploadVideo} */
    public final TextView c;
    /** {@code R.id.rlFileReceive} */
    public final RelativeLayout d;
    /** {@code R.id.rlFileTransfer} */
    public final RelativeLayout e;
    /** {@code R.id.rlGifMake} */
    public final RelativeLayout f;
    /** {@code R.id.rlVideoGif} */
    public final RelativeLayout g;

    private FragmentFormatBinding(View root) {
        super(root);
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.event5Container);
        c = root.findViewById(R.id.ivUploadVideo);
        d = root.findViewById(R.id.rlFileReceive);
        e = root.findViewById(R.id.rlFileTransfer);
        f = root.findViewById(R.id.rlGifMake);
        g = root.findViewById(R.id.rlVideoGif);
    }

    public static FragmentFormatBinding bind(View root) {
        return new FragmentFormatBinding(root);
    }
}
