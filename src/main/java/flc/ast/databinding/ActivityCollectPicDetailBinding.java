/*
 * View holder for the collected-picture detail screen. The private constructor finds the image,
 * the back button and the collect, delete, privacy and share controls by id once. bind is the only
 * way to create one, and it needs an already inflated root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_collect_pic_detail.xml}: one field per view the screen uses, found by id.
 */
public class ActivityCollectPicDetailBinding extends ViewDataBinding {

    /**
     * A TextView despite the iv prefix.
     */
    public final TextView ivBack;
    /**
     * The collect control is split into an icon, ivPicDetailCollect, and a label,
     * tvPicDetailCollect. Both must be updated to change how it looks.
     */
    public final ImageView ivPicDetailCollect;
    public final ImageView ivPicDetailImg;
    public final TextView tvPicDetailCollect;
    public final TextView tvPicDetailDelete;
    public final TextView tvPicDetailPrivacy;
    public final TextView tvPicDetailShare;

    private ActivityCollectPicDetailBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        ivPicDetailCollect = root.findViewById(R.id.ivPicDetailCollect);
        ivPicDetailImg = root.findViewById(R.id.ivPicDetailImg);
        tvPicDetailCollect = root.findViewById(R.id.tvPicDetailCollect);
        tvPicDetailDelete = root.findViewById(R.id.tvPicDetailDelete);
        tvPicDetailPrivacy = root.findViewById(R.id.tvPicDetailPrivacy);
        tvPicDetailShare = root.findViewById(R.id.tvPicDetailShare);
    }

    /**
     * Wraps the given root without inflating; any id missing from it leaves that field null.
     */
    public static ActivityCollectPicDetailBinding bind(View root) {
        return new ActivityCollectPicDetailBinding(root);
    }
}
