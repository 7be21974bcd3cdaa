package g2;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import f2.ConvertCallback;
import f2.GifConverter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;

/**
 * Cuts, compresses and turns videos into GIFs with ffmpeg command lines run through EpEditor.
 * Each result is a new file under "/myTemp"; the callback is called on the main thread.
 */
public class FfmpegConverter implements GifConverter {

    /**
     * Every callback is posted to the main thread, whichever thread EpEditor reports on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Writes the part of {@code srcPath} from {@code startMs} to {@code endMs} (milliseconds) to a
     * new MP4 file.
     */
    public void cut(String srcPath, long startMs, long endMs, ConvertCallback callback) {
        String outPath = FileUtil.generateFilePath("/myTemp", ".mp4");
        // -ss before -i seeks in the input; -t is a length, not an end, so 2000 to 5000 ms gives
        // -ss 2.000 -t 3.000.
        String[] args = {"-y", "-ss", seconds(startMs), "-i", srcPath, "-t", seconds(endMs - startMs), outPath};
        // Progress length in microseconds: a 3000 ms cut gives 3000000.
        run(args, (endMs - startMs) * 1000, outPath, callback);
    }

    /**
     * Re-encodes {@code srcPath} with H.264 and AAC to a new file of the container that
     * {@code format} (a suffix such as ".avi") names, {@code width} x {@code height} (rounded down
     * to even numbers; 0 keeps the video's size), {@code frameRate} frames per second, at
     * {@code bitrate} bits per second (0 or less lets the encoder choose).
     */
    public void compress(String srcPath, int width, int height, int bitrate, int frameRate, String format,
                         ConvertCallback callback) {
        String outPath = FileUtil.generateFilePath("/myTemp", format);
        // width / 2 * 2 drops an odd pixel, since libx264 with common pixel formats needs even
        // sizes; 721 becomes 720.
        String scale = "scale=" + (width / 2 * 2) + ":" + (height / 2 * 2);
        String rate = String.valueOf(frameRate);
        String[] args = bitrate > 0
                ? new String[]{"-y", "-i", srcPath, "-c:v", "libx264", "-c:a", "aac", "-b:v", String.valueOf(bitrate), "-r", rate, "-vf", scale, outPath}
                : new String[]{"-y", "-i", srcPath, "-c:v", "libx264", "-c:a", "aac", "-r", rate, "-vf", scale, outPath};
        // 0 makes progress use the input's length, which fits because compress keeps the whole
        // video.
        run(args, 0, outPath, callback);
    }

    @Override
    public void toGif(String srcPath, int width, int height, int frameRate, float speed, ConvertCallback callback) {
        String outPath = FileUtil.generateFilePath("/myTemp", ".gif");
        // setpts=PTS/speed shrinks timestamps, so speed 2 plays twice as fast; Locale.US keeps a
        // dot as the decimal mark in the filter.
        String filter = String.format(Locale.US, "setpts=PTS/%f,fps=%d,scale=%d:%d", speed, frameRate, width, height);
        String[] args = {"-y", "-i", srcPath, "-vf", filter, outPath};
        // Divided by speed because the GIF is shorter by that factor; speed 2 halves the length.
        run(args, (long) (MediaUtil.getDuration(srcPath) * 1000 / speed), outPath, callback);
    }

    /**
     * Runs ffmpeg with {@code args}; {@code durationUs} is the output's length for the progress
     * (0 uses the input's).
     */
    private void run(String[] args, long durationUs, String outPath, ConvertCallback callback) {
        EpEditor.execCmd(args, durationUs, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> callback.onSuccess(outPath));
            }

            @Override
            public void onFailure() {
                // The error text carries the full command, so the failing arguments can be seen.
                mainHandler.post(() -> callback.onError("ffmpeg failed: " + String.join(" ", args)));
            }

            @Override
            public void onProgress(float progress) {
                // progress is treated as a fraction; 0.42 becomes 42.
                int percent = (int) (progress * 100);
                mainHandler.post(() -> callback.onProgress(percent));
            }
        });
    }

    private static String seconds(long ms) {
        // Locale.US keeps a dot as the separator; 1500 ms gives "1.500".
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }
}
