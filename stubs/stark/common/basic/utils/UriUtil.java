// Stand-in for the maker's utility library (stark.common.basic.utils.UriUtil), written from what
// the app calls.
package stark.common.basic.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns file paths into uris.
 */
public final class UriUtil {

    private UriUtil() {
    }

    /**
     * The MediaStore content uri of the picture at {@code path}; a file uri when MediaStore does
     * not list it.
     */
    public static Uri getImageUri(Context context, String path) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(collection, projection,
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    if (path.equals(cursor.getString(dataColumn))) {
                        return ContentUris.withAppendedId(collection, cursor.getLong(idColumn));
                    }
                }
            }
        }
        return Uri.fromFile(new File(path));
    }
}
