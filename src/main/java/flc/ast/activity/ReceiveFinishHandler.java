package flc.ast.activity;

import flc.ast.dialog.ReceiverProgressDialog;

// Passed to ReceiverProgressDialog so the owning FileScanQrActivity closes once all files arrived.
public class ReceiveFinishHandler implements ReceiverProgressDialog.ReceiveDoneListener {
    /**
     * Kept so the dialog's done signal can reach this activity and close it.
     */
    public final FileScanQrActivity owner;

    public ReceiveFinishHandler(FileScanQrActivity activity) {
        owner = activity;
    }
}
