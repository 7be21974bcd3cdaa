/*
 * Finds the picture RecyclerView and its no-data text under a root by id and holds them in final
 * fields set once in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_transfer_pic.xml: the picture page of the send screen.
 */
public class FragmentTransferPicBinding extends ViewDataBinding {

    public final TextView noDataView;
    public final RecyclerView rvPicList;

    private FragmentTransferPicBinding(View root) {
        super(root);
        noDataView = root.findViewById(R.id.noDataView);
        // A missing id leaves the field null rather than failing here.
        rvPicList = root.findViewById(R.id.rvPicList);
    }

    public static FragmentTransferPicBinding bind(View root) {
        return new FragmentTransferPicBinding(root);
    }
}
