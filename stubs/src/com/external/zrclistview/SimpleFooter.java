// Stand-in for com.external.zrclistview.SimpleFooter, the app's copy of Zrc's default footer (never published):
// a turning arc under the last row while more rows load.
package com.external.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class SimpleFooter implements Footable {

    private final float mDensity;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    public SimpleFooter(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mCirclePaint.setColor(Color.GRAY);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * mDensity);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    @Override
    public int getHeight() {
        return (int) (40 * mDensity);
    }

    @Override
    public boolean draw(Canvas canvas, int offset, int oldOffset, int size, int oldSize) {
        float width = canvas.getClipBounds().width();
        float radius = 8 * mDensity;
        float centerY = offset / 2f;
        mArcRect.set(width / 2f - radius, centerY - radius, width / 2f + radius, centerY + radius);
        canvas.drawArc(mArcRect, (size * 12) % 360, 270, false, mCirclePaint);
        return true;
    }
}
