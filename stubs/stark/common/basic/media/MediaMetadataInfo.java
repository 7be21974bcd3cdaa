// Stand-in for the maker's utility library (stark.common.basic.media.MediaMetadataInfo), written
// from what the app calls.
package stark.common.basic.media;

/**
 * Picture size and bit rate of a media file.
 */
public class MediaMetadataInfo {

    private final int width;
    private final int height;
    private final int bitrate;

    public MediaMetadataInfo(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    /** Video width in pixels, 0 when unknown. */
    public int getWidth() {
        return width;
    }

    /** Video height in pixels, 0 when unknown. */
    public int getHeight() {
        return height;
    }

    /** Bit rate in bits per second, 0 when unknown. */
    public int getBitrate() {
        return bitrate;
    }
}
