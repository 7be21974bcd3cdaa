// Stand-in for the maker's file transfer library (com.stark.file.transfer), written from what the
// app calls.
package com.stark.file.transfer.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IOUtil;

/**
 * Serves the chosen files over TCP on {@link #PORT}. Each receiver that connects gets them all.
 * <p>
 * Wire format (DataOutputStream): int count; then per file: UTF name, UTF type name (or ""),
 * chunks of [int length][bytes] ended by an int 0; the receiver answers each file with one byte.
 * Callbacks run on the main thread.
 */
public class TransferableSendManager {

    /** The port the sender listens on and the receiver connects to. */
    public static final int PORT = 8899;

    private static final TransferableSendManager INSTANCE = new TransferableSendManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Transferable> mTransferables = new ArrayList<>();
    private ServerSocket mServerSocket;
    private IServerCallback mServerCallback;
    private ISendListener mSendListener;

    public static TransferableSendManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTransferables(List<Transferable> transferables) {
        mTransferables.clear();
        mTransferables.addAll(transferables);
    }

    /** Sum of the sizes the items say they have, in bytes. */
    public synchronized long getTransferableTotalSize() {
        long total = 0;
        for (Transferable t : mTransferables) {
            if (t instanceof FileInfo) {
                total += ((FileInfo) t).getSize();
            }
        }
        return total;
    }

    public void setSendListener(ISendListener listener) {
        mSendListener = listener;
    }

    /**
     * Listens on PORT and serves each receiver in turn on a background thread; the first receiver
     * after this call also triggers callback.onFirstClientCome(). A server that is still open keeps
     * serving: closing it and binding PORT again at once can fail while its thread waits in accept().
     */
    public synchronized void createServerSocket(IServerCallback callback) {
        mServerCallback = callback;
        if (mServerSocket != null && !mServerSocket.isClosed()) {
            return;
        }
        ServerSocket server;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mServerSocket = server;
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    IServerCallback first;
                    synchronized (this) {
                        first = mServerCallback;
                        mServerCallback = null;
                    }
                    if (first != null) {
                        mMainHandler.post(first::onFirstClientCome);
                    }
                    send(client);
                } catch (IOException e) {
                    if (!server.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "TransferableSend").start();
    }

    /** Forgets the chosen files and stops listening. */
    public synchronized void clear() {
        mTransferables.clear();
        IOUtil.close(mServerSocket);
        mServerSocket = null;
    }

    private void send(Socket client) throws IOException {
        List<Transferable> items;
        synchronized (this) {
            items = new ArrayList<>(mTransferables);
        }
        int total = items.size();
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
        DataInputStream in = new DataInputStream(client.getInputStream());
        out.writeInt(total);
        out.flush();
        postCount(total, 0);
        byte[] buf = new byte[64 * 1024];
        for (int i = 0; i < total; i++) {
            FileInfo info = (FileInfo) items.get(i);
            out.writeUTF(info.getFileName());
            out.writeUTF(info.getFileType() == null ? "" : info.getFileType().name());
            try (InputStream is = open(info.getUriStr())) {
                int n;
                while ((n = is.read(buf)) > 0) {
                    out.writeInt(n);
                    out.write(buf, 0, n);
                }
            }
            out.writeInt(0);
            out.flush();
            in.readByte();
            postCount(total, i + 1);
        }
    }

    private static InputStream open(String uriStr) throws IOException {
        Uri uri = Uri.parse(uriStr);
        if (uri.getScheme() == null) {
            return new BufferedInputStream(new FileInputStream(uriStr));
        }
        Context context = Utils.getApp();
        InputStream is = context.getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new IOException("cannot open " + uriStr);
        }
        return new BufferedInputStream(is);
    }

    private void postCount(int total, int completeCount) {
        mMainHandler.post(() -> {
            ISendListener listener = mSendListener;
            if (listener != null) {
                listener.onCompleteCount(total, completeCount);
            }
        });
    }

    /** Told when the first receiver connects. */
    public interface IServerCallback {
        void onFirstClientCome();
    }

    /** Told how many of the items a receiver has got so far. */
    public interface ISendListener {
        void onCompleteCount(int total, int completeCount);
    }
}
