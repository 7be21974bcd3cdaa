/*
 * Looks up the picture page's two cover images, their count texts and the album RecyclerView under
 * a root by id; all five are final and assigned once in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_picture.xml: the picture page: local and collected cards and the
 * album grid.
 */
public class FragmentPictureBinding extends ViewDataBinding {

    public final ImageView ivCollectPictureImg;
    public final ImageView ivLocalPictureImg;
    public final RecyclerView rvPicAlbum;
    public final TextView tvCollectPictureNum;
    public final TextView tvLocalPictureNum;

    private FragmentPictureBinding(View root) {
        super(root);
        // A missing id leaves its field null.
        ivCollectPictureImg = root.findViewById(R.id.ivCollectPictureImg);
        ivLocalPictureImg = root.findViewById(R.id.ivLocalPictureImg);
        rvPicAlbum = root.findViewById(R.id.rvPicAlbum);
        tvCollectPictureNum = root.findViewById(R.id.tvCollectPictureNum);
        tvLocalPictureNum = root.findViewById(R.id.tvLocalPictureNum);
    }

    /**
     * Each call runs all five lookups again and returns a new binding over the given root.
     */
    public static FragmentPictureBinding bind(View root) {
        return new FragmentPictureBinding(root);
    }
}
