// Stand-in for the maker's utility library (stark.common.basic.media.video.VideoFormat), written
// from what the app calls.
package stark.common.basic.media.video;

/**
 * Video containers and their file name endings.
 */
public enum VideoFormat {
    MP4(".mp4"),
    AVI(".avi"),
    MKV(".mkv"),
    THREE_GP(".3gp"),
    MOV(".mov");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    /** The file name ending, with its dot, e.g. ".mp4". */
    public String getSuffix() {
        return suffix;
    }
}
