/*
 * Clips the ImageView's normal drawing to the largest circle centred in the view, rebuilding the
 * circle path on every draw so it follows any size change.
 */
package com.lordavex.android.view.chattingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Circular head picture of the chat and message screens: the image is clipped to the circle
 * inscribed in the view.
 */
public class CircleImageView extends ImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An unmeasured view draws nothing at all, not even the unclipped image.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        circle.reset();
        // The radius is half the shorter side: a 100x60 view gets a circle of radius 30 centred at
        // (50, 30), so both ends of the image are cut away.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving before the clip and restoring after it keeps the circular clip from affecting
        // anything drawn on this canvas after the image.
        int saveCount = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
