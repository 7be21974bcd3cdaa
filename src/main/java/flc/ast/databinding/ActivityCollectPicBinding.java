/*
 * View holder for the collected-pictures screen. It looks up the back button, the list and the
 * empty-state text by id once when bind is called.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_collect_pic.xml}: one field per view the screen uses, found by id.
 */
public class ActivityCollectPicBinding extends ViewDataBinding {

    /**
     * A TextView despite the iv prefix.
     */
    public final TextView ivBack;
    public final RecyclerView rvCollectPicList;
    public final TextView tvNoData;

    private ActivityCollectPicBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        rvCollectPicList = root.findViewById(R.id.rvCollectPicList);
        tvNoData = root.findViewById(R.id.tvNoData);
    }

    /**
     * The root must already contain the activity_collect_pic views.
     */
    public static ActivityCollectPicBinding bind(View root) {
        return new ActivityCollectPicBinding(root);
    }
}
