package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_video_album.xml: the video tab: local and collected cards and
 * the album grid.
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class FragmentVideoAlbumBinding extends ViewDataBinding {

    /** {@code R.id.ivCollectVideoImg} */
    public final ImageView a;
    /** {@code R.id.ivLocalVideoImg} */
    public final ImageView b;
    /** {@code R.id.rvVideoAlbum} */
    public final RecyclerView c;
    /** {@code R.id.tvCollectVideoNum} */
    public final TextView d;
    /** {@code R.id.tvLocalVideoNum} */
    public final TextView e;

    private FragmentVideoAlbumBinding(View root) {
        super(root);
        a = root.findViewById(R.id.ivCollectVideoImg);
        b = root.findViewById(R.id.ivLocalVideoImg);
        c = root.findViewById(R.id.rvVideoAlbum);
        d = root.findViewById(R.id.tvCollectVideoNum);
        e = root.findViewById(R.id.tvLocalVideoNum);
    }

    public static FragmentVideoAlbumBinding bind(View root) {
        return new FragmentVideoAlbumBinding(root);
    }
}
