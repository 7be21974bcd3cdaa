/*
 * Drives the pattern-lock dialog that the file tab's lock icon opens, covering first-time setup
 * and unlocking with a saved pattern. tapLock builds one HomeActivity per test and reuses it,
 * answer and draw feed input to the current dialog, and started pops the screen the lock launched.
 * Saved state lives in SPUtil preferences under isHavePassword, myPassword, myProblem and
 * myAnswer, which the second test seeds before the dialog is first opened. After a refused drawing
 * the main looper is advanced 600 ms before the next attempt.
 */
package flc.ast;

import static flc.ast.TestMedia.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import flc.ast.activity.PrivacyFileActivity;
import flc.ast.utils.GestureLockLayout;
import queek.mike.player.R;
import stark.common.basic.utils.SPUtil;

/** The pattern lock from the file tab's lock icon. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLockTest {

    /**
     * Compared with the class name in the intent that started() pops after a successful unlock.
     */
    private static final String FILES = PrivacyFileActivity.class.getName();
    /**
     * Null until the first tapLock in a test; later calls reuse it, so its file tab and its queue
     * of started intents carry over between rounds.
     */
    private HomeActivity home;

    /**
     * Only the first call builds the home screen and switches to the file tab; every call taps the
     * lock icon and idles the main looper so the dialog is showing before the latest one is taken.
     */
    private Dialog tapLock() {
        if (home == null) {
            home = Robolectric.setupActivity(HomeActivity.class);
            home.findViewById(R.id.tvFile).performClick();
        }
        home.findViewById(R.id.ivPrivacyFile).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns whatever dialog is latest after submitting; a refused answer opens no new dialog, so
     * callers compare the result with d to detect refusal.
     */
    private static Dialog answer(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.etAnswer)).setText(text);
        d.findViewById(R.id.ivAnswerComp).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Draws a pattern on the dialog's grid with a finger through the given dots' centres. */
    static void draw(Dialog d, int... dots) {
        GestureLockLayout v = d.findViewById(R.id.patternLockView);
        // The grid is taken as three square cells of side min(width, height) / 3, centred in the
        // view.
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Runs dots.length + 1 times: the extra last pass lifts the finger at the last dot because
        // Math.min clamps the index; with no dots that index is -1 and the array access throws.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            // Column is dot % 3 and row is dot / 3; in a 300x400 view the cell is 100 and the
            // vertical offset 50, so dot 5 (column 2, row 1) lands at (250, 200).
            float x = (v.getWidth() - cell * 3) / 2 + cell * (dot % 3 + 0.5f);
            float y = (v.getHeight() - cell * 3) / 2 + cell * (dot / 3 + 0.5f);
            // For dots 0, 4 this gives DOWN at 0, MOVE at 4, then UP at 4.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
    }

    private String started() {
        // Each call consumes the next queued start, so calls must follow the unlocks in order.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstTimeSetsAnswerAndPatternRefusingBadOnesThenOpensPrivateFiles() {
        Dialog d = tapLock();
        // An empty answer is refused: the same dialog comes back and a please-input toast shows.
        assertTrue(answer(d, "") == d);
        assertEquals(home.getString(R.string.please_input_answer), ShadowToast.getTextOfLatestToast());
        // The change icon opens a list of questions; tapping the third item makes it the dialog's
        // question.
        d.findViewById(R.id.ivAnswerChange).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView questions = ShadowDialog.getLatestDialog().findViewById(R.id.rvContent);
        questions.getChildAt(2).performClick();
        assertEquals(home.getString(R.string.answer_problem3), text(d, R.id.tvProblem));
        Dialog lock = answer(d, "Paris");
        // A two-dot pattern is refused with the same inconsistent toast as a mismatch.
        draw(lock, 0, 4);
        assertEquals(home.getString(R.string.the_passwords_entered_twice_are_inconsistent), ShadowToast.getTextOfLatestToast());
        // The first drawing sets a pattern and the second must repeat it; 2, 4, 6 differs from 0,
        // 4, 8, so nothing is saved.
        draw(lock, 0, 4, 8);
        draw(lock, 2, 4, 6);
        assertEquals(home.getString(R.string.the_passwords_entered_twice_are_inconsistent), ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtil.getBoolean(home, "isHavePassword", false));
        TestMedia.later(600);
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);
        assertFalse(lock.isShowing());
        assertEquals(FILES, started());
        // The pattern is stored as a list's string form of dot indices.
        assertEquals("[0, 1, 2, 5]", SPUtil.getString(home, "myPassword", ""));
    }

    @Test
    public void savedPatternOpensWrongOneToastsAndForgotLeadsToNewPattern() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeded before tapLock builds the home screen, so the dialog opens in unlock mode with
        // the forget link shown.
        SPUtil.putBoolean(app, "isHavePassword", true);
        SPUtil.putString(app, "myPassword", "[6, 7, 8]");
        SPUtil.putString(app, "myProblem", app.getString(R.string.answer_problem4));
        SPUtil.putString(app, "myAnswer", "blue");
        Dialog lock = tapLock();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tvPasswordForget).getVisibility());
        // Both a partial pattern and the saved dots in reverse order are refused, and the dialog
        // stays open.
        draw(lock, 6, 7);
        draw(lock, 8, 7, 6);
        assertEquals(home.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isShowing());
        TestMedia.later(600);
        draw(lock, 6, 7, 8);
        assertFalse(lock.isShowing());
        assertEquals(FILES, started());

        // Forgot: the saved question is asked, a wrong answer is refused, the right one leads on;
        // the second round asks the same question again.
        for (int round = 0; round < 2; round++) {
            // After the first pass home already exists, so this only taps the lock icon again.
            lock = tapLock();
            lock.findViewById(R.id.tvPasswordForget).performClick();
            ShadowLooper.idleMainLooper();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals(home.getString(R.string.answer_problem4), text(ask, R.id.tvProblem));
            // A question reached through the forget link cannot be changed.
            assertEquals(View.GONE, ask.findViewById(R.id.ivAnswerChange).getVisibility());
            assertTrue(answer(ask, "red") == ask);
            assertEquals(home.getString(R.string.answer_input_error), ShadowToast.getTextOfLatestToast());
            Dialog fresh = answer(ask, "blue");
            // A correct answer opens a new-pattern dialog whose forget link is hidden but keeps
            // its space.
            assertEquals(View.INVISIBLE, fresh.findViewById(R.id.tvPasswordForget).getVisibility());
            draw(fresh, 2, 5, 8);
            draw(fresh, 2, 5, 8);
            assertEquals(FILES, started());
            // The new pattern replaces the seeded one while the saved question and answer stay.
            assertEquals("[2, 5, 8]", SPUtil.getString(home, "myPassword", ""));
        }
    }
}
