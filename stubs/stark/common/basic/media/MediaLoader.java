// Stand-in for the maker's utility library (stark.common.basic.media.MediaLoader), written from
// what the app calls.
package stark.common.basic.media;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

/**
 * Lists the device's media from MediaStore.
 */
public final class MediaLoader {

    private MediaLoader() {
    }

    /**
     * Every audio file of MediaStore's external volume, newest first, each with its path, content
     * uri, display name, size and duration. Never null.
     */
    public static List<AudioBean> loadAudio() {
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
        };
        List<AudioBean> list = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(collection, projection, null, null,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return list;
            }
            int id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            int data = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int name = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
            int size = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
            int duration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            while (cursor.moveToNext()) {
                list.add(new AudioBean(
                        cursor.getString(data),
                        ContentUris.withAppendedId(collection, cursor.getLong(id)).toString(),
                        cursor.getString(name),
                        cursor.getLong(size),
                        cursor.getLong(duration)));
            }
        }
        return list;
    }
}
