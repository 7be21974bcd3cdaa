/*
 * Wraps an inflated picture-detail screen root and resolves eight views by id into final fields,
 * some of which are named differently from their ids.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_pic_detail.xml}: one field per view the screen uses, found by id.
 */
public class ActivityPicDetailBinding extends ViewDataBinding {

    public final FrameLayout imgBackHome;
    public final ImageView imgShow;
    public final TextView ivBack;
    /**
     * This field and the next four read ids with a PicDetail infix; for example, ivCollect comes
     * from R.id.ivPicDetailCollect. Renaming an id in the layout therefore means editing the
     * matching constructor line, not just the field.
     */
    public final ImageView ivCollect;
    public final TextView tvCollect;
    public final TextView tvDelete;
    public final TextView tvPrivacy;
    public final TextView tvShare;

    private ActivityPicDetailBinding(View root) {
        super(root);
        imgBackHome = root.findViewById(R.id.imgBackHome);
        imgShow = root.findViewById(R.id.imgShow);
        ivBack = root.findViewById(R.id.ivBack);
        ivCollect = root.findViewById(R.id.ivPicDetailCollect);
        tvCollect = root.findViewById(R.id.tvPicDetailCollect);
        tvDelete = root.findViewById(R.id.tvPicDetailDelete);
        tvPrivacy = root.findViewById(R.id.tvPicDetailPrivacy);
        tvShare = root.findViewById(R.id.tvPicDetailShare);
    }

    public static ActivityPicDetailBinding bind(View root) {
        return new ActivityPicDetailBinding(root);
    }
}
