/*
 * View holder for the add-picture screen. The private constructor looks up each view by id once,
 * and bind is the only way to get an instance. findViewById returns null for an id missing from
 * the layout, so such a field would be null rather than bind failing.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_add_pic.xml}: one field per view the screen uses, found by id.
 */
public class ActivityAddPicBinding extends ViewDataBinding {

    public final FrameLayout container;
    /**
     * ivAllSel is an ImageView, while ivBack below is a TextView despite its prefix.
     */
    public final ImageView ivAllSel;
    public final TextView ivBack;
    public final LinearLayout llAllSel;
    public final RecyclerView rvPicList;
    public final TextView tvConfirm;

    /**
     * Every lookup runs against the given root, so root must be the inflated activity_add_pic
     * layout.
     */
    private ActivityAddPicBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        ivAllSel = root.findViewById(R.id.ivAllSel);
        ivBack = root.findViewById(R.id.ivBack);
        llAllSel = root.findViewById(R.id.llAllSel);
        rvPicList = root.findViewById(R.id.rvPicList);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }

    /**
     * Does not inflate anything; it only wraps a root that already holds the views.
     */
    public static ActivityAddPicBinding bind(View root) {
        return new ActivityAddPicBinding(root);
    }
}
