/*
 * Robolectric tests that drive the file transfer screens end to end, with the sender and the
 * receiver running in one process. Before each test, TestMedia is installed and the shared
 * SelectedFileHolder list is emptied, so no pick carries over between tests. The helpers work
 * together on the sending side. wifiLoopback gives the sender an address that the receiver here
 * can reach. tapPicture toggles the first picture cell, decode reads the QR dialog's image back
 * into text, and progress reads the items done on a shown progress dialog. The tests cover a full
 * send, selection toggling, the QR dialog's estimate and shutdown, and the permission checks.
 */
package flc.ast.activity;

import static flc.ast.TestMedia.row;
import static flc.ast.TestMedia.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import data.SelectedFileHolder;
import flc.ast.HomeActivity;
import flc.ast.TestMedia;
import flc.ast.bean.SelectFileBean;
import flc.ast.dialog.FileSendShowQrDialog;
import flc.ast.dialog.ReceiverProgressDialog;
import flc.ast.dialog.SendProgressDialog;
import queek.mike.player.R;

/** Sending and receiving files, sender and receiver in one process over 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder under the app's external files directory where each test creates its sample picture,
     * video and audio files.
     */
    private File dir;

    @Before
    public void setUp() {
        TestMedia.install();
        // The singleton's selection list would otherwise still hold files that an earlier test
        // picked.
        SelectedFileHolder.getInstance().selectedFiles.clear();
        dir = app.getExternalFilesDir("src");
    }

    private void wifiLoopback() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static void tapPicture(FileTransferActivity screen) {
        // Each row of the picture list holds its own RecyclerView of cells; the first cell of the
        // first row is clicked, and each click toggles its selection.
        RecyclerView cells = row(screen.findViewById(R.id.rvPicList), 0).findViewById(R.id.rvSelPictureList);
        row(cells, 0).findViewById(R.id.rlSelPicture1).performClick();
    }

    private static String decode(Dialog qr) throws Exception {
        // Copies the ARGB pixels of the bitmap shown in ivQrCode, binarizes them and has ZXing's
        // QRCodeReader read them. The decode throws if no QR code is found.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** Items done on the shown progress dialog of that class counting to 3; -1 while there is none. */
    private static int progress(Class<?> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ProgressBar bar = d.findViewById(R.id.pbProgress);
            // The class is tested first, so getMax is read only on dialogs of the wanted type. A
            // max of 3 matches the three files the full send transfers.
            if (cls.isInstance(d) && bar.getMax() == 3) {
                return bar.getProgress();
            }
        }
        return -1;
    }

    @Test
    public void sendAndReceiveThroughTheToolsTab() throws Exception {
        wifiLoopback();
        File pic = TestMedia.image(dir, "p1.png", System.currentTimeMillis());
        File video = TestMedia.video(dir, "v1.mp4", 1);
        File audio = TestMedia.audio(dir, "a1.mp3", 1);
        // The tools tab must be opened before its file transfer entry is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvTools).performClick();
        home.findViewById(R.id.rlFileTransfer).performClick();
        FileTransferActivity sender = TestMedia.started(home, FileTransferActivity.class).get();
        tapPicture(sender);
        sender.findViewById(R.id.tvVideo).performClick();
        row(sender.findViewById(R.id.rvVideoList), 0).performClick();
        sender.findViewById(R.id.tvAudio).performClick();
        row(sender.findViewById(R.id.rvAudioList), 0).performClick();
        // After switching to the audio tab, the audio indicator is shown and the picture indicator
        // is hidden.
        assertEquals(View.VISIBLE, sender.findViewById(R.id.viewAudio).getVisibility());
        assertEquals(View.GONE, sender.findViewById(R.id.viewPic).getVisibility());
        sender.findViewById(R.id.tvTransfer).performClick();

        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof FileSendShowQrDialog);
        // The size label is the sum of the three files' lengths, formatted by m.SizeFormatter.
        assertEquals(m.SizeFormatter.format(pic.length() + video.length() + audio.length(), 0), text(qr, R.id.tvSize));
        // Small sample files get the default minute text rather than a computed count.
        assertEquals(app.getString(R.string.def_min_text), text(qr, R.id.tvTime));
        String scanned = decode(qr);
        assertEquals("127.0.0.1", scanned);

        home.findViewById(R.id.rlFileReceive).performClick();
        FileScanQrActivity receiver = TestMedia.started(home, FileScanQrActivity.class).get();
        // Hands the decoded address straight to the receiver, in place of a camera scan.
        receiver.onScanResult(scanned);
        // Polls until both the sending and the receiving dialog show 3 of 3 files done.
        TestMedia.await(() -> progress(SendProgressDialog.class) == 3 && progress(ReceiverProgressDialog.class) == 3);
        // Lets more time pass so the dialogs can close and both screens can finish.
        TestMedia.later(1000);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.getClass().getSimpleName(), d.isShowing());
        }
        assertTrue(sender.isFinishing());
        assertTrue(receiver.isFinishing());
        for (File f : new File[]{pic, video, audio}) {
            // The receiver stores each file under FileTransfer in the external files directory,
            // keeping its name; comparing the bytes proves the content arrived unchanged.
            File got = new File(app.getExternalFilesDir(null), "FileTransfer/" + f.getName());
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(got.toPath()));
        }
    }

    @Test
    public void tapsToggleTheSelectionAndAnEmptyOneIsNotSent() throws Exception {
        TestMedia.image(dir, "p1.png", System.currentTimeMillis());
        TestMedia.video(dir, "v1.mp4", 1);
        FileTransferActivity screen = Robolectric.buildActivity(FileTransferActivity.class).setup().get();
        List<SelectFileBean> selected = SelectedFileHolder.getInstance().selectedFiles;
        // With nothing selected, the send shows a toast and opens no QR dialog.
        screen.findViewById(R.id.tvTransfer).performClick();
        assertEquals(app.getString(R.string.no_choose_file_transfer_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof FileSendShowQrDialog);

        tapPicture(screen);
        assertEquals(1, selected.size());
        // A second tap on the same picture deselects it, leaving the list empty before the video
        // is picked.
        tapPicture(screen);
        screen.findViewById(R.id.tvVideo).performClick();
        RecyclerView videos = screen.findViewById(R.id.rvVideoList);
        row(videos, 0).performClick();
        // A picked video is stored with type 2, the same type the third test gives its hand-made
        // bean.
        assertEquals(2, selected.get(0).getType());
        row(videos, 0).performClick();
        assertTrue(selected.isEmpty());

        // A selection left behind by a closed screen is not sent from the next one.
        row(videos, 0).performClick();
        // Leaves one video selected in the holder and closes the screen with the back button.
        screen.findViewById(R.id.ivTitleBack).performClick();
        assertTrue(screen.isFinishing());
        // Clears earlier toasts, so the check below sees only the toast from the new screen.
        ShadowToast.reset();
        FileTransferActivity again = Robolectric.buildActivity(FileTransferActivity.class).setup().get();
        again.findViewById(R.id.tvTransfer).performClick();
        assertEquals(app.getString(R.string.no_choose_file_transfer_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof FileSendShowQrDialog);
    }

    @Test
    public void qrDialogCountsMinutesAndClosingItStopsServing() throws Exception {
        File video = TestMedia.video(dir, "v1.mp4", 1);
        SelectFileBean big = new SelectFileBean();
        big.setType(2);
        big.setName("v1.mp4");
        big.setPath(video.getAbsolutePath());
        // The declared size of 50,000,000 bytes, not the file's real length, drives the estimate
        // that produces "2 min" below.
        big.setSize(50_000_000L);
        FileTransferActivity screen = Robolectric.buildActivity(FileTransferActivity.class).setup().get();
        SelectedFileHolder.getInstance().selectedFiles.add(big);
        screen.findViewById(R.id.tvTransfer).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("2 min", text(qr, R.id.tvTime));
        // No Wi-Fi address: the code holds a placeholder, which a receiver refuses.
        String scanned = decode(qr);
        assertEquals("invalid_ip", scanned);

        // Cancelling the QR dialog shuts down the sender's server on port 8899.
        qr.cancel();
        // A closed server socket may take a moment to stop taking connections.
        TestMedia.await(() -> {
            try {
                // A successful connect means the port is still serving, so the poll returns false
                // and waits. A ConnectException means the connection was refused and ends the
                // wait; any other IOException keeps waiting.
                new Socket("127.0.0.1", 8899).close();
                return false;
            } catch (IOException refused) {
                return refused instanceof ConnectException;
            }
        });

        FileScanQrActivity receiver = Robolectric.buildActivity(FileScanQrActivity.class).setup().get();
        // The placeholder, a hostname, an out-of-range octet and an empty string are each
        // rejected, so none of them opens a receive dialog.
        for (String text : new String[]{scanned, "localhost", "999.1.1.1", ""}) {
            receiver.onScanResult(text);
        }
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ReceiverProgressDialog));
        receiver.findViewById(R.id.ivFileScanBack).performClick();
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void toolsTabOpensNoTransferScreenWithoutPermission() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvTools).performClick();
        // Without the camera permission, receiving shows the no-permission toast, while sending
        // still opens its screen.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.rlFileReceive).performClick();
        assertEquals(app.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.rlFileTransfer).performClick();
        // getNextStartedActivity consumes the recorded intent, so the null check below sees only
        // starts made after this point.
        assertEquals(FileTransferActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Denying the audio media permission also blocks the send screen.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        ShadowToast.reset();
        home.findViewById(R.id.rlFileTransfer).performClick();
        assertEquals(app.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
