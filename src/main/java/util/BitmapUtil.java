package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small picture helpers: tells image files by their first bytes, draws a view into a bitmap.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** True when the file starts like a JPEG, PNG, GIF, BMP or WebP file. */
    public static boolean isImage(File file) {
        // Twelve bytes cover the longest check below: WebP needs bytes 8 to 11.
        byte[] header = new byte[12];
        int bytesRead;
        try (InputStream in = new FileInputStream(file)) {
            // read returns -1 for an empty file, and it may return fewer than 12 bytes. Each check
            // tests bytesRead first, so stale zero bytes never count.
            bytesRead = in.read(header);
        } catch (IOException e) {
            return false;
        }
        if (bytesRead >= 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8 && (header[2] & 0xFF) == 0xFF) {
            return true;
        }
        // Only the first four of the eight required bytes are compared.
        if (bytesRead >= 8 && (header[0] & 0xFF) == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
            return true;
        }
        if (bytesRead >= 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8') {
            return true;
        }
        if (bytesRead >= 2 && header[0] == 'B' && header[1] == 'M') {
            return true;
        }
        // RIFF is shared by several formats; bytes 8 to 11 decide WebP. Bytes 4 to 7 hold a length
        // and are not compared.
        return bytesRead >= 12 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P';
    }

    /** Draws the view, at its laid-out size, into a new bitmap. */
    public static Bitmap viewToBitmap(View view) {
        // A view that is not yet laid out has width or height 0, and Bitmap.createBitmap rejects 0
        // with IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * True for null as well as for a bitmap with a zero side.
     */
    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }
}
