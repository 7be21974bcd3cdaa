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
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class FragmentLocalVideoBinding extends ViewDataBinding {

    /** {@code R.id.llVideoNoPermission} */
    public final LinearLayout a;
    /** {@code R.id.rvVideoList} */
    public final RecyclerView b;
    /** {@code R.id.tvVideoNoData} */
    public final TextView c;

    private FragmentLocalVideoBinding(View root) {
        super(root);
        a = root.findViewById(R.id.llVideoNoPermission);
        b = root.findViewById(R.id.rvVideoList);
        c = root.findViewById(R.id.tvVideoNoData);
    }

    public static FragmentLocalVideoBinding bind(View root) {
        return new FragmentLocalVideoBinding(root);
    }
}
