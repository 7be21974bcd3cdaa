package media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's pictures or videos from MediaStore.
 */
public final class MediaQuery {

    /** Type value for pictures. */
    public static final int TYPE_IMAGE = 1;
    /** Type value for videos. */
    public static final int TYPE_VIDEO = 2;

    private MediaQuery() {
    }

    /**
     * Returns the pictures ({@code type} 1) or videos ({@code type} 2) MediaStore knows, newest
     * first, each with its content uri, path, display name, size and (videos only) duration in
     * milliseconds. The list is an ArrayList, empty when MediaStore answers nothing.
     */
    public static List<SelectMediaEntity> queryMedia(Context context, int type) {
        // Any type other than TYPE_VIDEO, including 0 or an unknown value, reads pictures.
        boolean video = type == TYPE_VIDEO;
        Uri contentUri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // DURATION is requested only for videos; for pictures durationColumn stays -1 and is never
        // read.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        List<SelectMediaEntity> list = new ArrayList<>();
        // Newest first by DATE_ADDED. try-with-resources closes the cursor on every path,
        // including the early return below.
        try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // ContentResolver.query can return null, for example when the provider is unavailable;
            // the caller then gets an empty list, not an exception.
            if (cursor == null) {
                return list;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
            // absent. Indexes are looked up once, outside the loop.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
            int durationColumn = video ? cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION) : -1;
            while (cursor.moveToNext()) {
                SelectMediaEntity entity = new SelectMediaEntity();
                // Stored as a content uri string, for example ".../video/media/42" for _ID 42.
                entity.setUri(ContentUris.withAppendedId(contentUri, cursor.getLong(idColumn)).toString());
                entity.setPath(cursor.getString(pathColumn));
                entity.setMediaName(cursor.getString(nameColumn));
                entity.setSize(cursor.getLong(sizeColumn));
                if (video) {
                    entity.setDuration(cursor.getLong(durationColumn));
                }
                list.add(entity);
            }
        }
        return list;
    }
}
