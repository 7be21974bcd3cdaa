package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of item_rv_format_style.xml: one format choice.
 * The one-letter fields follow the alphabetical order of the view ids.
 */
public class ItemRvFormatStyleBinding extends ViewDataBinding {

    /** {@code R.id.llFormatItem} */
    public final LinearLayout a;
    /** {@code R.id.tvFormatName} */
    public final TextView b;

    private ItemRvFormatStyleBinding(View root) {
        super(root);
        a = root.findViewById(R.id.llFormatItem);
        b = root.findViewById(R.id.tvFormatName);
    }

    public static ItemRvFormatStyleBinding bind(View root) {
        return new ItemRvFormatStyleBinding(root);
    }
}
