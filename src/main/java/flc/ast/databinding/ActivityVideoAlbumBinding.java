/*
 * Wraps an inflated video-album screen root and resolves seven views by id into final fields,
 * built only through bind.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_video_album.xml}: one field per view the screen uses, found by id.
 */
public class ActivityVideoAlbumBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final TextView ivAdd;
    public final TextView ivBack;
    public final TextView ivDelete;
    public final RecyclerView rvVideoList;
    public final TextView tvAlbumName;
    public final TextView tvNoData;

    /**
     * Lookups happen once, here. ivAdd, ivBack and ivDelete are declared TextViews, so a view of
     * another class under any of those ids throws ClassCastException at this point.
     */
    private ActivityVideoAlbumBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivAdd = root.findViewById(R.id.ivAdd);
        ivBack = root.findViewById(R.id.ivBack);
        ivDelete = root.findViewById(R.id.ivDelete);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        tvAlbumName = root.findViewById(R.id.tvAlbumName);
        tvNoData = root.findViewById(R.id.tvNoData);
    }

    /**
     * Each call returns a new, independent wrapper.
     */
    public static ActivityVideoAlbumBinding bind(View root) {
        return new ActivityVideoAlbumBinding(root);
    }
}
