// Stand-in for the maker's utility library (stark.common.basic.utils.StkPermissionHelper),
// written from what the app calls.
package stark.common.basic.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: {@code permission(...)} or
 * {@code reqManageExternalStoragePermission()}, then {@code reqPermissionDesc}, {@code callback}
 * and {@code request()}. Besides Android's own names it takes the group names
 * {@link #ACCESS_IMAGE_VIDEO}, {@link #ACCESS_AUDIO} and {@link #ACCESS_ALL_MEDIA}.
 * <p>
 * No system dialog is shown: {@link #request()} asks Android for the current state of the
 * permissions and reports its answer to the callback right away.
 */
public class StkPermissionHelper {

    /** Pictures and videos: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on API 33+, else READ_EXTERNAL_STORAGE. */
    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    /** Audio: READ_MEDIA_AUDIO on API 33+, else READ_EXTERNAL_STORAGE. */
    public static final String ACCESS_AUDIO = "stark.permission.ACCESS_AUDIO";
    /** Pictures, videos and audio. */
    public static final String ACCESS_ALL_MEDIA = "stark.permission.ACCESS_ALL_MEDIA";

    private final String[] permissions;
    private final boolean manageStorage;
    private ACallback callback;

    private StkPermissionHelper(String[] permissions, boolean manageStorage) {
        this.permissions = permissions;
        this.manageStorage = manageStorage;
    }

    /** Result of a request. */
    public abstract static class ACallback {

        public void onGranted() {
        }

        /** {@code hasPerpetualDenied} is always false here. */
        public void onDenied(boolean hasPerpetualDenied) {
        }
    }

    /** A request for the given permissions. */
    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(permissions, false);
    }

    /** A request for access to all files (on API below 30: reading and writing external storage). */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(new String[0], true);
    }

    /** Whether the app has access to all files (on API below 30: reads and writes external storage). */
    public static boolean hasGrantManageExternalStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // What Environment.isExternalStorageManager() asks, for this app's own uid and package.
            int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED
                    || (mode == AppOpsManager.MODE_DEFAULT && granted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE));
        }
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Text that explains why the permissions are needed; there is no dialog here to show it. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    /** Reports onGranted when Android grants every asked permission, else onDenied(false). */
    public void request() {
        Context context = Utils.getApp();
        boolean ok = !manageStorage || hasGrantManageExternalStoragePermission(context);
        for (String p : expand(permissions)) {
            ok &= granted(context, p);
        }
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onGranted();
        } else {
            callback.onDenied(false);
        }
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Android permission names behind the group names. */
    private static List<String> expand(String[] names) {
        boolean tiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        List<String> out = new ArrayList<>();
        for (String name : names) {
            boolean imageVideo = ACCESS_IMAGE_VIDEO.equals(name) || ACCESS_ALL_MEDIA.equals(name);
            boolean audio = ACCESS_AUDIO.equals(name) || ACCESS_ALL_MEDIA.equals(name);
            if (!imageVideo && !audio) {
                out.add(name);
            } else if (!tiramisu) {
                out.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                if (imageVideo) {
                    out.add(Manifest.permission.READ_MEDIA_IMAGES);
                    out.add(Manifest.permission.READ_MEDIA_VIDEO);
                }
                if (audio) {
                    out.add(Manifest.permission.READ_MEDIA_AUDIO);
                }
            }
        }
        return out;
    }
}
