/*
 * Scans a sender's QR code to receive files, building on BaseReceiveScanQrActivity1. When the base
 * class reports a server IP, a ReceiverProgressDialog for that address is shown in place of a
 * separate receive screen, with ReceiveFinishHandler as its listener. initUI adds status bar
 * styling, clears the viewfinder label and wires the back icon.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import com.stark.file.transfer.base.BaseReceiveScanQrActivity1;

import flc.ast.dialog.ReceiverProgressDialog;

import queek.mike.player.R;

import stark.common.basic.utils.StatusBarUtils;

public class FileScanQrActivity extends BaseReceiveScanQrActivity1 {
    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    @Override
    public void onScanResultFailure() {

    }

    @Override
    public void goFileReceiveActivity(String serverIp) {
        showReceiverDialog(serverIp);
    }

    private void showReceiverDialog(String serverIp) {
        ReceiverProgressDialog dialog = new ReceiverProgressDialog(this);
        dialog.hasSuccess = false;
        dialog.serverIp = serverIp;
        dialog.setListener(new ReceiveFinishHandler(this));
        dialog.show();
    }

    @Override
    public void initUI() {
        super.initUI();
        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(false, this);
        // The null check covers layouts that have no viewfinder view.
        mViewfinderView = findViewById(getViewfinderViewId());
        if (mViewfinderView != null) {
            mViewfinderView.setLabelText("");
        }

        ImageView ivBack = findViewById(R.id.ivFileScanBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
