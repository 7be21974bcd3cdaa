package flc.ast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    public static DialogProgressStyleBinding bind(View root) {
        return new DialogProgressStyleBinding(root);
    }

    public static DialogProgressStyleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogProgressStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_progress_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
