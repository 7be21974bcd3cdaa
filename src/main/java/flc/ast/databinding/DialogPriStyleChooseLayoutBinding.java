/*
 * Looks up the grid and list choice views under a root view by id, once, and keeps them in final
 * fields; callers get an instance only through bind.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_pri_style_choose_layout.xml: PriStyleDialog's list and grid choices.
 */
public class DialogPriStyleChooseLayoutBinding extends ViewDataBinding {

    public final TextView tvGrid;
    public final TextView tvList;

    private DialogPriStyleChooseLayoutBinding(View root) {
        super(root);
        // An id missing from the layout leaves its field null.
        tvGrid = root.findViewById(R.id.tvGrid);
        tvList = root.findViewById(R.id.tvList);
    }

    public static DialogPriStyleChooseLayoutBinding bind(View root) {
        return new DialogPriStyleChooseLayoutBinding(root);
    }
}
