/*
 * Looks up the video tab's local and collected cover images, their count texts and the album
 * RecyclerView under a root by id, and holds all five in final fields set once by the constructor
 * that bind calls.
 */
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
 */
public class FragmentVideoAlbumBinding extends ViewDataBinding {

    /** {@code R.id.ivCollectVideoImg} */
    public final ImageView ivCollectVideoImg;
    /** {@code R.id.ivLocalVideoImg} */
    public final ImageView ivLocalVideoImg;
    /** {@code R.id.rvVideoAlbum} */
    public final RecyclerView rvVideoAlbum;
    /** {@code R.id.tvCollectVideoNum} */
    public final TextView tvCollectVideoNum;
    /** {@code R.id.tvLocalVideoNum} */
    public final TextView tvLocalVideoNum;

    private FragmentVideoAlbumBinding(View root) {
        super(root);
        // Each lookup searches the root and its descendants; an id absent from the layout leaves
        // its field null, and a view of another class throws ClassCastException.
        ivCollectVideoImg = root.findViewById(R.id.ivCollectVideoImg);
        ivLocalVideoImg = root.findViewById(R.id.ivLocalVideoImg);
        rvVideoAlbum = root.findViewById(R.id.rvVideoAlbum);
        tvCollectVideoNum = root.findViewById(R.id.tvCollectVideoNum);
        tvLocalVideoNum = root.findViewById(R.id.tvLocalVideoNum);
    }

    public static FragmentVideoAlbumBinding bind(View root) {
        return new FragmentVideoAlbumBinding(root);
    }
}
