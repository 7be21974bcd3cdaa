/*
 * Finds six views of the style choice layout under a root by id, a title and five choice texts,
 * and holds them in final fields built only through bind.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_style_choose_layout.xml: StyleDialog's layout and sort choices.
 */
public class DialogStyleChooseLayoutBinding extends ViewDataBinding {

    public final TextView tvGrid;
    public final TextView tvList;
    public final TextView tvLong;
    public final TextView tvSize;
    public final TextView tvTime;
    public final TextView tvTitle;

    private DialogStyleChooseLayoutBinding(View root) {
        super(root);
        // The lookups run once, here; a missing id leaves its field null, and a caller touching
        // that field would then throw NullPointerException.
        tvGrid = root.findViewById(R.id.tvGrid);
        tvList = root.findViewById(R.id.tvList);
        tvLong = root.findViewById(R.id.tvLong);
        tvSize = root.findViewById(R.id.tvSize);
        tvTime = root.findViewById(R.id.tvTime);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static DialogStyleChooseLayoutBinding bind(View root) {
        return new DialogStyleChooseLayoutBinding(root);
    }
}
