/*
 * Wraps an inflated info dialog root and resolves seven TextViews by id into final fields, each
 * named after its id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_info_style.xml: InfoDialog's file details.
 */
public class DialogInfoStyleBinding extends ViewDataBinding {

    public final TextView tvCreateTime;
    public final TextView tvDuration;
    public final TextView tvFileName;
    public final TextView tvFormat;
    public final TextView tvLocation;
    public final TextView tvResolution;
    public final TextView tvSize;

    /**
     * Lookups happen once, at construction. Because all seven fields share one type, swapping two
     * ids here would still compile and run but fill the wrong views.
     */
    private DialogInfoStyleBinding(View root) {
        super(root);
        tvCreateTime = root.findViewById(R.id.tvCreateTime);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvFileName = root.findViewById(R.id.tvFileName);
        tvFormat = root.findViewById(R.id.tvFormat);
        tvLocation = root.findViewById(R.id.tvLocation);
        tvResolution = root.findViewById(R.id.tvResolution);
        tvSize = root.findViewById(R.id.tvSize);
    }

    /**
     * Each call builds a new wrapper.
     */
    public static DialogInfoStyleBinding bind(View root) {
        return new DialogInfoStyleBinding(root);
    }
}
