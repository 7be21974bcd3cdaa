package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Hand-written binding of dialog_hide_mode.xml: HideModeDialog's box; the dialog binds no view.
 */
public class DialogHideModeBinding extends ViewDataBinding {

    /**
     * There are no fields: the binding only wraps root, and bind never looks up a view.
     */
    private DialogHideModeBinding(View root) {
        super(root);
    }

    public static DialogHideModeBinding bind(View root) {
        return new DialogHideModeBinding(root);
    }
}
