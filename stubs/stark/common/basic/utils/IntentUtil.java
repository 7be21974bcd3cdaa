// Stand-in for the maker's utility library (stark.common.basic.utils.IntentUtil), written from
// what the app calls.
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares files with other apps through the system chooser. The file is handed over as a
 * content uri of the app's FileProvider, authority {@code <package>.fileprovider}.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /** Shares a video (or any media) file. */
    public static void shareVideo(Context context, String path) {
        share(context, "", path, "video/*");
    }

    /** Shares a picture, with {@code title} as the chooser's title. */
    public static void shareImage(Context context, String title, String path) {
        share(context, title, path, "image/*");
    }

    private static void share(Context context, String title, String path, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
