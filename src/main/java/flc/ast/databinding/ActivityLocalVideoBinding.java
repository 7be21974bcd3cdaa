package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_local_video.xml}: one field per view the screen uses, found by id.
 */
public class ActivityLocalVideoBinding extends ViewDataBinding {

    public final TextView tvBack;
    public final TextView tvRank;

    private ActivityLocalVideoBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tvBack);
        tvRank = root.findViewById(R.id.tvRank);
    }

    /**
     * Each call builds a new binding and repeats every lookup. root must not be null, since the
     * constructor dereferences it.
     */
    public static ActivityLocalVideoBinding bind(View root) {
        return new ActivityLocalVideoBinding(root);
    }
}
