/*
 * Wraps an inflated video-list screen root and resolves its RecyclerView and two TextViews by id
 * into final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_sel_video.xml}: one field per view the screen uses, found by id.
 */
public class ActivitySelVideoBinding extends ViewDataBinding {

    public final RecyclerView rvVideoList;
    public final TextView tvBack;
    public final TextView tvNoData;

    private ActivitySelVideoBinding(View root) {
        super(root);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        tvBack = root.findViewById(R.id.tvBack);
        tvNoData = root.findViewById(R.id.tvNoData);
    }

    /**
     * A missing id leaves its field null, so the layout must define all three ids for every field
     * to be set.
     */
    public static ActivitySelVideoBinding bind(View root) {
        return new ActivitySelVideoBinding(root);
    }
}
