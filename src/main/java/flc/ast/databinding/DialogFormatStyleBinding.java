package flc.ast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    public static DialogFormatStyleBinding bind(View root) {
        return new DialogFormatStyleBinding(root);
    }

    public static DialogFormatStyleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFormatStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_format_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
