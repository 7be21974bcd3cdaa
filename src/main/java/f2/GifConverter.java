package f2;

/**
 * Turns a video into an animated GIF.
 */
public interface GifConverter {

    /**
     * Converts {@code srcPath} to a GIF of {@code width} x {@code height} (0 keeps the video's
     * size) at {@code frameRate} frames per second, played {@code speed} times as fast.
     */
    void toGif(String srcPath, int width, int height, int frameRate, float speed, ConvertCallback callback);
}
