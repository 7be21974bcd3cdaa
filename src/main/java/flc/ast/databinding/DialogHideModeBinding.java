package flc.ast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_hide_mode.xml: HideModeDialog's box; the dialog binds no view.
 */
public class DialogHideModeBinding extends ViewDataBinding {

    private DialogHideModeBinding(View root) {
        super(root);
    }

    public static DialogHideModeBinding bind(View root) {
        return new DialogHideModeBinding(root);
    }

    public static DialogHideModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogHideModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hide_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
