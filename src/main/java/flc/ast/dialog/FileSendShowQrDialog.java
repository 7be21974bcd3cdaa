/*
 * Bottom sheet that starts a file send: it shows this device's model, the total size queued in
 * TransferableSendManager and a time estimate, and draws a QR code of the local IP address for a
 * receiver to scan. initView starts the manager's server socket, whose first client opens
 * SendProgressDialog. It also starts a background wait on a second socket and registers a
 * connectivity receiver that redraws the QR code when the network changes. onStop undoes all three
 * and clears the queued transfers unless the send has been handed off.
 */
package flc.ast.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.d_2;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.databinding.DialogFileSendShowQrBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.net.ServerSocket;

import m.DisplayUtil;
import m.SizeFormatter;

import n1.QrCodeEncoder;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;

public class FileSendShowQrDialog extends BaseSmartDialog<DialogFileSendShowQrBinding> {

    /**
     * Set once the send progress dialog takes over; until then onStop clears the pending transfer list.
     */
    boolean hasGoFileSend = false;

    public FileSendShowQrDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_send_show_qr;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Non-null only while registered; the null checks in register and unregister keep each from
     * acting twice.
     */
    private BroadcastReceiver mNetReceiver;

    private ImageView mQrCodeView;
    /**
     * Volatile because the background thread in createCheckConnectTask writes it while onStop
     * closes it from the dialog's thread.
     */
    private volatile ServerSocket mServerSocket;
    /**
     * Set by destroyCheckConnectTask; if the background thread creates its socket after that, it
     * sees the flag and closes the socket at once.
     */
    private volatile boolean mCheckStopped;

    /**
     * Blocks a background thread on port 8898 until one client connects or the socket is closed.
     * Closing it from destroyCheckConnectTask makes accept throw, which is caught, and true is
     * still emitted; a socket made after that is closed at once.
     */
    private void createCheckConnectTask() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                try {
                    mServerSocket = new ServerSocket(8898);
                    if (mCheckStopped) {
                        mServerSocket.close();
                    }
                    mServerSocket.accept().close();
                    mServerSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    private void destroyCheckConnectTask() {
        mCheckStopped = true;
        IOUtil.close(mServerSocket);
    }

    /**
     * Returns the second lookup when that is non-empty text starting with "192"; otherwise, or if
     * it throws, it returns the first lookup's result, which may itself be empty.
     */
    private String getIp() {
        String ipAddrByWifi = d_2.a(true);
        try {
            String ethernetIpAddress = d_2.b();
            if (!TextUtils.isEmpty(ethernetIpAddress) && ethernetIpAddress.startsWith("192")) {
                return ethernetIpAddress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipAddrByWifi;
    }

    private void registerNetReceiver() {
        if (mNetReceiver == null) {
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateQrView(mQrCodeView);
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);//网络状态
            getContext().registerReceiver(mNetReceiver, filter);
        }
    }

    private void showSendProgressDialog() {
        SendProgressDialog dialog = new SendProgressDialog(getContext());
        dialog.setListener(new SendDoneHandler(this));
        dialog.show();
    }

    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            getContext().unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    private void updateQrView(ImageView img) {
        int sizeWh = DisplayUtil.dp2px(300.0F);

        String qrContent = getIp();
        // An empty address still yields a QR code, encoding the fixed text "invalid_ip" instead of
        // an address.
        if (TextUtils.isEmpty(qrContent)) {
            qrContent = "invalid_ip";
        }
        img.setImageBitmap(QrCodeEncoder.encode(qrContent, sizeWh));
    }

    @Override
    public void initView(View contentView) {
        // Build.MODEL is trimmed and every whitespace run removed, so "AB 12 C" shows as "AB12C";
        // a null model leaves only the hint text.
        mDataBinding.tvDevice.setText(getContext().getString(R.string.my_device_hint) + (Build.MODEL != null ? Build.MODEL.trim().replaceAll("\\s*", "") : ""));
        mDataBinding.tvSize.setText(SizeFormatter.format(TransferableSendManager.getInstance().getTransferableTotalSize(), 0));
        // The queued total is divided by 23592960 and truncated to give the number shown before
        // min_text. For example, a total of 50,000,000 gives 2, while any total under the divisor
        // gives 0 and shows def_min_text instead.
        long time = (long) (TransferableSendManager.getInstance().getTransferableTotalSize() / 23592960.0);
        if (time == 0) {
            mDataBinding.tvTime.setText(R.string.def_min_text);
        } else {
            mDataBinding.tvTime.setText(time + getContext().getString(R.string.min_text));
        }

        hasGoFileSend = false;
        mQrCodeView = mDataBinding.ivQrCode;
        updateQrView(mQrCodeView);
        registerNetReceiver();
        // The callback opens SendProgressDialog only when the first client connects, not when the
        // socket is created.
        TransferableSendManager.getInstance().createServerSocket(new TransferableSendManager.IServerCallback() {
            @Override
            public void onFirstClientCome() {
                showSendProgressDialog();
            }
        });
        // Started last; its thread stays blocked in accept until a client connects or onStop
        // closes the socket.
        createCheckConnectTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Queued transfers are kept only when hasGoFileSend was set; a plain dismiss empties the
        // manager.
        if (!hasGoFileSend) {
            TransferableSendManager.getInstance().clear();
        }
        unregisterNetReceiver();
        destroyCheckConnectTask();
    }
}
