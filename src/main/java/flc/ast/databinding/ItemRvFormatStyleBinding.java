/*
 * Wraps one format row: finds its container layout and name text under the row's root by id and
 * keeps them in final fields, built only through bind.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of item_rv_format_style.xml: one format choice.
 */
public class ItemRvFormatStyleBinding extends ViewDataBinding {

    /** {@code R.id.llFormatItem} */
    public final LinearLayout llFormatItem;
    /** {@code R.id.tvFormatName} */
    public final TextView tvFormatName;

    private ItemRvFormatStyleBinding(View root) {
        super(root);
        // Absent ids leave their fields null; both lookups run once per binding.
        llFormatItem = root.findViewById(R.id.llFormatItem);
        tvFormatName = root.findViewById(R.id.tvFormatName);
    }

    public static ItemRvFormatStyleBinding bind(View root) {
        return new ItemRvFormatStyleBinding(root);
    }
}
