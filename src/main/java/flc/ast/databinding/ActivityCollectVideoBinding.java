/*
 * View holder for the collected-videos screen. It looks up the back button, the video list and the
 * empty-state text by id once, when bind is called.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_collect_video.xml}: one field per view the screen uses, found by id.
 */
public class ActivityCollectVideoBinding extends ViewDataBinding {

    /**
     * A TextView despite the iv prefix.
     */
    public final TextView ivBack;
    public final RecyclerView rvCollectVideoList;
    public final TextView tvNoData;

    private ActivityCollectVideoBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        rvCollectVideoList = root.findViewById(R.id.rvCollectVideoList);
        tvNoData = root.findViewById(R.id.tvNoData);
    }

    /**
     * The root must already hold the activity_collect_video layout.
     */
    public static ActivityCollectVideoBinding bind(View root) {
        return new ActivityCollectVideoBinding(root);
    }
}
