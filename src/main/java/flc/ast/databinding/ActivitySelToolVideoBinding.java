/*
 * Wraps an inflated video-selection screen root and resolves its four views, including a confirm
 * TextView, by id into final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_sel_tool_video.xml}: one field per view the screen uses, found by id.
 */
public class ActivitySelToolVideoBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final TextView ivBack;
    public final RecyclerView rvVideoList;
    public final TextView tvConfirm;

    private ActivitySelToolVideoBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivBack = root.findViewById(R.id.ivBack);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }

    /**
     * Takes a root already inflated from the layout. Each call makes a new wrapper and redoes the
     * four lookups.
     */
    public static ActivitySelToolVideoBinding bind(View root) {
        return new ActivitySelToolVideoBinding(root);
    }
}
