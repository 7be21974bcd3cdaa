package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.DialogRenameBinding;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Asks for one name: title and hint must be set before the dialog is shown; confirm hands the
 * typed text to the listener.
 */
public class RenameDialog extends BaseSmartDialog<DialogRenameBinding> implements View.OnClickListener {

    /**
     * title is read only in initView; hint is read there and again as the empty-name message.
     */
    public String title;
    public String hint;
    private RenameListener listener;

    public RenameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename;
    }

    @Override
    public void initView(View view) {
        // A null title or hint shows as empty text.
        mDataBinding.tvTitle.setText(title);
        mDataBinding.etName.setHint(hint);
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConfirm) {
            // Because of trim(), a name made only of spaces counts as empty.
            String name = mDataBinding.etName.getText().toString().trim();
            // An empty name is refused with the hint, so nothing is created or renamed to "".
            if (TextUtils.isEmpty(name)) {
                ToastUtils.c(hint);
                return;
            }
            // The dialog closes first; with no listener set, the typed name is dropped.
            dismiss();
            if (listener != null) {
                listener.onRename(name);
            }
        } else {
            // Any other clicked view, here tvCancel, closes without calling the listener.
            dismiss();
        }
    }

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }

    public interface RenameListener {
        void onRename(String name);
    }
}
