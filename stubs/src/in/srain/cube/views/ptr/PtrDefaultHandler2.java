// Stand-in for in.srain.cube.views.ptr.PtrDefaultHandler2 of the load-more fork of Ultra-PTR (not served): a
// handler for both ends of a PtrFrameLayout. Pulling down refreshes while the content is at its top; pulling up
// loads more while the content is at its end.
package in.srain.cube.views.ptr;

import android.view.View;
import android.widget.AbsListView;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !canChildScrollDown(content);
    }

    /** Whether the view can still scroll towards its end. */
    private static boolean canChildScrollDown(View view) {
        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            int count = absListView.getCount();
            if (count == 0 || absListView.getChildCount() == 0) {
                return false;
            }
            if (absListView.getLastVisiblePosition() < count - 1) {
                return true;
            }
            View last = absListView.getChildAt(absListView.getChildCount() - 1);
            return last.getBottom() > absListView.getHeight() - absListView.getPaddingBottom();
        }
        return view.canScrollVertically(1);
    }
}
