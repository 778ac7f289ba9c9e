package com.lordavex.android.tool;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that recognises horizontal swipes. Subclasses override left() and right() to
 * act on a swipe to the left or to the right; the return value says whether the touch was used.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * The shortest horizontal travel, in pixels, that counts as a swipe.
     */
    private static final int MIN_DISTANCE = 100;

    private GestureDetector gestureDetector;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    public boolean left() {
        return false;
    }

    public boolean right() {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) > MIN_DISTANCE && Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? left() : right();
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
