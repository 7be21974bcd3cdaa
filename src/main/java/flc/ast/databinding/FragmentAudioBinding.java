/*
 * Looks up nine views of the audio page under one root by id: the song list, the no-music view,
 * and the bottom play bar with its name, progress and buttons. Each field is final and set once in
 * the constructor, which bind calls for every new instance.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of fragment_audio.xml: the audio page: list, empty view and player bar.
 */
public class FragmentAudioBinding extends ViewDataBinding {

    public final LinearLayout clAudioBottomPlay;
    public final ImageView ivPlay;
    public final ImageView ivPlayCircle;
    /**
     * ivPlayLast and ivPlayNext are declared as TextView, so the views under these ids must be
     * TextViews or the constructor throws ClassCastException.
     */
    public final TextView ivPlayLast;
    public final TextView ivPlayNext;
    public final LinearLayout llNoMusic;
    public final RecyclerView rvSelAudioList;
    public final TextView tvPlayAudioName;
    public final TextView tvPlayAudioProgress;

    private FragmentAudioBinding(View root) {
        super(root);
        clAudioBottomPlay = root.findViewById(R.id.clAudioBottomPlay);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivPlayCircle = root.findViewById(R.id.ivPlayCircle);
        ivPlayLast = root.findViewById(R.id.ivPlayLast);
        ivPlayNext = root.findViewById(R.id.ivPlayNext);
        llNoMusic = root.findViewById(R.id.llNoMusic);
        rvSelAudioList = root.findViewById(R.id.rvSelAudioList);
        tvPlayAudioName = root.findViewById(R.id.tvPlayAudioName);
        tvPlayAudioProgress = root.findViewById(R.id.tvPlayAudioProgress);
    }

    public static FragmentAudioBinding bind(View root) {
        return new FragmentAudioBinding(root);
    }
}
