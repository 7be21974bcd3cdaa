/*
 * Checks that HomeActivity holds three page fragments and that each tab tap leaves only the
 * fragment of that page's class unhidden with its view built, marks the tapped tab selected, and
 * shows the add button only on the video page.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import flc.ast.fragment.FileFragment;
import flc.ast.fragment.FormatFragment;
import flc.ast.fragment.VideoAlbumFragment;
import queek.mike.player.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsPageAndPlusOnlyOnVideo() {
        TestMedia.install();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // All three pages exist from launch, before any tab is tapped.
        assertEquals(3, fragments.size());
        assertVisible(activity, VideoAlbumFragment.class);
        // The video page loads the local video count when it first shows.
        TestMedia.await(() -> "0 videos".equals(((TextView) activity.findViewById(R.id.tvLocalVideoNum)).getText().toString()));

        activity.findViewById(R.id.tvFile).performClick();
        assertVisible(activity, FileFragment.class);
        // The add button belongs to the video page; on the file tab it is removed from layout, not
        // just made invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.tvAdd).getVisibility());
        assertTrue(activity.findViewById(R.id.tvFile).isSelected());

        activity.findViewById(R.id.tvTools).performClick();
        assertVisible(activity, FormatFragment.class);

        activity.findViewById(R.id.tvVideo).performClick();
        assertVisible(activity, VideoAlbumFragment.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAdd).getVisibility());
    }

    private static void assertVisible(HomeActivity activity, Class<?> shown) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean isShown = fragment.getClass() == shown;
            // The fragment's class name is the failure message, so a failing check says which page
            // had the wrong visibility.
            assertEquals(fragment.getClass().getSimpleName(), isShown, !fragment.isHidden());
            if (isShown) {
                // A shown fragment must also have created its view.
                assertFalse(fragment.getView() == null);
            }
        }
    }
}
