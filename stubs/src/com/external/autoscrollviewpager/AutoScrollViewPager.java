// Stand-in for com.external.autoscrollviewpager.AutoScrollViewPager, the app's copy of Trinea's
// AutoScrollViewPager (not served): a ViewPager that, once started, moves to the next page every 1.5 seconds and
// back to the first after the last; a touch pauses it until the finger lifts.
package com.external.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {

    public static final int DEFAULT_INTERVAL = 1500;

    private final long interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            sendScrollMessage(interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts moving a page every interval. */
    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollStep);
    }

    private void sendScrollMessage(long delayTimeInMills) {
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, delayTimeInMills);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int totalCount = adapter == null ? 0 : adapter.getCount();
        if (totalCount <= 1) {
            return;
        }
        int nextItem = getCurrentItem() + 1;
        if (nextItem >= totalCount) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
            isStopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }

    /** Pauses while off the window; an auto scroll that was on goes on when the pager is attached again. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(scrollStep);
    }
}
