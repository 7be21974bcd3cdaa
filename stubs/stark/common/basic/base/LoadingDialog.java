// Stand-in for the maker's stark.common.basic library, which cannot be had: the loading dialog
// behind showDialog(String) / dismissDialog() of the base activity and fragment.
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a message that the user cannot dismiss. */
final class LoadingDialog extends Dialog {

    private final TextView messageView;

    LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setContentView(layout);
    }

    /** Shows the dialog with {@code message}, or updates the message when it already shows. */
    void show(String message) {
        messageView.setText(message);
        if (!isShowing()) {
            show();
        }
    }
}
