/*
 * Finds the audio RecyclerView and the no-data text under a root by id and keeps both in final
 * fields, created only through bind.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_transfer_audio.xml: the audio page of the send screen.
 */
public class FragmentTransferAudioBinding extends ViewDataBinding {

    public final TextView noDataView;
    public final RecyclerView rvAudioList;

    private FragmentTransferAudioBinding(View root) {
        super(root);
        // The same R.id.noDataView is looked up by the picture and video transfer bindings.
        noDataView = root.findViewById(R.id.noDataView);
        rvAudioList = root.findViewById(R.id.rvAudioList);
    }

    public static FragmentTransferAudioBinding bind(View root) {
        return new FragmentTransferAudioBinding(root);
    }
}
