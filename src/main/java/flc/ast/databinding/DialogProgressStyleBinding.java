/*
 * Finds the progress bar and tip text of the progress layout under a root view by id and holds
 * them in final fields, through which callers set the progress and the text.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_progress_style.xml: the send and receive progress box.
 */
public class DialogProgressStyleBinding extends ViewDataBinding {

    public final ProgressBar pbProgress;
    public final TextView tvProgressTip;

    private DialogProgressStyleBinding(View root) {
        super(root);
        pbProgress = root.findViewById(R.id.pbProgress);
        tvProgressTip = root.findViewById(R.id.tvProgressTip);
    }

    /**
     * Each call builds a new binding over the given root.
     */
    public static DialogProgressStyleBinding bind(View root) {
        return new DialogProgressStyleBinding(root);
    }
}
