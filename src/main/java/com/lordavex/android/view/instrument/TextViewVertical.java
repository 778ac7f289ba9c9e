/*
 * Replaces TextView's text drawing with its own. Characters are drawn one per cell down columns,
 * starting at the right padding edge. Only onDraw is overridden, so the view's size still comes
 * from TextView's normal horizontal measuring.
 */
package com.lordavex.android.view.instrument;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text written in vertical columns read from right to left, as on the travel pass. Each "\n"
 * starts a new column, and a column that reaches the bottom continues in the next one.
 */
public class TextViewVertical extends TextView {

    public TextViewVertical(Context context) {
        super(context);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so TextView's own text rendering never runs; empty text
        // therefore shows nothing.
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float charHeight = metrics.descent - metrics.ascent;
        // Columns are 1.5 text sizes wide: 20 px text gives 30 px columns, the first one centred
        // 15 px left of the right padding edge.
        float columnWidth = paint.getTextSize() * 1.5f;

        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float x = getWidth() - getPaddingRight() - columnWidth / 2f;
        float y = top;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                x -= columnWidth;
                y = top;
                continue;
            }
            // The y > top check puts at least one character in each column, even when a character
            // is taller than the space available.
            if (y + charHeight > bottom && y > top) {
                x -= columnWidth;
                y = top;
            }
            // drawText takes a baseline, and ascent is negative, so subtracting it puts the
            // glyph's top at y. CENTER alignment makes x the column's centre.
            canvas.drawText(String.valueOf(c), x, y - metrics.ascent, paint);
            y += charHeight;
        }
    }
}
