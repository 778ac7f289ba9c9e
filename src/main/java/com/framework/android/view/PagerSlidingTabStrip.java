package com.framework.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip above the app's pagers: the PagerSlidingTabStrip library (com.astuetz) under the
 * framework's name, with its setters (setViewPager, setIndicatorColorResource, setShouldExpand,
 * ...) and XML attributes.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
