/*
 * Wraps an inflated format dialog root and resolves its single RecyclerView, rvFormat, by id into
 * a final field.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_format_style.xml: FormatDialog's list of options.
 */
public class DialogFormatStyleBinding extends ViewDataBinding {

    public final RecyclerView rvFormat;

    private DialogFormatStyleBinding(View root) {
        super(root);
        rvFormat = root.findViewById(R.id.rvFormat);
    }

    /**
     * Returns a new binding on each call.
     */
    public static DialogFormatStyleBinding bind(View root) {
        return new DialogFormatStyleBinding(root);
    }
}
