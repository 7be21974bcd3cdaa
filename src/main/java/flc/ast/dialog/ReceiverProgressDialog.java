/*
 * Shows progress while this device receives files from a sender. initView registers the dialog as
 * the listener of the shared TransferableReceiveManager and connects to serverIp, which the caller
 * must set before showing. The manager first reports the total count, used as the bar's maximum,
 * and then each completed count. onStop unregisters the dialog.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableReceiveManager;

import flc.ast.activity.ReceiveFinishHandler;
import flc.ast.databinding.DialogProgressStyleBinding;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

public class ReceiverProgressDialog extends BaseSmartDialog<DialogProgressStyleBinding> implements TransferableReceiveManager.IReceiveListener {
    public boolean hasSuccess;
    private ReceiveDoneListener listener;
    public String serverIp;

    public ReceiverProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvProgressTip.setText(getContext().getString(R.string.file_receive_tips));
        TransferableReceiveManager receiveManager = TransferableReceiveManager.getInstance();
        receiveManager.setListener(this);
        receiveManager.connectSender(serverIp);
    }

    @Override
    public void onGetTotalReceiveCount(int count) {
        // The progress updates below rely on this maximum arriving first. Until it does, the
        // ProgressBar keeps its default maximum of 100.
        mDataBinding.pbProgress.setMax(count);
    }

    @Override
    public void onCompleteCount(int total, int completeCount) {
        mDataBinding.pbProgress.setProgress(completeCount);
        // When everything has arrived, for example total 4 and completeCount 4, the dialog closes
        // after one second and the ReceiveFinishHandler's owner goes back. With no listener set,
        // the dialog stays open at full progress.
        if (total == completeCount) {
            if (listener != null) {
                mDataBinding.pbProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        ((ReceiveFinishHandler) listener).owner
                                .onBackPressed();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onReceivedTransferable(@NonNull Transferable t) {
    }

    /** A closed dialog no longer hears from the shared manager. */
    @Override
    public void onStop() {
        super.onStop();
        TransferableReceiveManager.getInstance().setListener(null);
    }

    public void setListener(ReceiveDoneListener listener) {
        this.listener = listener;
    }

    public interface ReceiveDoneListener {
    }
}
