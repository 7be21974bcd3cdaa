/*
 * Wraps an inflated QR dialog root and resolves one ImageView and three TextViews by id into final
 * fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_file_send_show_qr.xml: FileSendShowQrDialog's QR code, device name, size and time.
 */
public class DialogFileSendShowQrBinding extends ViewDataBinding {

    public final ImageView ivQrCode;
    public final TextView tvDevice;
    public final TextView tvSize;
    public final TextView tvTime;

    private DialogFileSendShowQrBinding(View root) {
        super(root);
        ivQrCode = root.findViewById(R.id.ivQrCode);
        tvDevice = root.findViewById(R.id.tvDevice);
        tvSize = root.findViewById(R.id.tvSize);
        tvTime = root.findViewById(R.id.tvTime);
    }

    /**
     * This is the only way to construct the binding. A missing id leaves its field null rather
     * than failing here.
     */
    public static DialogFileSendShowQrBinding bind(View root) {
        return new DialogFileSendShowQrBinding(root);
    }
}
