// Stand-in for com.external.photoview.HackyViewPager, the ViewPager of PhotoView's sample (not in the served
// photoview 1.2.4 library): a pinch that starts on one page can make ViewPager's touch handling throw
// IllegalArgumentException (pointer index out of range); such an event is dropped.
package com.external.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
