package com.framework.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout around a ViewPager that passes the touches landing outside the pager (on the
 * layout itself) on to the pager, so the pager can be swiped from anywhere in the layout.
 */
public class MyViewPagerRelativeLayout extends RelativeLayout {

    private ViewPager child_viewpager;

    public MyViewPagerRelativeLayout(Context context) {
        super(context);
    }

    public MyViewPagerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPagerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChild_viewpager(ViewPager child_viewpager) {
        this.child_viewpager = child_viewpager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (child_viewpager == null) {
            return super.onTouchEvent(event);
        }
        MotionEvent pagerEvent = MotionEvent.obtain(event);
        pagerEvent.offsetLocation(getScrollX() - child_viewpager.getLeft(), getScrollY() - child_viewpager.getTop());
        boolean handled = child_viewpager.dispatchTouchEvent(pagerEvent);
        pagerEvent.recycle();
        return handled;
    }
}
