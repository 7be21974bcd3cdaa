package flc.ast.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern lock: a grid of dots the user joins by touch, each dot at most once. Dots are numbered
 * row by row from 0. Mode 0 records a new pattern, drawn twice, and tells the
 * {@link OnLockResetListener}; mode 1 checks a drawing against {@link #setAnswer(String)} and tells
 * the {@link OnLockVerifyListener}. A pattern shorter than the minimum count is a failure.
 */
public class GestureLockLayout extends View {

    /**
     * Side of the grid, so dots run from 0 to dotCount*dotCount-1; 3 gives dots 0 to 8.
     */
    private int dotCount = 3;
    private int minCount = 1;
    private int mode;
    /**
     * In mode 1 this is compared with the drawn list's toString(), so brackets and spacing must
     * match exactly.
     */
    private String answer = "";
    /** Dots joined so far, in order. */
    private final List<Integer> pattern = new ArrayList<>();
    /** Mode 0: the first drawing, kept until the second one is compared with it. */
    private List<Integer> firstPattern;
    private boolean drawing;
    private float touchX;
    private float touchY;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLockResetListener resetListener;
    private OnLockVerifyListener verifyListener;

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#3A7BFF"));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Sets the grid to count x count dots. */
    public void setDotCount(int count) {
        // The drawing is cleared because dot numbers depend on the size: dot 3 is in row 1 on a
        // grid of 3 but in row 0 on a grid of 4.
        dotCount = count;
        reset();
    }

    /** Patterns joining fewer dots than this are refused. */
    public void setMinCount(int count) {
        minCount = count;
    }

    /** 0 records a new pattern, 1 verifies against the answer. */
    public void setMode(int mode) {
        this.mode = mode;
        // Switching mode drops a pending first drawing, so a confirmation never mixes modes.
        firstPattern = null;
        reset();
    }

    /** The expected pattern in List.toString() form, for example "[0, 1, 2, 5]". */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        resetListener = listener;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        verifyListener = listener;
    }

    /** Clears the drawn pattern. */
    public void reset() {
        pattern.clear();
        drawing = false;
        invalidate();
    }

    /** Side of one grid cell in pixels. */
    private float cell() {
        // Uses the shorter side so the square grid fits; a 900x1200 view with 3 dots has 300-pixel
        // cells.
        return Math.min(getWidth(), getHeight()) / (float) dotCount;
    }

    private float centerX(int dot) {
        // Column is dot % dotCount, and spare width is split on both sides; in the 900x1200
        // example dot 4 is at x 450.
        return (getWidth() - cell() * dotCount) / 2 + cell() * (dot % dotCount + 0.5f);
    }

    private float centerY(int dot) {
        // Row is dot / dotCount, and spare height is split above and below; dot 4 there is at y
        // 600 (150 + 300 * 1.5).
        return (getHeight() - cell() * dotCount) / 2 + cell() * (dot / dotCount + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        // Stroke width and dot radius scale with the cell, so the look holds at any view size.
        linePaint.setStrokeWidth(cell * 0.06f);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1);
            int to = pattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        // The loose line from the last joined dot to the finger is drawn only while the touch is
        // down.
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int dot = 0; dot < dotCount * dotCount; dot++) {
            dotPaint.setColor(pattern.contains(dot) ? linePaint.getColor() : Color.LTGRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), cell * 0.12f, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts a fresh pattern, dropping any leftover dots.
                pattern.clear();
                drawing = true;
                hitTest();
                break;
            case MotionEvent.ACTION_MOVE:
                hitTest();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                finishPattern();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without being judged, and no listener is told.
                reset();
                break;
            default:
                break;
        }
        // Redraws on every event so the loose line follows the finger.
        invalidate();
        // Every event is consumed; returning false on ACTION_DOWN would stop MOVE and UP from
        // arriving.
        return true;
    }

    /** Joins the dot under the finger, if it is near enough and not joined yet. */
    private void hitTest() {
        // A dot joins only when the finger is within 0.3 cell of its centre; neighbours are a full
        // cell apart, so hit zones never overlap.
        float radius = cell() * 0.3f;
        for (int dot = 0; dot < dotCount * dotCount; dot++) {
            float dx = touchX - centerX(dot);
            float dy = touchY - centerY(dot);
            // Each dot joins at most once; touching it again does nothing.
            if (dx * dx + dy * dy <= radius * radius && !pattern.contains(dot)) {
                pattern.add(dot);
                return;
            }
        }
    }

    /** Judges a finished drawing; a touch that joined no dot is ignored. */
    private void finishPattern() {
        if (pattern.isEmpty()) {
            return;
        }
        // A copy, because pattern is cleared by the next touch while a listener may keep the list
        // it was given.
        List<Integer> drawn = new ArrayList<>(pattern);
        boolean longEnough = drawn.size() >= minCount;
        if (mode == 0) {
            // A too short first drawing skips this branch, so the listener hears false at once.
            if (longEnough && firstPattern == null) {
                // First drawing accepted: clear the grid for the confirmation.
                firstPattern = drawn;
                pattern.clear();
                return;
            }
            boolean same = longEnough && drawn.equals(firstPattern);
            // Either outcome ends the attempt; the next drawing starts over as a first one.
            firstPattern = null;
            if (resetListener != null) {
                resetListener.onReset(same, drawn);
            }
        } else if (verifyListener != null) {
            verifyListener.onVerify(longEnough && drawn.toString().equals(answer));
        }
    }

    /** Mode 0: told after the second drawing (or a too short one) whether a new pattern is set. */
    public interface OnLockResetListener {
        /**
         * passwordList is the second drawing, a copy that later touches do not change.
         */
        void onReset(boolean canReset, List<Integer> passwordList);
    }

    /** Mode 1: told whether a drawing matched the answer. */
    public interface OnLockVerifyListener {
        void onVerify(boolean matched);
    }
}
