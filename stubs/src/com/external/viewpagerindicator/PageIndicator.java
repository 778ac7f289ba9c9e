// Stand-in for com.external.viewpagerindicator.PageIndicator, the app's changed copy of ViewPagerIndicator's
// PageIndicator (served only as an apklib). The copy also declares setLayoutParams, which the app calls on it.
package com.external.viewpagerindicator;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /** Follows this pager's pages. */
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    /** The pager's adapter changed its page count. */
    void notifyDataSetChanged();

    void setLayoutParams(ViewGroup.LayoutParams params);
}
