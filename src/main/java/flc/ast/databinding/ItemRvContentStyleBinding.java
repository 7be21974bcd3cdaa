/*
 * Wraps one list row's root and finds its single text view by id, so an adapter can set the row's
 * text through tvContent.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of item_rv_content_style.xml: one text row.
 */
public class ItemRvContentStyleBinding extends ViewDataBinding {

    /** {@code R.id.tvContent} */
    public final TextView tvContent;

    private ItemRvContentStyleBinding(View root) {
        super(root);
        tvContent = root.findViewById(R.id.tvContent);
    }

    /**
     * Returns a new binding per call, even for the same row view.
     */
    public static ItemRvContentStyleBinding bind(View root) {
        return new ItemRvContentStyleBinding(root);
    }
}
