package flc.ast.dialog;

// Passed to SendProgressDialog so the owning FileSendShowQrDialog closes once all files are sent.
class SendDoneHandler implements SendProgressDialog.SendDoneListener {
    /**
     * The dialog this handler belongs to; set only by the constructor.
     */
    FileSendShowQrDialog owner;

    SendDoneHandler(FileSendShowQrDialog dialog) {
        owner = dialog;
    }
}
