/*
 * Exercises the private file screen over the myPrivacyFile folder, with media made by TestMedia
 * and a fake MediaStore installed before each test. Pictures are listed in rows of up to six
 * cells, split into two lines of three, while the audio tab lists one file per row with an inline
 * player. Tapping a picture stores its path in PriPicDetailActivity.imgPath and starts that detail
 * screen, whose collect, share, delete and move actions are checked against AlbumStore, started
 * intents and the files on disk. Deletes and moves end after delayed work, so tests advance the
 * looper and then await a visible result.
 */
package flc.ast;

import static flc.ast.TestMedia.row;
import static flc.ast.TestMedia.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import flc.ast.activity.PriPicDetailActivity;
import flc.ast.activity.PrivacyFileActivity;
import queek.mike.player.R;
import stark.common.basic.utils.SPUtil;
import util.AlbumStore;
import util.BitmapUtil;
import util.StorageDirs;

/** Pictures and audio of the private file folder. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFilesTest {

    /**
     * Private folder under the storage root; ffmpeg's helper creates it when the first file is
     * made.
     */
    private File dir;

    @Before
    public void setUp() {
        // Clears the fake MediaStore rows and durations and grants media and storage permissions,
        // so state from an earlier test does not carry over.
        TestMedia.install();
        dir = new File(StorageDirs.getRootPath() + "/myPrivacyFile");
    }

    /**
     * Makes count PNGs named p0, p1 and so on, last modified at 0, 1000, 2000 ms, then returns
     * every image in the folder, including ones made before this call; BitmapUtil.isImage leaves
     * out audio and other files.
     */
    private List<File> pictures(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            TestMedia.image(dir, "p" + i + ".png", 1000L * i);
        }
        List<File> list = new ArrayList<>();
        for (File f : dir.listFiles()) {
            if (BitmapUtil.isImage(f)) {
                list.add(f);
            }
        }
        return list;
    }

    @Test
    public void picturesInRowsOfSixOpenDetailThatCollectsSharesAndRemoves() throws Exception {
        // Eight pictures make two rows: six in the first, two in the second.
        List<File> pics = pictures(8);
        TestMedia.audio(dir, "song.wav", 2);
        ActivityController<PrivacyFileActivity> controller = Robolectric.buildActivity(PrivacyFileActivity.class).setup();
        PrivacyFileActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rvPrivacy);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.rlSelPicture6).getVisibility());
        // Row 1 holds only the seventh and eighth pictures, so cell 3 is hidden but keeps its
        // place and the whole second line of cells 4 to 6 is gone.
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.rlSelPicture3).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.llSelPictureItemView2).getVisibility());
        row(rv, 1).findViewById(R.id.rlSelPicture2).performClick();
        // Cell 2 of row 1 is the eighth picture, index 7; the tap stores its path in a static
        // field that the detail screen reads.
        assertEquals(pics.get(7).getPath(), PriPicDetailActivity.imgPath);

        // Builds the detail screen from the intent the list started.
        PriPicDetailActivity detail = TestMedia.started(activity, PriPicDetailActivity.class).get();
        detail.findViewById(R.id.tvPriPicDetailCollect).performClick();
        // Collecting toggles: the text tap adds the path and relabels the button, and the icon tap
        // takes it out again.
        assertEquals(detail.getString(R.string.cancel_collect), text(detail, R.id.tvPriPicDetailCollect));
        assertEquals(List.of(pics.get(7).getPath()), AlbumStore.getCollectPicList());
        detail.findViewById(R.id.ivPriPicDetailCollect).performClick();
        assertTrue(AlbumStore.getCollectPicList().isEmpty());
        detail.findViewById(R.id.tvPriPicDetailShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.tvPriPicDetailDelete).performClick();
        // Advances 1000 ms of delayed work on the main looper, then polls until the detail screen
        // is finishing.
        TestMedia.later(1000);
        TestMedia.await(detail::isFinishing);
        assertFalse(pics.get(7).exists());

        activity.findViewById(R.id.tvAudio).performClick();
        // The audio tab lists only song.wav; the pictures are not among its rows.
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        assertEquals("song.wav", text(activity, R.id.tvPlayName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPlay).getVisibility());
        // Tapping the row starts playback and shows the player bar; ivPlay pauses, and the second
        // tap resumes.
        assertTrue(activity.mAudioPlayer.isPlaying());
        activity.findViewById(R.id.ivPlay).performClick();
        assertFalse(activity.mAudioPlayer.isPlaying());
        activity.findViewById(R.id.ivPlay).performClick();
        // Tearing the list screen down stops playback that was running.
        controller.pause().stop().destroy();
        assertFalse(activity.mAudioPlayer.isPlaying());
    }

    /** Move out publishes the picture and removes the private copy, which the list drops on return. */
    @Test
    public void moveOutPublishesPictureAndRemovesPrivateCopy() throws Exception {
        List<File> pics = pictures(1);
        ActivityController<PrivacyFileActivity> controller = Robolectric.buildActivity(PrivacyFileActivity.class).setup();
        PrivacyFileActivity activity = controller.get();
        // The only picture sits in cell 1 of row 0.
        row(activity.findViewById(R.id.rvPrivacy), 0).findViewById(R.id.rlSelPicture1).performClick();
        // Paused and stopped as when the detail screen covers it, so the restart below runs the
        // list's return path.
        controller.pause().stop();
        PriPicDetailActivity detail = TestMedia.started(activity, PriPicDetailActivity.class).get();
        detail.findViewById(R.id.tvPriPicDetailMove).performClick();
        TestMedia.later(1000);
        TestMedia.await(detail::isFinishing);
        assertFalse(pics.get(0).exists());
        // Moving copies the file under its own name into the public Pictures folder and removes
        // the private one.
        File dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(dest, pics.get(0).getName()).exists());
        // On return the list reloads and, with the folder now empty, shows no data.
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
    }

    /** The last, shorter row is drawn in a row that held six pictures and hides what it lacks. */
    @Test
    public void reusedRowsHideCellsTheirAlbumLacks() throws Exception {
        // 38 pictures fill six rows of six and two cells of a seventh; each pass below adds one
        // picture, giving 39, 40 and 41 in all.
        pictures(38);
        // With three, four and five pictures in the last row: the second line, cell 5 and cell 6.
        int[][] hidden = {{R.id.llSelPictureItemView2, View.GONE}, {R.id.rlSelPicture5, View.INVISIBLE},
                {R.id.rlSelPicture6, View.INVISIBLE}};
        for (int[] cell : hidden) {
            // Files accumulate across passes; the view id only makes each name unique.
            TestMedia.image(dir, "q" + cell[0] + ".png", 0);
            // A fresh screen each pass reads the whole folder again; 39 to 41 pictures all round
            // up to 7 rows of six.
            RecyclerView rv = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get().findViewById(R.id.rvPrivacy);
            assertEquals(7, rv.getAdapter().getItemCount());
            // Scrolled, not jumped to, so the last row reuses one that went off screen.
            while (rv.findViewHolderForAdapterPosition(6) == null) {
                rv.scrollBy(0, 100);
            }
            // cell[1] is the visibility expected for the view with id cell[0].
            assertEquals(cell[1], rv.findViewHolderForAdapterPosition(6).itemView.findViewById(cell[0]).getVisibility());
        }
    }

    /** An empty folder shows no data on both tabs; hide mode shows none though pictures are there. */
    @Test
    public void emptyFolderAndHideModeShowNoData() throws Exception {
        PrivacyFileActivity empty = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoData).getVisibility());
        empty.findViewById(R.id.tvAudio).performClick();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoData).getVisibility());

        pictures(1);
        // Hide mode, set in preferences, makes a newly built screen list nothing though a picture
        // exists.
        SPUtil.putBoolean(empty, "isHideMode", true);
        PrivacyFileActivity hidden = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.tvNoData).getVisibility());
    }

    /**
     * Opens a row's edit menu and returns it as the latest dialog.
     */
    private static Dialog edit(RecyclerView rv, int row) {
        row(rv, row).findViewById(R.id.ivSelAudioItemEdit).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void audioMenuRenamesKeepingExtensionDeletesAndPlaysAfterDelete() throws Exception {
        TestMedia.audio(dir, "a.wav", 1);
        TestMedia.audio(dir, "b.wav", 1);
        PrivacyFileActivity activity = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        activity.findViewById(R.id.tvAudio).performClick();
        RecyclerView rv = activity.findViewById(R.id.rvPrivacy);
        // Whichever file the adapter lists first; the test takes the order from the screen, not
        // from the names.
        File first = new File(((flc.ast.adapter.PriAudioAdapter) rv.getAdapter()).getItem(0).getPath());

        Dialog menu = edit(rv, 0);
        assertEquals(first.getName(), text(menu, R.id.tvName));
        menu.findViewById(R.id.tvRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("tune");
        // Only the base name is typed; the .wav extension is kept.
        rename.findViewById(R.id.tvConfirm).performClick();
        assertFalse(first.exists());
        assertTrue(new File(dir, "tune.wav").exists());

        row(rv, 1).performClick();
        // Remembers the name now playing so the delete below can be checked against that file.
        String played = text(activity, R.id.tvPlayName);
        edit(rv, 1).findViewById(R.id.tvDelete).performClick();
        TestMedia.later(1000);
        // Waits until the deleted row has left the list.
        TestMedia.await(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(new File(dir, played).exists());
        assertEquals(activity.getString(R.string.delete_suc), ShadowToast.getTextOfLatestToast());
        row(rv, 0).performClick();
        // The remaining row still plays after the file that was playing was deleted.
        assertTrue(activity.mAudioPlayer.isPlaying());
    }
}
