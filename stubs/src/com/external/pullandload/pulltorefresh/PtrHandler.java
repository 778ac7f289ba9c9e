// Stand-in for com.external.pullandload.pulltorefresh.PtrHandler, the app's copy of Ultra-PTR's handler
// (in.srain.cube.views.ptr.PtrHandler), taking this package's PtrFrameLayout.
package com.external.pullandload.pulltorefresh;

import android.view.View;

public interface PtrHandler {

    /** Whether a pull down may start a refresh now. */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /** The refresh starts; end it with refreshComplete() or refreshFailed(). */
    void onRefreshBegin(final PtrFrameLayout frame);
}
