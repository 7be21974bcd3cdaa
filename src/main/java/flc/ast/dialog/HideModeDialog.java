/*
 * Centered dialog that only inflates dialog_hide_mode and closes on an outside tap; initView sets
 * up nothing, so the layout's views get no text or click handlers from this class.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogHideModeBinding;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

public class HideModeDialog extends BaseSmartDialog<DialogHideModeBinding> {

    public HideModeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hide_mode;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(View view) {

    }
}
