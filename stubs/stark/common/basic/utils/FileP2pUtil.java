// Stand-in for the maker's utility library (stark.common.basic.utils.FileP2pUtil), written from
// what the app calls.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's private files into the device's public media folders and has the media
 * scanner index the copy.
 */
public final class FileP2pUtil {

    private static final String TAG = "FileP2pUtil";

    private FileP2pUtil() {
    }

    /** Copies a picture into the public Pictures folder; returns the copy's path, null on failure. */
    public static String copyPrivateImgToPublic(Context context, String path) {
        return copyToPublic(context, path, Environment.DIRECTORY_PICTURES);
    }

    /** Copies a video into the public Movies folder; returns the copy's path, null on failure. */
    public static String copyPrivateVideoToPublic(Context context, String path) {
        return copyToPublic(context, path, Environment.DIRECTORY_MOVIES);
    }

    private static String copyToPublic(Context context, String path, String type) {
        File src = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        File dst = new File(dir, src.getName());
        if (dst.exists()) {
            dst = new File(dir, System.currentTimeMillis() + "_" + src.getName());
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot copy " + path + " to " + dst, e);
            dst.delete();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{dst.getAbsolutePath()}, null, null);
        return dst.getAbsolutePath();
    }
}
