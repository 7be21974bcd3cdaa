// Stand-in for the maker's image-edit library view (com.stark.imgedit.view.TextStickerView),
// written from what the app calls.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one line of text in the middle of the view in the chosen colour, with an optional dashed
 * help box around it.
 */
public class TextStickerView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private String mText = "";
    private boolean mShowHelpBox = true;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /** The help box marks the text while editing; it is hidden before the view is captured. */
    public void setShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText.isEmpty()) {
            return;
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, x, y, mTextPaint);
        if (mShowHelpBox) {
            mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
            float pad = mBoxPaint.getStrokeWidth() * 4;
            float halfW = mTextPaint.measureText(mText) / 2f;
            canvas.drawRect(x - halfW - pad, y + mTextBounds.top - pad,
                    x + halfW + pad, y + mTextBounds.bottom + pad, mBoxPaint);
        }
    }
}
