/*
 * Finds the name field, the title and the two button texts of the rename layout under one root and
 * exposes them as final fields, created only through bind.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code dialog_rename.xml}: one field per view the dialog uses, found by id.
 */
public class DialogRenameBinding extends ViewDataBinding {

    public final EditText etName;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvTitle;

    private DialogRenameBinding(View root) {
        super(root);
        // findViewById is generic, so a view of another class under one of these ids throws
        // ClassCastException at its assignment here.
        etName = root.findViewById(R.id.etName);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static DialogRenameBinding bind(View root) {
        return new DialogRenameBinding(root);
    }
}
