// Stand-in for com.external.dragtoplayout.AttachUtil, the app's copy of chenupt DragTopLayout's helper (not
// served): whether a scrolling view shows its very top, i.e. whether DragTopLayout may take a drag down.
package com.external.dragtoplayout;

import android.widget.AbsListView;
import android.widget.ScrollView;

public class AttachUtil {

    public static boolean isAdapterViewAttach(AbsListView listView) {
        if (listView != null && listView.getChildCount() > 0) {
            if (listView.getFirstVisiblePosition() > 0) {
                return false;
            }
            return listView.getChildAt(0).getTop() >= listView.getPaddingTop();
        }
        return true;
    }

    public static boolean isScrollViewAttach(ScrollView scrollView) {
        if (scrollView != null) {
            return scrollView.getScrollY() <= 0;
        }
        return true;
    }
}
