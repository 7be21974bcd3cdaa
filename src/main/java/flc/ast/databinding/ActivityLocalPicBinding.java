/*
 * Wraps an inflated local-picture screen root and resolves four views of mixed types by id into
 * final fields, which can be reached only through bind.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_local_pic.xml}: one field per view the screen uses, found by id.
 */
public class ActivityLocalPicBinding extends ViewDataBinding {

    public final FrameLayout imgBackHome;
    public final TextView ivBack;
    public final LinearLayout llNoData;
    public final RecyclerView rvSelPicture;

    /**
     * Lookups run once, so a view added or replaced under these ids after binding is not picked
     * up. findViewById searches the root itself and all of its descendants.
     */
    private ActivityLocalPicBinding(View root) {
        super(root);
        imgBackHome = root.findViewById(R.id.imgBackHome);
        ivBack = root.findViewById(R.id.ivBack);
        llNoData = root.findViewById(R.id.llNoData);
        rvSelPicture = root.findViewById(R.id.rvSelPicture);
    }

    public static ActivityLocalPicBinding bind(View root) {
        return new ActivityLocalPicBinding(root);
    }
}
