/*
 * Finds the GestureLockLayout pattern view and the forgot-password text under a root by id, so
 * callers reach the lock's setters through patternLockView.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import flc.ast.utils.GestureLockLayout;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_set_password.xml: SetPasswordDialog's pattern lock and forgot link.
 */
public class DialogSetPasswordBinding extends ViewDataBinding {

    public final GestureLockLayout patternLockView;
    public final TextView tvPasswordForget;

    private DialogSetPasswordBinding(View root) {
        super(root);
        // The view under this id must be a GestureLockLayout, or this assignment throws
        // ClassCastException.
        patternLockView = root.findViewById(R.id.patternLockView);
        tvPasswordForget = root.findViewById(R.id.tvPasswordForget);
    }

    public static DialogSetPasswordBinding bind(View root) {
        return new DialogSetPasswordBinding(root);
    }
}
