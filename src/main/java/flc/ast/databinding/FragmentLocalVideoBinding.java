package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_local_video.xml: the local video list with its empty and
 * no-permission views.
 */
public class FragmentLocalVideoBinding extends ViewDataBinding {

    /** {@code R.id.llVideoNoPermission} */
    public final LinearLayout llVideoNoPermission;
    /** {@code R.id.rvVideoList} */
    public final RecyclerView rvVideoList;
    /** {@code R.id.tvVideoNoData} */
    public final TextView tvVideoNoData;

    /**
     * Lookups run once and set no visibility; a missing id leaves its field null.
     */
    private FragmentLocalVideoBinding(View root) {
        super(root);
        llVideoNoPermission = root.findViewById(R.id.llVideoNoPermission);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        tvVideoNoData = root.findViewById(R.id.tvVideoNoData);
    }

    /**
     * Wraps an inflated root; nothing here checks which layout it came from.
     */
    public static FragmentLocalVideoBinding bind(View root) {
        return new FragmentLocalVideoBinding(root);
    }
}
