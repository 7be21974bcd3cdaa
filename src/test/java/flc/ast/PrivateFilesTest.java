package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

import flc.ast.activity.PriPicDetailActivity;
import flc.ast.activity.PrivacyFileActivity;
import queek.mike.player.R;
import stark.common.basic.utils.SPUtil;
import util.AlbumStore;
import util.BitmapUtil;
import util.StorageDirs;

/** J11: pictures and audio of the private file folder. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFilesTest {

    private File dir;

    @Before
    public void setUp() {
        TestMedia.install();
        dir = new File(StorageDirs.getRootPath() + "/myPrivacyFile");
    }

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

    private static View cell(RecyclerView rv, int row, int id) {
        rv.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void picturesInRowsOfSixOpenDetailThatCollectsSharesAndRemoves() throws Exception {
        List<File> pics = pictures(8);
        TestMedia.audio(dir, "song.wav", 2);
        PrivacyFileActivity activity = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvPrivacy);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(rv, 0, R.id.rlSelPicture6).getVisibility());
        assertEquals(View.INVISIBLE, cell(rv, 1, R.id.rlSelPicture3).getVisibility());
        cell(rv, 1, R.id.rlSelPicture2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PriPicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pics.get(7).getPath(), PriPicDetailActivity.imgPath);

        PriPicDetailActivity detail = Robolectric.buildActivity(PriPicDetailActivity.class, next).setup().get();
        detail.findViewById(R.id.tvPriPicDetailCollect).performClick();
        assertEquals(detail.getString(R.string.cancel_collect), ((TextView) detail.findViewById(R.id.tvPriPicDetailCollect)).getText().toString());
        assertEquals(List.of(pics.get(7).getPath()), AlbumStore.getCollectPicList());
        detail.findViewById(R.id.tvPriPicDetailShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.tvPriPicDetailDelete).performClick();
        TestMedia.later(1000);
        TestMedia.await(detail::isFinishing);
        assertFalse(pics.get(7).exists());

        activity.findViewById(R.id.tvAudio).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        cell(rv, 0, R.id.llSelAudioItem).performClick();
        assertEquals("song.wav", ((TextView) activity.findViewById(R.id.tvPlayName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPlay).getVisibility());
        assertTrue(activity.mAudioPlayer.isPlaying());
        activity.findViewById(R.id.ivPlay).performClick();
        assertFalse(activity.mAudioPlayer.isPlaying());
    }

    @Test
    public void rowsSplitBySixShortRowsOpenTheirOwnPictureAndEmptyOrHiddenShowsNoData() throws Exception {
        PrivacyFileActivity empty = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoData).getVisibility());

        List<File> pics = pictures(13);
        PrivacyFileActivity activity = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvPrivacy);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(rv, 1, R.id.rlSelPicture5).getVisibility());
        cell(rv, 1, R.id.rlSelPicture5).performClick();
        assertEquals(pics.get(10).getPath(), PriPicDetailActivity.imgPath);
        assertEquals(View.INVISIBLE, cell(rv, 2, R.id.rlSelPicture2).getVisibility());
        assertEquals(View.GONE, cell(rv, 2, R.id.llSelPictureItemView2).getVisibility());
        cell(rv, 2, R.id.rlSelPicture1).performClick();
        assertEquals(pics.get(12).getPath(), PriPicDetailActivity.imgPath);
        // Only pictures here, so the audio tab has nothing to list.
        activity.findViewById(R.id.tvAudio).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());

        SPUtil.putBoolean(activity, "isHideMode", true);
        PrivacyFileActivity hidden = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void detailCollectTogglesBackAndMoveRemovesThePicture() throws Exception {
        File pic = pictures(1).get(0);
        PriPicDetailActivity.imgPath = pic.getPath();
        PriPicDetailActivity detail = Robolectric.buildActivity(PriPicDetailActivity.class).setup().get();
        detail.findViewById(R.id.ivPriPicDetailCollect).performClick();
        assertEquals(List.of(pic.getPath()), AlbumStore.getCollectPicList());
        detail.findViewById(R.id.ivPriPicDetailCollect).performClick();
        assertTrue(AlbumStore.getCollectPicList().isEmpty());
        detail.findViewById(R.id.tvPriPicDetailMove).performClick();
        TestMedia.later(1000);
        TestMedia.await(detail::isFinishing);
        assertFalse(pic.exists());
    }

    private static Dialog edit(RecyclerView rv, int row) {
        cell(rv, row, R.id.ivSelAudioItemEdit).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void audioMenuRenamesKeepingExtensionDeletesAndPlaysAfterDelete() throws Exception {
        TestMedia.audio(dir, "a.wav", 1);
        TestMedia.audio(dir, "b.wav", 1);
        PrivacyFileActivity activity = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        activity.findViewById(R.id.tvAudio).performClick();
        RecyclerView rv = activity.findViewById(R.id.rvPrivacy);
        File first = new File(((flc.ast.adapter.PriAudioAdapter) rv.getAdapter()).getItem(0).getPath());

        Dialog menu = edit(rv, 0);
        assertEquals(first.getName(), ((TextView) menu.findViewById(R.id.tvName)).getText().toString());
        menu.findViewById(R.id.tvRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("tune");
        rename.findViewById(R.id.tvConfirm).performClick();
        assertFalse(first.exists());
        assertTrue(new File(dir, "tune.wav").exists());

        cell(rv, 1, R.id.llSelAudioItem).performClick();
        String played = ((TextView) activity.findViewById(R.id.tvPlayName)).getText().toString();
        edit(rv, 1).findViewById(R.id.tvDelete).performClick();
        TestMedia.later(1000);
        TestMedia.await(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(new File(dir, played).exists());
        assertEquals(activity.getString(R.string.delete_suc), ShadowToast.getTextOfLatestToast());
        cell(rv, 0, R.id.llSelAudioItem).performClick();
        assertTrue(activity.mAudioPlayer.isPlaying());
    }
}
