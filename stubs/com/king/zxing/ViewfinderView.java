// Stand-in for the ZXing scanner library's finder view (com.king.zxing.ViewfinderView), written
// from what the app calls.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the square scan frame in the middle of the view and a label under it.
 */
public class ViewfinderView extends View {

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mLabelText = "";

    /**
     * Unlike the library's view, which reads its frame, mask, label and scan line settings from
     * these attributes, this stub only passes them to View and fixes white paints.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.WHITE);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextSize(14 * density);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelText(String labelText) {
        mLabelText = labelText == null ? "" : labelText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) * 0.625f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, mFramePaint);
        if (!mLabelText.isEmpty()) {
            canvas.drawText(mLabelText, getWidth() / 2f, top + size - mLabelPaint.ascent() * 2, mLabelPaint);
        }
    }
}
