// Stand-in for the maker's file transfer library (com.stark.file.transfer), written from what the
// app calls. The library scans the sender's QR code with the camera; there is no camera here, so
// the scanned text comes in through onScanResult.
package com.stark.file.transfer.base;

import android.os.Bundle;
import android.net.InetAddresses;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.king.zxing.ViewfinderView;

/**
 * Screen that scans the sender's QR code (its IP address) and hands the address on to
 * goFileReceiveActivity, or reports a text that is not one to onScanResultFailure.
 */
public abstract class BaseReceiveScanQrActivity1 extends FragmentActivity {

    protected ViewfinderView mViewfinderView;

    public abstract int getLayoutId();

    public abstract void onScanResultFailure();

    public abstract void goFileReceiveActivity(String serverIp);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    /** Finds the finder view (id "viewfinderView" in the layout, if there is one). */
    public void initUI() {
        mViewfinderView = findViewById(getViewfinderViewId());
    }

    public int getViewfinderViewId() {
        return getResources().getIdentifier("viewfinderView", "id", getPackageName());
    }

    /** Takes the text a scan read: a numeric IP address goes to goFileReceiveActivity. */
    public void onScanResult(String text) {
        String ip = text == null ? "" : text.trim();
        // Only address literals go to isNumericAddress: Robolectric's looks any other text up as a
        // host name, and a scan must not reach the network.
        if (ip.matches(IPV4_OR_IPV6) && InetAddresses.isNumericAddress(ip)) {
            goFileReceiveActivity(ip);
        } else {
            onScanResultFailure();
        }
    }

    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final String IPV4_OR_IPV6 = "(" + OCTET + "\\.){3}" + OCTET + "|(?=.*:)[\\p{XDigit}:][\\p{XDigit}:.]*";
}
