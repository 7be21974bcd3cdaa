package flc.ast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of item_rv_content_style.xml: one text row.
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class ItemRvContentStyleBinding extends ViewDataBinding {

    /** {@code R.id.tvContent} */
    public final TextView a;

    private ItemRvContentStyleBinding(View root) {
        super(root);
        a = root.findViewById(R.id.tvContent);
    }

    public static ItemRvContentStyleBinding bind(View root) {
        return new ItemRvContentStyleBinding(root);
    }

    public static ItemRvContentStyleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRvContentStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_content_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
