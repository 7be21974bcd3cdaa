// Stand-in for the maker's file transfer library (com.stark.file.transfer), written from what the
// app calls.
package com.stark.file.transfer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import stark.common.basic.constant.FileType;

/**
 * Connects to a sender's TransferableSendManager and saves the files it sends, under their own
 * names, into {@link #getReceiveDir()}. Callbacks run on the main thread.
 */
public class TransferableReceiveManager {

    private static final TransferableReceiveManager INSTANCE = new TransferableReceiveManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IReceiveListener mListener;

    public static TransferableReceiveManager getInstance() {
        return INSTANCE;
    }

    public void setListener(IReceiveListener listener) {
        mListener = listener;
    }

    /** The folder received files are written to: "FileTransfer" in the app's external files. */
    public File getReceiveDir() {
        Context context = Utils.getApp();
        return new File(context.getExternalFilesDir(null), "FileTransfer");
    }

    /** Connects to the sender at serverIp and receives on a background thread. */
    public void connectSender(String serverIp) {
        new Thread(() -> {
            try {
                receive(serverIp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "TransferableReceive").start();
    }

    private void receive(String serverIp) throws IOException {
        File dir = getReceiveDir();
        dir.mkdirs();
        try (Socket socket = new Socket(serverIp, TransferableSendManager.PORT)) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream ack = socket.getOutputStream();
            int total = in.readInt();
            post(listener -> {
                listener.onGetTotalReceiveCount(total);
                listener.onCompleteCount(total, 0);
            });
            byte[] buf = new byte[64 * 1024];
            for (int i = 0; i < total; i++) {
                String name = new File(in.readUTF()).getName();
                String type = in.readUTF();
                File file = new File(dir, name);
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                    int n;
                    while ((n = in.readInt()) > 0) {
                        while (n > 0) {
                            int r = in.read(buf, 0, Math.min(n, buf.length));
                            if (r < 0) {
                                throw new IOException("sender closed in the middle of " + name);
                            }
                            out.write(buf, 0, r);
                            n -= r;
                        }
                    }
                }
                ack.write(1);
                ack.flush();
                FileInfo info = new FileInfo();
                info.setFileName(name);
                info.setUriStr(file.getAbsolutePath());
                info.setFileType(type.isEmpty() ? null : FileType.valueOf(type));
                info.setSize(file.length());
                int complete = i + 1;
                post(listener -> {
                    listener.onReceivedTransferable(info);
                    listener.onCompleteCount(total, complete);
                });
            }
        }
    }

    private void post(Call call) {
        mMainHandler.post(() -> {
            IReceiveListener listener = mListener;
            if (listener != null) {
                call.on(listener);
            }
        });
    }

    private interface Call {
        void on(IReceiveListener listener);
    }

    /** Told how many items are coming, each item saved, and how many are done. */
    public interface IReceiveListener {
        void onGetTotalReceiveCount(int count);

        void onCompleteCount(int total, int completeCount);

        void onReceivedTransferable(@NonNull Transferable t);
    }
}
