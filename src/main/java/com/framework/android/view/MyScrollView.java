/*
 * Lets the scroll view take a touch sequence only when the drag is not mostly sideways. The down
 * point is recorded, and any move that goes farther sideways than both the touch slop and its own
 * vertical travel is left to the children. Every other event goes through ScrollView's own
 * interception.
 */
package com.framework.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that takes over a drag only when it is mostly vertical, so horizontal swipes keep
 * going to the children inside it (pagers, swipeable rows).
 */
public class MyScrollView extends ScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the distance in pixels a finger must travel before its movement counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // For example, with a slop of 16, a move of dx 30 and dy 10 returns false, so the
                // child keeps the event. A move of dx 30 and dy 40 falls through to ScrollView.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
