// Stand-in for com.external.pullandload.pulltorefresh.PtrDefaultHandler, the app's copy of Ultra-PTR's default
// handler. Hands on to the served in.srain.cube.views.ptr.PtrDefaultHandler.
package com.external.pullandload.pulltorefresh;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** True while the content is at its top, so pulling down shows the header. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
