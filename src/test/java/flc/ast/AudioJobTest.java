/*
 * Drives the home screen's audio page in Robolectric over two sound files. Tapping a row opens the
 * player bar, the previous and next buttons walk the list and toast at its ends, and each row's
 * menu copies, shows info, deletes or renames. setUp makes both files and waits for both rows;
 * menu opens a row's menu and returns whichever dialog is shown last.
 */
package flc.ast;

import static flc.ast.TestMedia.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import queek.mike.player.R;

@RunWith(RobolectricTestRunner.class)
public class AudioJobTest {

    private File dir;
    private File one;
    private File two;
    private HomeActivity home;
    private RecyclerView rows;

    /** Two sounds, "two.wav" listed first; the home screen's audio page open on them. */
    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Music");
        one = TestMedia.audio(dir, "one.wav", 2);
        // Only one.wav exists at this point, so row 0 of the audio rows is its own; zeroing its
        // date_added puts it behind two.wav.
        TestMedia.ROWS.get("audio").get(0).put("date_added", 0L);
        two = TestMedia.audio(dir, "two.wav", 3);
        home = PictureJobsTest.fileTab();
        home.findViewById(R.id.tvAudio).performClick();
        rows = home.findViewById(R.id.rvSelAudioList);
        TestMedia.await(() -> rows.getChildCount() == 2);
    }

    /** Taps the menu of row n and then the action; returns the dialog shown last. */
    private Dialog menu(int n, int action) {
        rows.getChildAt(n).findViewById(R.id.ivSelAudioItemEdit).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void j9AudioListPlayerBarAndMenu() {
        rows.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.clAudioBottomPlay).getVisibility());
        assertEquals("two.wav", text(home, R.id.tvPlayAudioName));
        TestMedia.await(() -> true);
        // two.wav was made with 3, which the bar shows as 00:03 on both sides of the slash.
        assertEquals("00:03/00:03", text(home, R.id.tvPlayAudioProgress));
        home.findViewById(R.id.ivPlayLast).performClick();
        // two.wav is row 0, so stepping back from it gives the first-song toast, and one.wav, row
        // 1, is the last.
        assertEquals("This is the first song", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.ivPlayNext).performClick();
        assertEquals("one.wav", text(home, R.id.tvPlayAudioName));
        home.findViewById(R.id.ivPlayNext).performClick();
        assertEquals("This is the last song", ShadowToast.getTextOfLatestToast());

        // The folder action copies row 0 into myPrivacyFile; the copy keeps the .wav extension.
        menu(0, R.id.tvFolder);
        File[] copies = PictureJobsTest.privateFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".wav"));
        assertEquals("two.wav", text(menu(0, R.id.tvInfo), R.id.tvFileName));

        // Row 1 is one.wav; the test waits for the list to shrink to one row before checking the
        // file is gone.
        menu(1, R.id.tvDelete);
        TestMedia.later(1000);
        TestMedia.await(() -> rows.getChildCount() == 1);
        assertFalse(one.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

        // Only "song" is typed, yet song.wav appears and two.wav is gone, so rename keeps the old
        // extension and moves the file rather than copying it.
        Dialog rename = menu(0, R.id.tvRename);
        ((TextView) rename.findViewById(R.id.etName)).setText("song");
        rename.findViewById(R.id.tvConfirm).performClick();
        assertTrue(new File(dir, "song.wav").exists());
        assertFalse(two.exists());
    }

    /** A reload after a delete starts the selection afresh. */
    @Test
    public void tapAfterDeletePlaysTheTappedSound() {
        // Row 1 (one.wav) is tapped first, so it is the selected sound when it is deleted; after
        // the reload the one row left is two.wav, and tapping it must play that.
        rows.getChildAt(1).performClick();
        menu(1, R.id.tvDelete);
        TestMedia.later(1000);
        TestMedia.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertEquals("two.wav", text(home, R.id.tvPlayAudioName));
    }
}
