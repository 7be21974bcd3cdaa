/*
 * Finds the video RecyclerView and its no-data text under a root by id; bind wraps the
 * constructor, so each call yields a new binding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_transfer_video.xml: the video page of the send screen.
 */
public class FragmentTransferVideoBinding extends ViewDataBinding {

    public final TextView noDataView;
    public final RecyclerView rvVideoList;

    private FragmentTransferVideoBinding(View root) {
        super(root);
        // findViewById casts to the field's type, so a view of another class under this id throws
        // ClassCastException.
        noDataView = root.findViewById(R.id.noDataView);
        rvVideoList = root.findViewById(R.id.rvVideoList);
    }

    public static FragmentTransferVideoBinding bind(View root) {
        return new FragmentTransferVideoBinding(root);
    }
}
