/*
 * Wraps an inflated private-picture detail screen root and resolves seven views by id into final
 * fields, each named exactly after its id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_pri_pic_detail.xml}: one field per view the screen uses, found by id.
 */
public class ActivityPriPicDetailBinding extends ViewDataBinding {

    /**
     * ivPriPicDetailBack is declared a TextView, while ivPriPicDetailCollect and ivPriPicDetailImg
     * are ImageViews. The lookups cast to these declared types, so changing a view's class in the
     * layout needs the matching field type changed too.
     */
    public final TextView ivPriPicDetailBack;
    public final ImageView ivPriPicDetailCollect;
    public final ImageView ivPriPicDetailImg;
    public final TextView tvPriPicDetailCollect;
    public final TextView tvPriPicDetailDelete;
    public final TextView tvPriPicDetailMove;
    public final TextView tvPriPicDetailShare;

    private ActivityPriPicDetailBinding(View root) {
        super(root);
        ivPriPicDetailBack = root.findViewById(R.id.ivPriPicDetailBack);
        ivPriPicDetailCollect = root.findViewById(R.id.ivPriPicDetailCollect);
        ivPriPicDetailImg = root.findViewById(R.id.ivPriPicDetailImg);
        tvPriPicDetailCollect = root.findViewById(R.id.tvPriPicDetailCollect);
        tvPriPicDetailDelete = root.findViewById(R.id.tvPriPicDetailDelete);
        tvPriPicDetailMove = root.findViewById(R.id.tvPriPicDetailMove);
        tvPriPicDetailShare = root.findViewById(R.id.tvPriPicDetailShare);
    }

    /**
     * Builds a fresh wrapper on each call; no lookup is cached across calls.
     */
    public static ActivityPriPicDetailBinding bind(View root) {
        return new ActivityPriPicDetailBinding(root);
    }
}
