/*
 * Robolectric tests that drive the video screens as a user would: the local video list with its
 * sort sheet and row menu, the landscape player, video albums and collected videos. Each test
 * writes real clips into the app's Movies files directory through TestMedia. It reaches screens by
 * clicking views and taking the started activity, then checks rows, toasts, dialogs, files on disk
 * and AlbumStore contents. The helpers click and then wait, returning the newest dialog, so calls
 * chain from a menu to its action. Player tests fill PlayLandscapeActivity's static list, type and
 * position, and VideoAlbumActivity.albumId, before the screen is built.
 */
package flc.ast;

import static flc.ast.TestMedia.find;
import static flc.ast.TestMedia.started;
import static flc.ast.TestMedia.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.picselect.entity.SelectMediaEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flc.ast.activity.AddVideoActivity;
import flc.ast.activity.CollectVideoActivity;
import flc.ast.activity.LocalVideoActivity;
import flc.ast.activity.PlayLandscapeActivity;
import flc.ast.activity.VideoAlbumActivity;
import flc.ast.bean.MyAlbumBean;
import m.SizeFormatter;
import media.MediaQuery;
import queek.mike.player.R;
import util.AlbumStore;

/** Local videos, the player, video albums and collected videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Movies directory under the app's external files, set in setUp; every clip a test makes goes
     * here, so renamed and deleted files are checked against it.
     */
    private File dir;

    @Before
    public void setUp() {
        // Runs first in each test, before the directory is read and before any clip or screen is
        // made.
        TestMedia.install();
        dir = app.getExternalFilesDir("Movies");
    }

    /**
     * Clicks the view with this id inside on (callers pass activities, dialogs and row views),
     * waits once through TestMedia.await, then returns the latest dialog Robolectric has seen; if
     * the click opened none, that is whichever dialog was shown before.
     */
    private static Dialog click(Object on, int id) {
        find(on, id).performClick();
        TestMedia.await(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits until exactly rows children are laid out, so one call both waits for an async load and
     * pins the row count.
     */
    private static RecyclerView list(Activity ac, int id, int rows) {
        RecyclerView rv = ac.findViewById(id);
        TestMedia.await(() -> rv.getChildCount() == rows);
        return rv;
    }

    /**
     * Reads the name label of each laid-out row in display order; rows scrolled out of view are
     * not children, which does not arise with the two or three clips used here.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(text(rv.getChildAt(i), R.id.tvSelVideoItemName));
        }
        return out;
    }

    /**
     * Opens a row's menu through its edit icon; a test may reuse the returned dialog for more than
     * one action.
     */
    private static Dialog menu(RecyclerView rv, int row) {
        return click(rv.getChildAt(row), R.id.ivSelVideoItemEdit);
    }

    /**
     * The home icon starts LocalVideoActivity; started() hands back its controller, whose activity
     * is returned.
     */
    private static LocalVideoActivity openLocal(HomeActivity home) {
        home.findViewById(R.id.ivLocalVideoImg).performClick();
        return started(home, LocalVideoActivity.class).get();
    }

    /**
     * Opens the sort and layout sheet from tvRank, then taps the option with this id inside that
     * sheet.
     */
    private static void sheet(LocalVideoActivity local, int id) {
        click(click(local, R.id.tvRank), id);
    }

    /**
     * Fills the name field and confirms; the returned latest dialog lets callers check whether a
     * rejected name kept it open.
     */
    private static Dialog type(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        return click(dialog, R.id.tvConfirm);
    }

    /**
     * Resource id that the ImageView's current drawable was created from, which lets tests tell
     * icon states apart.
     */
    private static int icon(Object on, int id) {
        return shadowOf(((ImageView) find(on, id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Holds the files copied by the folder action; listFiles gives null while the directory is
     * absent, so callers index it only after an "Added" toast.
     */
    private File[] privateFiles() {
        return new File(app.getExternalFilesDir(null), "myPrivacyVideo").listFiles();
    }

    /** Makes videos 1 s, 2 s, ... long; returns them from MediaStore by name. */
    private List<SelectMediaEntity> videos(String... names) throws Exception {
        for (int i = 0; i < names.length; i++) {
            TestMedia.video(dir, names[i], i + 1);
        }
        List<SelectMediaEntity> all = MediaQuery.queryMedia(app, 2);
        // Sorting by name makes index 0 a.mp4 whatever order the MediaStore query returns.
        all.sort((x, y) -> x.getMediaName().compareTo(y.getMediaName()));
        return all;
    }

    /** Which entries of the play list are marked as playing. */
    private static List<Boolean> marks() {
        // Reads the player's static list directly, so it reflects entries the player has removed.
        List<Boolean> out = new ArrayList<>();
        for (SelectMediaEntity entity : PlayLandscapeActivity.listPlay) {
            out.add(entity.isChecked());
        }
        return out;
    }

    private static PlayLandscapeActivity player(int type, List<SelectMediaEntity> list, int pos) {
        // A copy, so removals by the player leave the caller's list alone; later tests still read
        // all.get(0) after a delete.
        PlayLandscapeActivity.listPlay = new ArrayList<>(list);
        // Tests pair type 0 with a plain list, 1 with the album named by
        // VideoAlbumActivity.albumId and 2 with the collected list.
        PlayLandscapeActivity.type = type;
        PlayLandscapeActivity.selPlayPos = pos;
        // The statics are set before setup, so the screen finds them in place as it is created.
        return Robolectric.buildActivity(PlayLandscapeActivity.class).setup().get();
    }

    @Test
    public void localVideosListSortStyleAndMenu() throws Exception {
        File small = TestMedia.video(dir, "b.mp4", 2);
        File big = TestMedia.video(dir, "a.mp4", 4);
        // With a longer and older than b, the four sort keys give the alternating orders asserted
        // below: title a, b; size b, a; time a, b (older first); length b, a (shorter first).
        small.setLastModified(big.lastModified() + 60_000);
        LocalVideoActivity local = openLocal(Robolectric.setupActivity(HomeActivity.class));
        RecyclerView rv = list(local, R.id.rvVideoList, 2);
        sheet(local, R.id.tvTitle);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(rv));
        // a.mp4 is 4 s long, shown in minutes and seconds as 00:04.
        assertEquals("00:04", text(rv.getChildAt(0), R.id.tvSelVideoItemDuration));
        assertEquals(SizeFormatter.format(big.length(), 0), text(rv.getChildAt(0), R.id.tvSelVideoItemSize));
        sheet(local, R.id.tvSize);
        assertEquals(Arrays.asList("b.mp4", "a.mp4"), names(rv));
        sheet(local, R.id.tvTime);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(rv));
        sheet(local, R.id.tvLong);
        assertEquals(Arrays.asList("b.mp4", "a.mp4"), names(rv));
        sheet(local, R.id.tvGrid);
        // The grid and list options swap the layout manager of the same RecyclerView.
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        sheet(local, R.id.tvList);
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);

        // After the length sort the shorter b.mp4 is row 0, so this menu and the file actions
        // below act on small.
        Dialog menu = menu(rv, 0);
        assertEquals("b.mp4", text(menu, R.id.tvVideoName));
        // Collect toggles on the same open menu: the first tap stores the path and toasts, the
        // second removes it again.
        click(menu, R.id.ivVideoCollect);
        assertEquals("Collected", ShadowToast.getTextOfLatestToast());
        assertEquals(small.getPath(), AlbumStore.getCollectVideoList().get(0).getPath());
        click(menu, R.id.ivVideoCollect);
        assertTrue(AlbumStore.getCollectVideoList().isEmpty());
        // The folder action copies the file into myPrivacyVideo; only equal length and an .mp4
        // ending are checked, not the name itself.
        click(menu, R.id.tvFolder);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals(small.length(), privateFiles()[0].length());
        assertTrue(privateFiles()[0].getName().endsWith(".mp4"));
        // A fresh menu is opened for each further action; its info dialog shows the clip's
        // resolution.
        assertEquals("320 x 240", text(click(menu(rv, 0), R.id.tvInfo), R.id.tvResolution));
        click(menu(rv, 0), R.id.tvShare);
        // Share starts a chooser intent rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(local).getNextStartedActivity().getAction());
        // Row 1 is a.mp4; the clock is moved on a second, then the test waits for both the toast
        // and a single remaining row before checking that the file itself is gone.
        click(menu(rv, 1), R.id.tvDelete);
        TestMedia.later(1000);
        TestMedia.await(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()) && rv.getChildCount() == 1);
        assertFalse(big.exists());
        // A blank name is refused with a toast and the dialog stays open; a real name renames the
        // file on disk and keeps its .mp4 extension.
        Dialog rename = click(menu(rv, 0), R.id.tvRename);
        assertTrue(type(rename, " ").isShowing());
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        type(rename, "clip");
        assertTrue(new File(dir, "clip.mp4").exists());
        assertFalse(small.exists());
    }

    @Test
    public void withoutStorageAccessThePromptShowsUntilGranted() throws Exception {
        TestMedia.video(dir, "a.mp4", 1);
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        String op = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE;
        // Sets the all-files access app-op to errored for this app, so the screen opens without
        // storage access.
        ops.setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        LocalVideoActivity local = openLocal(Robolectric.setupActivity(HomeActivity.class));
        View prompt = local.findViewById(R.id.llVideoNoPermission);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // A tap while access is still denied keeps the list hidden.
        prompt.performClick();
        assertEquals(View.GONE, local.findViewById(R.id.rvVideoList).getVisibility());
        // Once the op is allowed, the same tap hides the prompt and loads the one clip.
        ops.setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        prompt.performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(Arrays.asList("a.mp4"), names(list(local, R.id.rvVideoList, 1)));
    }

    @Test
    public void playerFromLocalListSeekDeleteRenameAndClear() throws Exception {
        // a, b and c last 1, 2 and 3 s.
        videos("a.mp4", "b.mp4", "c.mp4");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.ivLocalVideoImg).performClick();
        ActivityController<LocalVideoActivity> localCtl = started(home, LocalVideoActivity.class);
        LocalVideoActivity local = localCtl.get();
        RecyclerView rv = list(local, R.id.rvVideoList, 3);
        // Title order makes row 1 b.mp4, so the player starts in the middle of a three-entry list.
        sheet(local, R.id.tvTitle);
        rv.getChildAt(1).performClick();
        PlayLandscapeActivity play = started(local, PlayLandscapeActivity.class).get();
        VideoView video = play.findViewById(R.id.videoView);
        assertEquals("b.mp4", text(play, R.id.titleText));
        assertTrue(video.isPlaying());
        // From b, the first next reaches c; the second finds no later entry, toasts and stays on
        // c.
        click(play, R.id.ivPlayNext);
        click(play, R.id.ivPlayNext);
        assertEquals("c.mp4", text(play, R.id.titleText));
        assertEquals("This is the last video", ShadowToast.getTextOfLatestToast());
        // Three steps back go from c to b to a, and the third toasts at the start.
        click(play, R.id.ivPlayLast);
        click(play, R.id.ivPlayLast);
        click(play, R.id.ivPlayLast);
        assertEquals("a.mp4", text(play, R.id.titleText));
        assertEquals("This is the first video", ShadowToast.getTextOfLatestToast());
        // Each tap cycles the speed label from 1x: 2x, 0.5x, then back to 1x.
        for (String speed : new String[]{"2x", "0.5x", "1x"}) {
            click(play, R.id.tvPlaySpeed);
            assertEquals(speed, text(play, R.id.tvPlaySpeed));
        }
        // The panel lists all three entries; picking row 2 switches both the title and the
        // VideoView path to c.mp4.
        click(play, R.id.ivPlayList);
        RecyclerView panel = list(play, R.id.playRecycler, 3);
        panel.getChildAt(2).performClick();
        assertEquals("c.mp4", text(play, R.id.titleText));
        assertEquals(new File(dir, "c.mp4").getPath(), shadowOf(video).getVideoPath());
        SeekBar bar = play.findViewById(R.id.seekBar);
        // The seek bar works in milliseconds: c lasts 3 s, so its max is 3000.
        assertEquals(3000, bar.getMax());
        bar.setProgress(1500);
        // Releasing the bar seeks the video to the bar's progress, 1500 ms; half a second later
        // the progress still reads 1500.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(1500, video.getCurrentPosition());
        TestMedia.later(500);
        assertEquals(1500, bar.getProgress());

        // Deleting the playing c leaves a and b, with a now marked as playing, as the two-entry
        // marks show.
        click(play, R.id.tvDelete);
        TestMedia.later(1000);
        TestMedia.await(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(true, false), marks());
        // Rename acts on the playing a: the title drops the extension while the info panel and the
        // file keep .mp4.
        type(click(play, R.id.tvRename), "clip");
        assertEquals("clip", text(play, R.id.titleText));
        click(play, R.id.ivPlayInfo);
        assertEquals("clip.mp4", text(play, R.id.nameText));
        assertEquals(SizeFormatter.format(new File(dir, "clip.mp4").length(), 0), text(play, R.id.sizeText));
        // b.mp4 already exists, so renaming to b changes neither the title nor the file.
        type(click(play, R.id.tvRename), "b");
        assertEquals("clip", text(play, R.id.titleText));
        assertTrue(new File(dir, "clip.mp4").exists());

        // Clearing empties the play list; after that every action only toasts.
        click(play, R.id.tvPlayClear);
        assertEquals(0, panel.getChildCount());
        for (int id : new int[]{R.id.ivPlayShare, R.id.tvFolder, R.id.tvRename, R.id.tvDelete}) {
            // Reset so each checked toast comes from its own click.
            ShadowToast.reset();
            click(play, id);
            assertEquals("Nothing here yet", ShadowToast.getTextOfLatestToast());
        }
        // Pause and resume reload the list from disk: c is gone and a is now clip.mp4, leaving two
        // rows, and a tap on the first still opens that clip by name.
        play.finish();
        localCtl.pause().resume();
        list(local, R.id.rvVideoList, 2);
        String first = names(rv).get(0);
        rv.getChildAt(0).performClick();
        assertEquals(first, text(started(local, PlayLandscapeActivity.class).get(), R.id.titleText));
    }

    @Test
    public void playerTapLockSpeedCompletionAndRowRemoval() throws Exception {
        // Type 0 list of a, b and c, starting at b.
        PlayLandscapeActivity play = player(0, videos("a.mp4", "b.mp4", "c.mp4"), 1);
        ComponentName landscape = new ComponentName(app, PlayLandscapeActivity.class);
        // The manifest fixes this screen to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getPackageManager().getActivityInfo(landscape, 0).screenOrientation);
        View top = play.findViewById(R.id.topBar);
        VideoView video = play.findViewById(R.id.videoView);
        // Lock hides the top bar, and the tap on the video made while locked changes nothing.
        click(play, R.id.ivPlayLock);
        assertEquals(View.GONE, top.getVisibility());
        video.performClick();
        click(play, R.id.ivPlayLock);
        assertEquals(View.VISIBLE, top.getVisibility());
        // The tap while locked was ignored, so this one hides the bars.
        video.performClick();
        assertEquals(View.GONE, top.getVisibility());

        // One speed tap selects 2x; the stub player below keeps whatever params it is given in a
        // one-slot array, so the anonymous class can replace them and the test can read them.
        click(play, R.id.tvPlaySpeed);
        PlaybackParams[] params = {new PlaybackParams()};
        MediaPlayer mp = new MediaPlayer() {
            @Override
            public PlaybackParams getPlaybackParams() {
                return params[0];
            }

            @Override
            public void setPlaybackParams(PlaybackParams p) {
                params[0] = p;
            }

            // Overridden to do nothing on this bare player.
            @Override
            public void seekTo(int ms) {
            }
        };
        // Preparing applies the chosen 2x to the player.
        shadowOf(video).getOnPreparedListener().onPrepared(mp);
        assertEquals(2f, params[0].getSpeed(), 0f);

        // Completion on b moves on to c and marks only c.
        shadowOf(video).getOnCompletionListener().onCompletion(mp);
        assertEquals("c.mp4", text(play, R.id.titleText));
        assertEquals(Arrays.asList(false, false, true), marks());
        // Completion on the last entry stays on c and sets the start button to abof.
        shadowOf(video).getOnCompletionListener().onCompletion(mp);
        assertEquals("c.mp4", text(play, R.id.titleText));
        assertEquals(R.drawable.abof, icon(play, R.id.ivPlayStart));

        // Removing row 0 (a) leaves b and c with c playing, so one step back reaches b.
        click(play, R.id.ivPlayList);
        click(list(play, R.id.playRecycler, 3).getChildAt(0), R.id.tvPlayListItemDelete);
        click(play, R.id.ivPlayLast);
        assertEquals("b.mp4", text(play, R.id.titleText));
        // Back on c, removing row 1 takes out the playing entry; with one row left, stepping back
        // toasts at the start.
        click(play, R.id.ivPlayNext);
        click(list(play, R.id.playRecycler, 2).getChildAt(1), R.id.tvPlayListItemDelete);
        click(play, R.id.ivPlayLast);
        assertEquals("This is the first video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerMorePanelDeletesFromWhereItWasStarted() throws Exception {
        List<SelectMediaEntity> all = videos("a.mp4", "b.mp4", "c.mp4");
        // Type 0 from a: the more panel's delete removes a's file, moves on to b and closes the
        // dialog.
        PlayLandscapeActivity play = player(0, all, 0);
        click(play, R.id.ivPlayMore);
        click(play, R.id.tvDelete);
        TestMedia.later(1000);
        TestMedia.await(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(all.get(0).getPath()).exists());
        assertEquals("b.mp4", text(play, R.id.titleText));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // two is a view of all holding b and c; album 1 stores them, and albumId points the player
        // at that album.
        List<SelectMediaEntity> two = all.subList(1, 3);
        AlbumStore.saveVideoAlbumList(Arrays.asList(new MyAlbumBean("1", "x", two)));
        VideoAlbumActivity.albumId = "1";
        // Type 1 starting at c: delete takes c out of the stored album, leaving only b, and out of
        // the play list.
        play = player(1, two, 1);
        click(play, R.id.ivPlayList);
        list(play, R.id.playRecycler, 2);
        click(play, R.id.tvDelete);
        assertEquals(Arrays.asList(all.get(1)), AlbumStore.getVideoAlbumList().get(0).getList());
        list(play, R.id.playRecycler, 1);

        // The collection is in another order than the play list; the playing video goes.
        AlbumStore.saveCollectVideoList(two);
        // Index 0 here is c, which is index 1 in the saved collection; only c leaves the
        // collection, and b plays next.
        play = player(2, Arrays.asList(all.get(2), all.get(1)), 0);
        click(play, R.id.ivPlayList);
        list(play, R.id.playRecycler, 2);
        click(play, R.id.tvDelete);
        assertEquals(Arrays.asList(all.get(1)), AlbumStore.getCollectVideoList());
        assertEquals("b.mp4", text(play, R.id.titleText));
        list(play, R.id.playRecycler, 1);
    }

    @Test
    public void albumFromHomeTakesTwoVideosPlaysAndDeletes() throws Exception {
        videos("a.mp4", "b.mp4", "c.mp4");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The add dialog names a new album Trip; half a second passes before the home grid shows
        // it.
        type(click(home, R.id.tvAdd), "Trip");
        TestMedia.later(500);
        RecyclerView grid = list(home, R.id.rvVideoAlbum, 1);
        assertEquals("Trip", text(grid.getChildAt(0), R.id.tvVideoAlbumItemName));
        grid.getChildAt(0).performClick();
        ActivityController<VideoAlbumActivity> albumCtl = started(home, VideoAlbumActivity.class);
        VideoAlbumActivity album = albumCtl.get();
        assertEquals("Trip", text(album, R.id.tvAlbumName));
        // The add screen lists all three clips, and confirming with none selected is refused with
        // a toast.
        click(album, R.id.ivAdd);
        AddVideoActivity add = started(album, AddVideoActivity.class).get();
        RecyclerView rv = list(add, R.id.rvVideoList, 3);
        click(add, R.id.tvConfirm);
        assertEquals("Please choose a video", ShadowToast.getTextOfLatestToast());
        // Rows 0 and 2 are picked, and the confirm label counts them.
        rv.getChildAt(0).performClick();
        rv.getChildAt(2).performClick();
        // Row 2's name is kept to check which clip the album plays later.
        String second = text(rv.getChildAt(2), R.id.tvAddVideoItemName);
        assertEquals("Add (2)", text(add, R.id.tvConfirm));
        click(add, R.id.tvConfirm);
        TestMedia.await(add::isFinishing);
        // Pause and resume reload the album with two rows; row 1 is the second pick, and the
        // player marks it as the second of two entries.
        albumCtl.pause().resume();
        list(album, R.id.rvVideoList, 2).getChildAt(1).performClick();
        assertEquals(second, text(started(album, PlayLandscapeActivity.class).get(), R.id.titleText));
        assertEquals(Arrays.asList(false, true), marks());
        // Confirming the delete dialog finishes the album screen and empties the stored album
        // list.
        click(click(album, R.id.ivDelete), R.id.ivDialogDeleteAlbumConfirm);
        assertTrue(album.isFinishing());
        assertTrue(AlbumStore.getVideoAlbumList().isEmpty());
    }

    @Test
    public void addVideoSelectAllAppendsAndDeleteKeepsOtherAlbums() throws Exception {
        List<SelectMediaEntity> all = videos("a.mp4", "b.mp4");
        // Album 1 already holds a; album 2 is empty.
        AlbumStore.saveVideoAlbumList(Arrays.asList(new MyAlbumBean("1", "x", all.subList(0, 1)),
                new MyAlbumBean("2", "y", new ArrayList<>())));
        VideoAlbumActivity.albumId = "1";
        AddVideoActivity add = Robolectric.setupActivity(AddVideoActivity.class);
        list(add, R.id.rvVideoList, 2);
        // Select all toggles: all, then none, then all again.
        click(add, R.id.llAllSel);
        assertEquals("Add (2)", text(add, R.id.tvConfirm));
        click(add, R.id.llAllSel);
        assertEquals("Add (0)", text(add, R.id.tvConfirm));
        click(add, R.id.llAllSel);
        click(add, R.id.tvConfirm);
        TestMedia.await(add::isFinishing);
        // Adding both clips to an album that holds a gives three entries, so a is stored twice
        // rather than merged.
        assertEquals(3, AlbumStore.getVideoAlbumList().get(0).getList().size());

        VideoAlbumActivity album = Robolectric.setupActivity(VideoAlbumActivity.class);
        list(album, R.id.rvVideoList, 3);
        // Deleting album 1 leaves album 2 in place as the only album.
        click(click(album, R.id.ivDelete), R.id.ivDialogDeleteAlbumConfirm);
        assertEquals("y", AlbumStore.getVideoAlbumList().get(0).getName());
        assertEquals(1, AlbumStore.getVideoAlbumList().size());
    }

    @Test
    public void collectedVideosShowPlayCopyAndUncollect() throws Exception {
        videos("a.mp4", "b.mp4");
        ActivityController<HomeActivity> homeCtl = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeCtl.get();
        LocalVideoActivity local = openLocal(home);
        RecyclerView rv = list(local, R.id.rvVideoList, 2);
        sheet(local, R.id.tvTitle);
        // Collect a and dismiss that menu, then reopen menus to read each row's icon: the
        // collected a shows ayishoucang, while b still shows ashoucang.
        click(menu(rv, 0), R.id.ivVideoCollect).dismiss();
        // Each video's menu shows its own collect state.
        assertEquals(R.drawable.ayishoucang, icon(menu(rv, 0), R.id.ivVideoCollect));
        Dialog other = menu(rv, 1);
        assertEquals(R.drawable.ashoucang, icon(other, R.id.ivVideoCollect));
        click(other, R.id.ivVideoCollect);
        // Home reads the count when it resumes, so it is paused and resumed before two collected
        // videos are checked.
        homeCtl.pause().resume();
        assertEquals("2 videos", text(home, R.id.tvCollectVideoNum));

        click(home, R.id.ivCollectVideoImg);
        CollectVideoActivity collect = started(home, CollectVideoActivity.class).get();
        RecyclerView crv = list(collect, R.id.rvCollectVideoList, 2);
        // The collected rows list a, then b.
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(crv));
        crv.getChildAt(0).performClick();
        assertEquals("a.mp4", text(started(collect, PlayLandscapeActivity.class).get(), R.id.titleText));
        // a is 1 s long, shown as 00:01.
        assertEquals("00:01", text(click(menu(crv, 0), R.id.tvInfo), R.id.tvDuration));
        // Past an hour the minutes go on counting.
        TestMedia.known(new File(dir, "a.mp4"), 3_723_000, 320, 240);
        // 3 723 000 ms is 3723 s, which is 62 min 3 s.
        assertEquals("62:03", text(click(menu(crv, 0), R.id.tvInfo), R.id.tvDuration));
        // Share, folder copy and collect work from this menu as they do on the local list.
        click(menu(crv, 0), R.id.tvShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(collect).getNextStartedActivity().getAction());
        click(menu(crv, 0), R.id.tvFolder);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertTrue(privateFiles()[0].getName().endsWith(".mp4"));
        // Uncollecting removes the row at once; after the last one, the empty label shows and the
        // store is empty.
        click(menu(crv, 0), R.id.ivVideoCollect);
        assertEquals(Arrays.asList("b.mp4"), names(list(collect, R.id.rvCollectVideoList, 1)));
        click(menu(crv, 0), R.id.ivVideoCollect);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.tvNoData).getVisibility());
        assertTrue(AlbumStore.getCollectVideoList().isEmpty());
    }
}
