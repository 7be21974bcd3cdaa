/*
 * Shows progress while files are sent, driven by the shared TransferableSendManager, which this
 * dialog listens to from initView until onStop. When every file is done it marks hasSuccess and
 * closes half a second later. With a listener set, it then tells the SendDoneHandler's owner that
 * the send happened, backs that owner out and finishes each open FileTransferActivity.
 */
package flc.ast.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.p_2;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.activity.FileTransferActivity;
import flc.ast.databinding.DialogProgressStyleBinding;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

public class SendProgressDialog extends BaseSmartDialog<DialogProgressStyleBinding> implements TransferableSendManager.ISendListener {

    public boolean hasSuccess;
    private SendDoneListener listener;

    public SendProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvProgressTip.setText(R.string.file_transfer_text);
        TransferableSendManager.getInstance().setSendListener(this);
    }

    @Override
    public void onCompleteCount(int total, int completeCount) {
        // The maximum is set again from total on every report, so no separate total callback is
        // needed. With total 5 and completeCount 2, the bar shows two of five.
        mDataBinding.pbProgress.setMax(total);
        mDataBinding.pbProgress.setProgress(completeCount);
        if (total == completeCount) {
            // hasSuccess is set even when no listener is attached; only the steps after dismiss
            // depend on the listener.
            hasSuccess = true;
            mDataBinding.pbProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (listener != null) {
                        ((SendDoneHandler) listener).owner.hasGoFileSend = true;
                        ((SendDoneHandler) listener).owner.onBackPressed();
                        // Each activity from p_2.b() whose class is exactly FileTransferActivity
                        // is finished with no transition animation. Subclasses are left open,
                        // because equals compares the exact classes.
                        for (Activity activity : p_2.b()) {
                            if (activity.getClass().equals(FileTransferActivity.class)) {
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
            }, 500);
        }
    }

    /** A closed dialog no longer hears from the shared manager. */
    @Override
    public void onStop() {
        super.onStop();
        TransferableSendManager.getInstance().setSendListener(null);
    }

    public void setListener(SendDoneListener listener) {
        this.listener = listener;
    }

    public interface SendDoneListener {

    }
}
