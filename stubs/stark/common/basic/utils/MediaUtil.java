// Stand-in for the maker's utility library (stark.common.basic.utils.MediaUtil), written from what
// the app calls.
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import stark.common.basic.media.MediaMetadataInfo;

/**
 * Reads media metadata through {@link MediaMetadataRetriever}.
 */
public final class MediaUtil {

    private static final String TAG = "MediaUtil";

    private MediaUtil() {
    }

    /** Length of the media file in milliseconds, 0 when it cannot be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read " + path, e);
            return 0;
        } finally {
            release(retriever);
        }
    }

    /** Width, height and bit rate of the media file; zeros for what cannot be read. */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new MediaMetadataInfo(
                    (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                    (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read " + path, e);
            return new MediaMetadataInfo(0, 0, 0);
        } finally {
            release(retriever);
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Log.w(TAG, "release failed", e);
        }
    }
}
