/*
 * Wraps an inflated picture-album screen root and resolves its seven views by id, once, into
 * public final fields.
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
 * Binding of {@code activity_pic_album.xml}: one field per view the screen uses, found by id.
 */
public class ActivityPicAlbumBinding extends ViewDataBinding {

    public final FrameLayout imgBackHome;
    public final TextView ivAdd;
    public final TextView ivBack;
    public final TextView ivDelete;
    public final LinearLayout llNoData;
    public final RecyclerView rvPic;
    public final TextView tvAlbumTitle;

    /**
     * findViewById infers each result's type from the field it is assigned to. A layout view of
     * another class under the same id therefore throws ClassCastException here, when the binding
     * is built.
     */
    private ActivityPicAlbumBinding(View root) {
        super(root);
        imgBackHome = root.findViewById(R.id.imgBackHome);
        ivAdd = root.findViewById(R.id.ivAdd);
        ivBack = root.findViewById(R.id.ivBack);
        ivDelete = root.findViewById(R.id.ivDelete);
        llNoData = root.findViewById(R.id.llNoData);
        rvPic = root.findViewById(R.id.rvPic);
        tvAlbumTitle = root.findViewById(R.id.tvAlbumTitle);
    }

    /**
     * Returns a new wrapper on every call.
     */
    public static ActivityPicAlbumBinding bind(View root) {
        return new ActivityPicAlbumBinding(root);
    }
}
