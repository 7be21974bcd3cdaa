/*
 * Robolectric tests, with native graphics, for the video tools: video to GIF, cut then text to
 * GIF, and format conversion, plus what each screen does when its source file has vanished. A test
 * writes a clip into the app's src files directory and walks from the home tools tab to the tool.
 * It waits in awaitEnd for the background work to start a screen or change the toast, then checks
 * the saved output. Outputs are checked by running ffprobe and ffmpeg as host processes, so both
 * must be on the path. Results land in the public Pictures or Movies directory.
 */
package flc.ast;

import static flc.ast.TestMedia.started;
import static flc.ast.TestMedia.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import flc.ast.activity.GifMakeActivity;
import flc.ast.activity.SelToolVideoActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoGifActivity;
import flc.ast.activity.VideoHandleActivity;
import queek.mike.player.R;
import stark.common.basic.utils.FastClickUtil;

/** Video to GIF, cut with text to GIF and format conversion; ffmpeg does the video work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoToolsTest {

    @Before
    public void setUp() {
        TestMedia.install();
        // The clock starts again in each test; the last accepted tap of an earlier one must not count.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -1L);
    }

    private static File video(String name, double seconds) throws Exception {
        return TestMedia.video(RuntimeEnvironment.getApplication().getExternalFilesDir("src"), name, seconds);
    }

    /**
     * String.valueOf turns a missing toast (null) into "null", which is why tests pass "null" as
     * the earlier text when no toast has shown yet.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the background work of a tool: the next screen or a toast. */
    private static void awaitEnd(Activity a, String before) {
        // Ends when a started activity is waiting (peek leaves it for started() to take) or the
        // toast text differs from before; before must be the toast showing just ahead of the
        // action, or a result with the same text is not seen as a change.
        TestMedia.await(() -> shadowOf(a).peekNextStartedActivity() != null || !toast().equals(before));
    }

    private static void tap(RecyclerView list, int row) {
        // Waits until the row exists before clicking it.
        TestMedia.await(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
    }

    /** Opens the option sheet of a label and picks a row. */
    private static void pick(Activity a, int label, int row) {
        // The clock moves on 600 ms first, so the tap is not dropped as too close to the last
        // accepted one.
        TestMedia.later(600);
        a.findViewById(label).performClick();
        // The label opens a dialog whose rvFormat list holds the options; row is the option's
        // index.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rvFormat), row);
    }

    private static File only(String publicDir) {
        // Expects exactly one file, so the test knows which output to probe; a missing directory
        // gives null and fails here.
        File[] files = Environment.getExternalStoragePublicDirectory(publicDir).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    private static String run(String... cmd) throws Exception {
        // Merges stderr into stdout, fails with that output as the message on a non-zero exit, and
        // returns the output trimmed.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out.trim();
    }

    private static double seconds(File f) throws Exception {
        // csv=p=0 prints the bare duration value, which is parsed as seconds.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath()));
    }

    private static byte[] firstFrame(File f) throws Exception {
        // Decodes only the first frame to raw RGB24 on stdout: 3 bytes per pixel, row by row, with
        // no header.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", f.getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return rgb;
    }

    @Test
    public void videoToGifFromToolsTab() throws Exception {
        video("clip.mp4", 2);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.tvTools).performClick();
        home.findViewById(R.id.rlVideoGif).performClick();
        SelToolVideoActivity sel = started(home, SelToolVideoActivity.class).get();
        // Confirm with nothing picked is refused: a toast and no next screen.
        sel.findViewById(R.id.tvConfirm).performClick();
        assertEquals("Please choose a video", toast());
        assertNull(shadowOf(sel).getNextStartedActivity());
        tap(sel.findViewById(R.id.rvVideoList), 0);
        sel.findViewById(R.id.tvConfirm).performClick();

        VideoGifActivity gif = started(sel, VideoGifActivity.class).get();
        // The frame bar moves the interval label from 10 to 15, and the speed bar at its end
        // leaves the label as it is.
        assertEquals("Frame interval: 10", text(gif, R.id.tvFrameTip));
        ((SeekBar) gif.findViewById(R.id.sbFrame)).setProgress(100);
        assertEquals("Frame interval: 15", text(gif, R.id.tvFrameTip));
        ((SeekBar) gif.findViewById(R.id.sbSpeed)).setProgress(100);
        assertEquals("Frame interval: 15", text(gif, R.id.tvFrameTip));
        gif.findViewById(R.id.tvVideoGifConfirm).performClick();
        awaitEnd(gif, "Please choose a video");
        assertEquals("Saved", toast());
        // Saving goes on to HomeActivity.
        started(gif, HomeActivity.class);

        File out = only(Environment.DIRECTORY_PICTURES);
        // A GIF file starts with the bytes GIF8.
        assertEquals("GIF8", new String(Files.readAllBytes(out.toPath()), 0, 4, StandardCharsets.US_ASCII));
        // 2 s played twice as fast at 15 frames a second.
        assertEquals(1.0, seconds(out), 0.1);
        // 1 s at 15 frames a second gives 15 decoded frames.
        assertEquals("15", run("ffprobe", "-v", "error", "-count_frames", "-show_entries", "stream=nb_read_frames",
                "-of", "csv=p=0", out.getPath()));
    }

    @Test
    public void cutTextGifFromToolsTab() throws Exception {
        video("long.mp4", 6);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.tvTools).performClick();
        home.findViewById(R.id.rlGifMake).performClick();
        SelToolVideoActivity sel = started(home, SelToolVideoActivity.class).get();
        tap(sel.findViewById(R.id.rvVideoList), 0);
        sel.findViewById(R.id.tvConfirm).performClick();

        VideoHandleActivity cut = started(sel, VideoHandleActivity.class).get();
        // Confirm before any range is picked is refused.
        cut.findViewById(R.id.tvVideoHandleConfirm).performClick();
        assertEquals("Please choose a range to cut", toast());
        // tvTime1 picks a range; the cut file's path is left in GifMakeActivity.sVideoPath for the
        // next screen, and it lasts about 3.75 s.
        cut.findViewById(R.id.tvTime1).performClick();
        cut.findViewById(R.id.tvVideoHandleConfirm).performClick();
        awaitEnd(cut, "Please choose a range to cut");
        assertEquals("Cut done", toast());
        File piece = new File(GifMakeActivity.sVideoPath);
        assertEquals(3.75, seconds(piece), 0.15);

        GifMakeActivity make = started(cut, GifMakeActivity.class).get();
        ((TextView) make.findViewById(R.id.editText)).setText("HELLO GIF");
        // Row 2 of the colour list picks the red checked below.
        tap(make.findViewById(R.id.rvColor), 2);
        make.findViewById(R.id.tvGifMakeConfirm).performClick();
        awaitEnd(make, "Cut done");
        assertEquals("Saved", toast());
        started(make, HomeActivity.class);

        File out = only(Environment.DIRECTORY_PICTURES);
        assertEquals("GIF8", new String(Files.readAllBytes(out.toPath()), 0, 4, StandardCharsets.US_ASCII));
        // The text turned pixels of the cut to the chosen red (#E12D2D); in black it would not.
        byte[] before = firstFrame(piece);
        byte[] after = firstFrame(out);
        // Both first frames decode to the same byte count, so the GIF keeps the cut's frame size
        // and pixels can be compared by index.
        assertEquals(before.length, after.length);
        int red = 0;
        // Steps by 3 over RGB triples; & 0xFF reads Java's signed bytes as 0 to 255.
        for (int i = 0; i < after.length; i += 3) {
            int r = after[i] & 0xFF, g = after[i + 1] & 0xFF, b = after[i + 2] & 0xFF;
            int change = Math.abs(r - (before[i] & 0xFF)) + Math.abs(g - (before[i + 1] & 0xFF)) + Math.abs(b - (before[i + 2] & 0xFF));
            // A pixel counts when its channels moved by more than 150 in total and it is now
            // strongly red; for example 40,40,40 turning into 225,45,45 moves by 185+5+5 = 195 and
            // counts.
            if (change > 150 && r > 150 && g < 110 && b < 110) {
                red++;
            }
        }
        // More than 100 such pixels are needed.
        assertTrue("red text pixels: " + red, red > 100);
    }

    @Test
    public void convertFormatFromToolsTab() throws Exception {
        File src = video("clip.mp4", 2);
        // Gives the source a bitrate of 1 000 000 bit/s, that is 1000 kb/s, for the screen to read
        // through MediaMetadataRetriever.
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.tvTools).performClick();
        home.findViewById(R.id.ivUploadVideo).performClick();
        SelVideoActivity sel = started(home, SelVideoActivity.class).get();
        tap(sel.findViewById(R.id.rvVideoList), 0);

        VideoFormatActivity fmt = started(sel, VideoFormatActivity.class).get();
        assertEquals("clip.mp4", text(fmt, R.id.tvName));
        // Start before a format is picked is refused.
        fmt.findViewById(R.id.ivStart).performClick();
        assertEquals("Please choose a format", toast());
        // Option rows 1, 2, 0 and 2 of format, resolution, code and frame give the labels asserted
        // next.
        pick(fmt, R.id.tvFormat, 1);
        pick(fmt, R.id.tvResolution, 2);
        pick(fmt, R.id.tvCode, 0);
        pick(fmt, R.id.tvFrame, 2);
        assertEquals("avi 720p 250kb/s 15fps", text(fmt, R.id.tvFormat) + " " + text(fmt, R.id.tvResolution)
                + " " + text(fmt, R.id.tvCode) + " " + text(fmt, R.id.tvFrame));
        TestMedia.later(600);
        // The name label opens a rename dialog, and the new name becomes the output's base name.
        fmt.findViewById(R.id.tvName).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.etName)).setText("converted");
        rename.findViewById(R.id.tvConfirm).performClick();
        assertEquals("converted", text(fmt, R.id.tvName));
        TestMedia.later(600);
        fmt.findViewById(R.id.ivStart).performClick();
        // Start stays disabled while the conversion runs.
        assertFalse(fmt.findViewById(R.id.ivStart).isEnabled());
        awaitEnd(fmt, "Please choose a format");
        assertEquals("Conversion done", toast());
        started(fmt, HomeActivity.class);

        File out = only(Environment.DIRECTORY_MOVIES);
        // The output is named from the rename plus the chosen format's extension.
        assertEquals("converted.avi", out.getName());
        assertEquals("avi", probe(out, "format=format_name"));
        assertEquals("15/1", probe(out, "stream=r_frame_rate"));
        View player = fmt.findViewById(R.id.videoView);
        // The expected frame is 0.6 of the player view in each direction, truncated, then rounded
        // down to even: a 1005-pixel side gives 603, then 602.
        assertEquals((int) (0.6f * player.getWidth()) / 2 * 2 + "," + (int) (0.6f * player.getHeight()) / 2 * 2,
                probe(out, "stream=width,height"));
        // 250kb/s is a fifth of the source's rate; the encoder names its target in the file.
        assertTrue(new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1).contains("bitrate=200 "));

        // Again under the same name, at 5 fps: the new file is published beside the first.
        pick(fmt, R.id.tvFrame, 0);
        TestMedia.later(600);
        // Reset, so awaitEnd starts from "null" and the next toast counts as a change.
        ShadowToast.reset();
        fmt.findViewById(R.id.ivStart).performClick();
        awaitEnd(fmt, "null");
        started(fmt, HomeActivity.class);
        // Everything except the first output is the new file; exactly one exists, so the second
        // run under the same name did not replace the first.
        File[] movies = out.getParentFile().listFiles((dir, name) -> !name.equals("converted.avi"));
        assertEquals(1, movies.length);
        assertEquals("5/1", probe(movies[0], "stream=r_frame_rate"));
    }

    private static String probe(File f, String entry) throws Exception {
        // -select_streams v limits stream entries to the video stream; format entries are read as
        // usual.
        return run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", entry, "-of", "csv=p=0", f.getPath());
    }

    @Test
    public void failedWorkSaysSoAndStays() throws Exception {
        File src = video("gone.mp4", 2);
        // Each static path is set before its screen is built, and the file is deleted only once
        // all four exist, so only the later work meets the missing file.
        VideoGifActivity.sVideoPath = src.getPath();
        VideoGifActivity gif = Robolectric.buildActivity(VideoGifActivity.class).setup().get();
        VideoHandleActivity.sVideoPath = src.getPath();
        VideoHandleActivity cut = Robolectric.buildActivity(VideoHandleActivity.class).setup().get();
        VideoFormatActivity.sVideoPath = src.getPath();
        VideoFormatActivity fmt = Robolectric.buildActivity(VideoFormatActivity.class).setup().get();
        GifMakeActivity.sVideoPath = src.getPath();
        GifMakeActivity make = Robolectric.buildActivity(GifMakeActivity.class).setup().get();
        assertTrue(src.delete());

        gif.findViewById(R.id.tvVideoGifConfirm).performClick();
        // No toast has shown yet, hence "null"; each later wait passes the previous failure toast.
        awaitEnd(gif, "null");
        assertEquals("Making the GIF failed", toast());
        assertNull(shadowOf(gif).getNextStartedActivity());

        // tvTime2 picks a range, so the cut is attempted rather than refused.
        cut.findViewById(R.id.tvTime2).performClick();
        cut.findViewById(R.id.tvVideoHandleConfirm).performClick();
        awaitEnd(cut, "Making the GIF failed");
        assertEquals("Cut failed", toast());
        assertNull(shadowOf(cut).getNextStartedActivity());

        pick(fmt, R.id.tvFormat, 0);
        TestMedia.later(600);
        fmt.findViewById(R.id.ivStart).performClick();
        // Start is disabled during the attempt and enabled again after the failure, and nothing is
        // written to Movies; the directory may not exist, so null also passes.
        assertFalse(fmt.findViewById(R.id.ivStart).isEnabled());
        awaitEnd(fmt, "Cut failed");
        assertEquals("Conversion failed", toast());
        assertTrue(fmt.findViewById(R.id.ivStart).isEnabled());
        assertNull(shadowOf(fmt).getNextStartedActivity());
        File[] movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        assertTrue(movies == null || movies.length == 0);

        // The GIF step after the text is drawn, as saveGIF leads to it, on a video that is gone.
        make.showDialog(make.getString(R.string.saving));
        // saveGIF2 is private, so it is reached by reflection.
        ReflectionHelpers.callInstanceMethod(make, "saveGIF2");
        awaitEnd(make, "Conversion failed");
        assertEquals("Making the GIF failed", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(make).getNextStartedActivity());
    }
}
