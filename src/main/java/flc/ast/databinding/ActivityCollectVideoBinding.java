package flc.ast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_collect_video.xml}: one field per view the screen uses, found by id.
 */
public class ActivityCollectVideoBinding extends ViewDataBinding {

    public final TextView ivBack;
    public final RecyclerView rvCollectVideoList;
    public final TextView tvNoData;

    private ActivityCollectVideoBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        rvCollectVideoList = root.findViewById(R.id.rvCollectVideoList);
        tvNoData = root.findViewById(R.id.tvNoData);
    }

    public static ActivityCollectVideoBinding bind(View root) {
        return new ActivityCollectVideoBinding(root);
    }

    public static ActivityCollectVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCollectVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_collect_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
