/*
 * Checks the private videos screen over the myPrivacyVideo folder: reaching it through the pattern
 * dialog, switching its list between line and grid layouts, and the per-video menu for info,
 * rename, share and delete. The layout is picked from a dialog that ivLayout opens, and the
 * hasLineStyle field and the adapter on the RecyclerView confirm the switch. Deletion is awaited
 * until the empty-folder message shows, and hide mode, stored in preferences, empties a newly
 * built screen.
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
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import flc.ast.activity.PrivacyVideoActivity;
import flc.ast.dialog.SetPasswordDialog;
import queek.mike.player.R;
import stark.common.basic.utils.SPUtil;
import util.StorageDirs;

/** The private videos screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideosTest {

    /**
     * Folder the screen lists; videos made here are 320x240 clips with sound.
     */
    private File dir;

    @Before
    public void setUp() {
        TestMedia.install();
        dir = new File(StorageDirs.getRootPath() + "/myPrivacyVideo");
    }

    private static Dialog menu(RecyclerView rv, int row) {
        row(rv, row).findViewById(R.id.ivSelVideoItemEdit).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listSwitchesToGridAndMenuShowsInfo() throws Exception {
        TestMedia.video(dir, "trip.mp4", 1);
        // The pattern dialog opens this screen when isFile is false.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // With a pattern already saved, a single drawing unlocks, with no confirming second
        // drawing.
        SPUtil.putString(home, "myPassword", "[0, 1, 2]");
        SetPasswordDialog lock = new SetPasswordDialog(home);
        lock.show();
        ShadowLooper.idleMainLooper();
        PrivacyLockTest.draw(lock, 0, 1, 2);
        // Fails unless the unlock started the video screen, then runs that screen from the intent.
        PrivacyVideoActivity activity = TestMedia.started(home, PrivacyVideoActivity.class).get();
        RecyclerView rv = activity.findViewById(R.id.rvVideoList);
        assertEquals("trip.mp4", text(row(rv, 0), R.id.tvSelVideoItemName));
        // ivLayout opens a chooser dialog; tvGrid swaps in a GridLayoutManager and clears
        // hasLineStyle.
        activity.findViewById(R.id.ivLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGrid).performClick();
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(activity.hasLineStyle);
        // After the swap the row is bound again and still shows the name.
        assertEquals("trip.mp4", text(row(rv, 0), R.id.tvSelVideoItemName));
        Dialog menu = menu(rv, 0);
        assertEquals("trip.mp4", text(menu, R.id.tvVideoName));
        menu.findViewById(R.id.tvInfo).performClick();
        // Info opens a further dialog that shows the file name.
        assertEquals("trip.mp4", text(ShadowDialog.getLatestDialog(), R.id.tvFileName));
    }

    @Test
    public void menuRenamesKeepingExtensionSharesDeletesAndEmptyShowsNoData() throws Exception {
        TestMedia.video(dir, "one.mp4", 1);
        PrivacyVideoActivity activity = Robolectric.buildActivity(PrivacyVideoActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvVideoList);
        // Going to grid and back to list restores hasLineStyle and puts videoAdapter back on the
        // view.
        activity.findViewById(R.id.ivLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGrid).performClick();
        activity.findViewById(R.id.ivLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvList).performClick();
        assertTrue(activity.hasLineStyle);
        assertEquals(activity.videoAdapter, rv.getAdapter());

        menu(rv, 0).findViewById(R.id.tvRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("two");
        // Only the base name is typed; the .mp4 extension is kept, and the row shows the new name.
        rename.findViewById(R.id.tvConfirm).performClick();
        assertTrue(new File(dir, "two.mp4").exists());
        assertEquals("two.mp4", text(row(rv, 0), R.id.tvSelVideoItemName));

        menu(rv, 0).findViewById(R.id.tvShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        menu(rv, 0).findViewById(R.id.tvDelete).performClick();
        // Advances delayed work, then polls until the empty-folder text shows.
        TestMedia.later(1000);
        TestMedia.await(() -> activity.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertFalse(new File(dir, "two.mp4").exists());
        assertEquals(activity.getString(R.string.delete_suc), ShadowToast.getTextOfLatestToast());

        TestMedia.video(dir, "three.mp4", 1);
        // Hide mode makes a newly built screen show no data although three.mp4 exists.
        SPUtil.putBoolean(activity, "isHideMode", true);
        PrivacyVideoActivity hidden = Robolectric.buildActivity(PrivacyVideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.tvNoData).getVisibility());
    }
}
