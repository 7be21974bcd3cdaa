/*
 * View holder for the add-video screen. Each view is looked up by id once in the private
 * constructor, and the result is stored in final fields that bind exposes. A view id absent from
 * the layout leaves its field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_add_video.xml}: one field per view the screen uses, found by id.
 */
public class ActivityAddVideoBinding extends ViewDataBinding {

    public final ImageView ivAllSel;
    /**
     * A TextView despite the iv prefix, so image-view methods are not available on it.
     */
    public final TextView ivBack;
    public final LinearLayout llAllSel;
    public final RecyclerView rvVideoList;
    public final TextView tvConfirm;

    private ActivityAddVideoBinding(View root) {
        super(root);
        ivAllSel = root.findViewById(R.id.ivAllSel);
        ivBack = root.findViewById(R.id.ivBack);
        llAllSel = root.findViewById(R.id.llAllSel);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }

    /**
     * Wraps an already inflated root; nothing is inflated here.
     */
    public static ActivityAddVideoBinding bind(View root) {
        return new ActivityAddVideoBinding(root);
    }
}
