// Stand-in for the bottom track view library (com.banshengyanyu.bottomtrackviewlib), written from
// what the app calls.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.io.File;

import i.ClipVideoListener;

/**
 * Draws the video's length as a bar with the selected range highlighted, and reports range
 * changes to its ClipVideoListener.
 */
public class ClipVideoTrackView extends View {

    private final Paint mTrackPaint = new Paint();
    private final Paint mRangePaint = new Paint();
    private ClipVideoListener mListener;
    private String mPath;
    private long mDuration;
    private long mStart;
    private long mEnd;

    public ClipVideoTrackView(Context context) {
        super(context);
        mTrackPaint.setColor(Color.parseColor("#1D1F31"));
        mRangePaint.setColor(Color.parseColor("#0D4EFB"));
    }

    void setVideo(String path, long duration, long startMs, long endMs) {
        mPath = path;
        mDuration = duration;
        mStart = startMs;
        mEnd = endMs;
        invalidate();
    }

    void setClipVideoListener(ClipVideoListener listener) {
        mListener = listener;
    }

    /**
     * Selects 0..lengthMs (cut to the video's length when that is known) and reports it as a
     * right slider move.
     */
    public void c(long lengthMs) {
        mStart = 0;
        mEnd = mDuration > 0 ? Math.min(lengthMs, mDuration) : lengthMs;
        invalidate();
        if (mListener != null) {
            long bytes = 0;
            if (mPath != null && mDuration > 0) {
                bytes = new File(mPath).length() * (mEnd - mStart) / mDuration;
            }
            mListener.clipRightSliderChange(mEnd - mStart, mStart, mEnd, mDuration, bytes);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
        if (mDuration > 0) {
            float left = getWidth() * (float) mStart / mDuration;
            float right = getWidth() * (float) Math.min(mEnd, mDuration) / mDuration;
            canvas.drawRect(left, 0, right, getHeight(), mRangePaint);
        }
    }
}
