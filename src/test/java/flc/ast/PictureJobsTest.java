/*
 * Robolectric tests that walk the picture flows from the home screen's file tab: the local list
 * grouped by day, the detail screen's collect, private copy, share and delete, picture albums with
 * their add screen, the collected list, and behaviour without all-files access. The static helpers
 * find views by position and are also used by AudioJobTest. Saved state is checked straight
 * through AlbumStore, and copies through the myPrivacyFile folder.
 */
package flc.ast;

import static flc.ast.TestMedia.started;
import static flc.ast.TestMedia.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.List;

import flc.ast.activity.AddPicActivity;
import flc.ast.activity.CollectPicActivity;
import flc.ast.activity.CollectPicDetailActivity;
import flc.ast.activity.LocalPicActivity;
import flc.ast.activity.PicAlbumActivity;
import flc.ast.activity.PicDetailActivity;
import queek.mike.player.R;
import util.AlbumStore;

@RunWith(RobolectricTestRunner.class)
public class PictureJobsTest {

    /**
     * Milliseconds in one day, used to put pictures on different days.
     */
    private static final long DAY = 86_400_000L;
    private static final long T0 = 1_700_000_000_000L;
    /**
     * Ids of the three picture cells in one inner row; cell indexes this array with n, so n must
     * be 0, 1 or 2.
     */
    private static final int[] CELLS = {R.id.rlSelPicture1, R.id.rlSelPicture2, R.id.rlSelPicture3};
    private File dir;

    @Before
    public void setUp() {
        TestMedia.install();
        // dir is the app's external Pictures folder; each test creates its pictures there.
        dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures");
    }

    /** The home screen with its file tab (picture page) open. */
    static HomeActivity fileTab() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The file tab holds the picture page; AudioJobTest also starts from here and switches to
        // audio.
        home.findViewById(R.id.tvFile).performClick();
        return home;
    }

    /** Picture n (0..2) of the first row of six of the day at position day. */
    static View cell(Activity a, int listId, int day, int n) {
        // Walks three levels: the day row at position day in listId, its inner rvSelPictureList,
        // then that list's first child and the cell inside; ViewGroup.getChildAt gives null for a
        // position not laid out, so asking for an absent day fails with a NullPointerException.
        RecyclerView days = a.findViewById(listId);
        RecyclerView inner = days.getChildAt(day).findViewById(R.id.rvSelPictureList);
        return inner.getChildAt(0).findViewById(CELLS[n]);
    }

    static int rows(Activity a, int listId) {
        // Counts row views laid out, so it can lag behind the adapter until a layout pass.
        return ((RecyclerView) a.findViewById(listId)).getChildCount();
    }

    static File[] privateFiles() {
        // listFiles gives null when myPrivacyFile has not been made yet, so call this only after a
        // copy.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "myPrivacyFile").listFiles();
    }

    @Test
    public void j6LocalPicturesByDayDetailCollectCopyShareDelete() throws Exception {
        // old.png is dated T0 and the other two two days later, one second apart: two day groups,
        // the newer day first holding new2.png in cell 0 and new.png in cell 1, so its cell 2 is
        // invisible.
        File old = TestMedia.image(dir, "old.png", T0);
        File recent = TestMedia.image(dir, "new.png", T0 + 2 * DAY);
        TestMedia.image(dir, "new2.png", T0 + 2 * DAY + 1000);
        HomeActivity home = fileTab();
        TestMedia.await(() -> text(home, R.id.tvLocalPictureNum).equals("3 pictures"));
        home.findViewById(R.id.ivLocalPictureImg).performClick();
        ActivityController<LocalPicActivity> localCtl = started(home, LocalPicActivity.class);
        LocalPicActivity local = localCtl.get();
        TestMedia.await(() -> rows(local, R.id.rvSelPicture) == 2);
        RecyclerView days = local.findViewById(R.id.rvSelPicture);
        // The two days are 48 hours apart, so they differ in any time zone; the expected header
        // uses the JVM's default zone.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(T0 + 2 * DAY);
        assertEquals(day, text(days.getChildAt(0), R.id.tvSelPictureDate));
        assertEquals(View.INVISIBLE, cell(local, R.id.rvSelPicture, 0, 2).getVisibility());

        cell(local, R.id.rvSelPicture, 0, 1).performClick();
        PicDetailActivity detail = started(local, PicDetailActivity.class).get();
        assertEquals(recent.getPath(), PicDetailActivity.imgPath);
        // The text and the icon both toggle the same state: the first adds the path, the second
        // takes it out again.
        detail.findViewById(R.id.tvPicDetailCollect).performClick();
        assertEquals(List.of(recent.getPath()), AlbumStore.getCollectPicList());
        assertEquals("Uncollect", text(detail, R.id.tvPicDetailCollect));
        detail.findViewById(R.id.ivPicDetailCollect).performClick();
        assertTrue(AlbumStore.getCollectPicList().isEmpty());

        detail.findViewById(R.id.tvPicDetailPrivacy).performClick();
        // The private copy keeps the .png extension and the original's byte length.
        File[] copies = privateFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".png"));
        assertEquals(recent.length(), copies[0].length());
        detail.findViewById(R.id.tvPicDetailShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        // The delete is checked only after TestMedia.later and the wait for the screen to finish;
        // old.png must survive it.
        detail.findViewById(R.id.tvPicDetailDelete).performClick();
        TestMedia.later(1000);
        TestMedia.await(detail::isFinishing);
        assertFalse(recent.exists());
        assertTrue(old.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // MediaStore drops the row of a deleted file; back in the list the day keeps one picture.
        TestMedia.ROWS.get("images").removeIf(row -> row.get("_data").equals(recent.getAbsolutePath()));
        // The test relies on resume to load the list again; afterwards the newer day holds only
        // new2.png, so cell 1 turns invisible.
        localCtl.pause().resume();
        TestMedia.await(() -> cell(local, R.id.rvSelPicture, 0, 1).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void j7AlbumMadeFilledThinnedAndDeleted() throws Exception {
        // a.png and b.png are one second apart, one day group: b.png, the newer, sits in cell 0
        // and a.png in cell 1.
        File a = TestMedia.image(dir, "a.png", T0);
        File b = TestMedia.image(dir, "b.png", T0 + 1000);
        HomeActivity home = fileTab();
        home.findViewById(R.id.ivAddAlbum).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New picture album", text(dialog, R.id.tvTitle));
        ((TextView) dialog.findViewById(R.id.etName)).setText("Trip");
        dialog.findViewById(R.id.tvConfirm).performClick();
        TestMedia.later(500);
        RecyclerView albums = home.findViewById(R.id.rvPicAlbum);
        TestMedia.await(() -> albums.getChildCount() == 1);
        assertEquals("Trip", text(albums.getChildAt(0), R.id.tvVideoAlbumItemName));

        albums.getChildAt(0).performClick();
        ActivityController<PicAlbumActivity> album = started(home, PicAlbumActivity.class);
        // A new album has no pictures, so its empty view shows.
        assertEquals(View.VISIBLE, album.get().findViewById(R.id.llNoData).getVisibility());
        album.get().findViewById(R.id.ivAdd).performClick();
        AddPicActivity add = started(album.get(), AddPicActivity.class).get();
        TestMedia.await(() -> rows(add, R.id.rvPicList) == 1);
        add.findViewById(R.id.tvConfirm).performClick();
        // Confirm with nothing chosen only toasts and leaves the screen open.
        assertEquals("Please choose pictures", ShadowToast.getTextOfLatestToast());
        // Cell 1 is a.png, so the album's stored list becomes [a].
        cell(add, R.id.rvPicList, 0, 1).performClick();
        assertEquals("Add (1)", text(add, R.id.tvConfirm));
        add.findViewById(R.id.tvConfirm).performClick();
        TestMedia.await(add::isFinishing);
        album.pause().resume();
        TestMedia.await(() -> rows(album.get(), R.id.rvPic) == 1);
        assertEquals(List.of(a.getPath()), AlbumStore.getPicLibraryList().get(0).getList());

        album.get().findViewById(R.id.ivAdd).performClick();
        AddPicActivity all = started(album.get(), AddPicActivity.class).get();
        TestMedia.await(() -> rows(all, R.id.rvPicList) == 1);
        // Select all picks both pictures and the add appends them in display order, b then a,
        // after what was there, keeping the duplicate: [a, b, a].
        all.findViewById(R.id.llAllSel).performClick();
        all.findViewById(R.id.tvConfirm).performClick();
        TestMedia.await(all::isFinishing);
        album.pause().resume();
        assertEquals(List.of(a.getPath(), b.getPath(), a.getPath()), AlbumStore.getPicLibraryList().get(0).getList());

        TestMedia.await(() -> rows(album.get(), R.id.rvPic) == 1);
        // The album shows one day row with b.png in cell 0; deleting it from the album drops that
        // one entry, leaving [a, a], keeps the file on disk and finishes the screen with no later
        // call.
        cell(album.get(), R.id.rvPic, 0, 0).performClick();
        PicDetailActivity detail = started(album.get(), PicDetailActivity.class).get();
        assertEquals(b.getPath(), PicDetailActivity.imgPath);
        detail.findViewById(R.id.tvPicDetailDelete).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(List.of(a.getPath(), a.getPath()), AlbumStore.getPicLibraryList().get(0).getList());
        assertTrue(b.exists());

        // Deleting the album needs the confirm in the dialog; afterwards no album is stored and
        // the screen finishes.
        album.get().findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogDeleteAlbumConfirm).performClick();
        assertTrue(album.get().isFinishing());
        assertTrue(AlbumStore.getPicLibraryList().isEmpty());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    /** Taps and select all agree on what is chosen, what is ticked and what the confirm counts. */
    @Test
    public void addPicSelectionFollowsTapsAndSelectAll() throws Exception {
        TestMedia.image(dir, "a.png", T0);
        TestMedia.image(dir, "b.png", T0 + 1000);
        AddPicActivity add = Robolectric.setupActivity(AddPicActivity.class);
        TestMedia.await(() -> rows(add, R.id.rvPicList) == 1);
        // Select all after one tap selects both rather than toggling, giving Add (2); a second
        // select all clears everything, ticks included.
        cell(add, R.id.rvPicList, 0, 0).performClick();
        add.findViewById(R.id.llAllSel).performClick();
        assertEquals("Add (2)", text(add, R.id.tvConfirm));
        TestMedia.await(() -> true);
        add.findViewById(R.id.llAllSel).performClick();
        TestMedia.await(() -> true);
        assertEquals("Add (0)", text(add, R.id.tvConfirm));
        assertEquals(View.GONE, cell(add, R.id.rvPicList, 0, 0).findViewById(R.id.ivSelPictureItemSel1).getVisibility());

        add.findViewById(R.id.llAllSel).performClick();
        TestMedia.await(() -> true);
        // After select all again, tapping a ticked cell deselects only it: the count drops to 1
        // and its tick goes.
        assertEquals(View.VISIBLE, cell(add, R.id.rvPicList, 0, 1).findViewById(R.id.ivSelPictureItemSel2).getVisibility());
        cell(add, R.id.rvPicList, 0, 1).performClick();
        TestMedia.await(() -> true);
        assertEquals("Add (1)", text(add, R.id.tvConfirm));
        assertEquals(View.GONE, cell(add, R.id.rvPicList, 0, 1).findViewById(R.id.ivSelPictureItemSel2).getVisibility());
    }

    @Test
    public void j8CollectedPictureShownThenUncollected() throws Exception {
        File a = TestMedia.image(dir, "a.png", T0);
        // The collected list is saved before the home screen opens, so its count, "1 pictures",
        // comes from the stored list.
        AlbumStore.saveCollectPicList(new ArrayList<>(List.of(a.getPath())));
        HomeActivity home = fileTab();
        assertEquals("1 pictures", text(home, R.id.tvCollectPictureNum));
        home.findViewById(R.id.ivCollectPictureImg).performClick();
        ActivityController<CollectPicActivity> list = started(home, CollectPicActivity.class);
        TestMedia.await(() -> rows(list.get(), R.id.rvCollectPicList) == 1);
        cell(list.get(), R.id.rvCollectPicList, 0, 0).performClick();
        CollectPicDetailActivity detail = started(list.get(), CollectPicDetailActivity.class).get();
        assertEquals(a.getPath(), CollectPicDetailActivity.imgPath);
        // On the collected detail the icon uncollects and closes the screen at once; after resume
        // the list's empty view shows.
        detail.findViewById(R.id.ivPicDetailCollect).performClick();
        assertTrue(detail.isFinishing());
        assertEquals("Removed from collection", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.tvNoData).getVisibility());
    }

    /** Without all-files access the count says so, the list stays hidden and delete keeps the file. */
    @Test
    public void picturesWithoutStorageAccess() throws Exception {
        File a = TestMedia.image(dir, "a.png", T0);
        Application app = RuntimeEnvironment.getApplication();
        // Setting the MANAGE_EXTERNAL_STORAGE app op to MODE_ERRORED takes away all-files access
        // for this app's uid.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertEquals("No permission", text(fileTab(), R.id.tvLocalPictureNum));
        LocalPicActivity local = Robolectric.setupActivity(LocalPicActivity.class);
        // Without access neither the list nor its empty view shows.
        assertEquals(View.GONE, local.findViewById(R.id.rvSelPicture).getVisibility());
        assertEquals(View.GONE, local.findViewById(R.id.llNoData).getVisibility());
        // The detail screen reads its picture from static fields, so they are set here since no
        // list screen opens it.
        PicDetailActivity.imgPath = a.getPath();
        PicDetailActivity.isAlbum = false;
        PicDetailActivity detail = Robolectric.setupActivity(PicDetailActivity.class);
        detail.findViewById(R.id.tvPicDetailDelete).performClick();
        // Even after later(2000) the file is kept and the screen stays open.
        TestMedia.later(2000);
        assertTrue(a.exists());
        assertFalse(detail.isFinishing());
    }

    /** On a collected picture delete only uncollects it; copy and share keep the original. */
    @Test
    public void collectedDetailDeleteCopyShareKeepFile() throws Exception {
        File a = TestMedia.image(dir, "a.png", T0);
        File b = TestMedia.image(dir, "b.png", T0);
        // Two paths are collected so the check after delete can show only a's entry gone.
        AlbumStore.saveCollectPicList(new ArrayList<>(List.of(a.getPath(), b.getPath())));
        CollectPicDetailActivity.imgPath = a.getPath();
        CollectPicDetailActivity detail = Robolectric.setupActivity(CollectPicDetailActivity.class);
        // The private copy of a collected picture toasts "Added" and matches a's length.
        detail.findViewById(R.id.tvPicDetailPrivacy).performClick();
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals(a.length(), privateFiles()[0].length());
        detail.findViewById(R.id.tvPicDetailShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        // Delete here uncollects a, finishes the screen and leaves a.png on disk; b.png stays
        // collected.
        detail.findViewById(R.id.tvPicDetailDelete).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(a.exists());
        assertEquals(List.of(b.getPath()), AlbumStore.getCollectPicList());
    }
}
