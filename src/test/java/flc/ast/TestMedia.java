package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test support: a MediaStore provider under authority "media" that answers from files a test made,
 * ffmpeg-made media with their metadata told to Robolectric's retriever and player, permissions,
 * waiting for background work, and reading screens.
 */
public final class TestMedia {

    /** Rows by collection ("images", "video", "audio"), each a column map. */
    static final Map<String, List<Map<String, Object>>> ROWS = new HashMap<>();
    /**
     * Milliseconds by absolute path, read back by the player shadow.
     */
    static final Map<String, Long> DURATIONS = new HashMap<>();
    /**
     * Never reset by install, so ids stay unique across tests in one run.
     */
    private static long nextId = 1;

    private TestMedia() {
    }

    /** Registers an empty media provider, lets media play for its real length, grants every permission. */
    public static void install() {
        // Static state outlives a test, so each test starts with no rows.
        ROWS.clear();
        DURATIONS.clear();
        Robolectric.setupContentProvider(Provider.class, "media");
        // Files not registered through known() play for 1000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(durationOf(ds), 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Covers the all-files access check as well as the runtime permissions.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static int durationOf(DataSource ds) {
        for (Map.Entry<String, Long> e : DURATIONS.entrySet()) {
            // Compares data sources rather than strings, so a player given the path still matches.
            if (ds.equals(DataSource.toDataSource(e.getKey()))) {
                return e.getValue().intValue();
            }
        }
        return 1000;
    }

    /** Makes a test video with ffmpeg (320x240, with sound) and registers it as a video. */
    public static File video(File dir, String name, double seconds) throws Exception {
        // Frames come from a 10 fps 320x240 test pattern, with a sine tone as sound. -shortest
        // ends the file at the shorter stream.
        File file = ffmpeg(new File(dir, name), "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p");
        // Fractions of a millisecond are dropped. 1.5 s gives 1500, and 0.0015 s gives 1.
        known(file, (long) (seconds * 1000), 320, 240);
        add("video", file, (long) (seconds * 1000));
        return file;
    }

    /** Makes a small PNG picture with ffmpeg and registers it as an image. */
    public static File image(File dir, String name, long modified) throws Exception {
        File file = ffmpeg(new File(dir, name), "-f", "lavfi", "-i", "color=c=red:size=64x48", "-frames:v", "1");
        // Must come before add(), which reads lastModified for the date columns.
        file.setLastModified(modified);
        add("images", file, 0);
        return file;
    }

    /** Makes a short sound file with ffmpeg and registers it as audio. */
    public static File audio(File dir, String name, double seconds) throws Exception {
        File file = ffmpeg(new File(dir, name), "-f", "lavfi", "-i", "sine=duration=" + seconds);
        // Audio has no picture, so its size is 0x0.
        known(file, (long) (seconds * 1000), 0, 0);
        add("audio", file, (long) (seconds * 1000));
        return file;
    }

    /** Tells Robolectric's retriever and player the length and size of a media file. */
    public static void known(File file, long durationMs, int width, int height) {
        String path = file.getAbsolutePath();
        DURATIONS.put(path, durationMs);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }

    static File ffmpeg(File out, String... args) throws Exception {
        out.getParentFile().mkdirs();
        // Needs ffmpeg on the PATH. -nostdin keeps it from waiting on input, and -y overwrites an
        // existing file of that name.
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-v", "error", "-y"));
        cmd.addAll(List.of(args));
        // ffmpeg takes the output path last.
        cmd.add(out.getAbsolutePath());
        java.lang.Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Any non-zero exit fails the test. inheritIO shows ffmpeg's errors in the test output.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed for " + out);
        }
        return out;
    }

    static void add(String collection, File file, long duration) {
        Map<String, Object> row = new HashMap<>();
        row.put("_id", nextId++);
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("_size", file.length());
        row.put("duration", duration);
        // MediaStore dates are in seconds. A file modified at 7000 ms gets 7.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        ROWS.computeIfAbsent(collection, k -> new ArrayList<>()).add(row);
    }

    /** Runs the main looper until the condition holds, letting background threads work meanwhile. */
    public static void await(BooleanSupplier condition) {
        // Fails after 60 seconds rather than hanging.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // Idles before checking, so results posted back from background threads are applied
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper across the given delay, e.g. for postDelayed work. */
    public static void later(long ms) {
        // Moves the clock forward and runs the tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Runs the screen that was started last from this one, after checking it is of that class. */
    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        // Consumes the intent. A second call yields the next start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the intent so its extras reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The view with that id in a view, a dialog or an activity. */
    public static View find(Object on, int id) {
        // Anything that is neither a View nor a Dialog is cast to Activity.
        return on instanceof View ? ((View) on).findViewById(id)
                : on instanceof Dialog ? ((Dialog) on).findViewById(id) : ((Activity) on).findViewById(id);
    }

    /** The text that view shows. */
    public static String text(Object on, int id) {
        return ((TextView) find(on, id)).getText().toString();
    }

    /** The item view at that adapter position, scrolled to and laid out. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Binding may happen after a layout pass, so the test waits for it.
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** MediaStore's stand-in for tests: newest first, delete by id removes the row and the file. */
    public static class Provider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        private static String collection(Uri uri) {
            List<String> seg = uri.getPathSegments();
            return seg.size() > 1 ? seg.get(1) : "";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Copied so the sort leaves the stored order alone.
            List<Map<String, Object>> rows = new ArrayList<>(ROWS.getOrDefault(collection(uri), new ArrayList<>()));
            // Newest first. List.sort is stable, so rows with the same second keep insertion
            // order.
            rows.sort((a, b) -> Long.compare((Long) b.get("date_added"), (Long) a.get("date_added")));
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "_size", "duration"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : rows) {
                // Only a selection starting with "_data" filters, matching the first argument's
                // exact path. Other selections and the sort argument are ignored.
                if (selection != null && selection.startsWith("_data") && args != null && !args[0].equals(row.get("_data"))) {
                    continue;
                }
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A column the row lacks reads as null.
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            long id = ContentUris.parseId(uri);
            List<Map<String, Object>> rows = ROWS.getOrDefault(collection(uri), new ArrayList<>());
            for (Map<String, Object> row : rows) {
                if ((Long) row.get("_id") == id) {
                    // Returning right after removing keeps the loop from reading the changed list.
                    rows.remove(row);
                    // The file goes with its row. The count is 1 even if the file delete fails.
                    new File((String) row.get("_data")).delete();
                    return 1;
                }
            }
            return 0;
        }

        /** Opens the row's file for reading, as MediaStore serves a content uri's bytes. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            long id = ContentUris.parseId(uri);
            for (Map<String, Object> row : ROWS.getOrDefault(collection(uri), new ArrayList<>())) {
                if ((Long) row.get("_id") == id) {
                    // Always read-only, whatever mode is asked for.
                    return ParcelFileDescriptor.open(new File((String) row.get("_data")), ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
            throw new FileNotFoundException(uri.toString());
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
