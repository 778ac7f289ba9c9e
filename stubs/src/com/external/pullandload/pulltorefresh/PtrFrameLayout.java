// Stand-in for com.external.pullandload.pulltorefresh.PtrFrameLayout, the app's changed copy of Ultra-PTR's
// PtrFrameLayout. Hands on to in.srain.cube.views.ptr.PtrFrameLayout and adds what the copy had: refreshFailed()
// and a PtrHandler of this package.
package com.external.pullandload.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPtrHandler(final PtrHandler ptrHandler) {
        super.setPtrHandler(ptrHandler == null ? null : new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return ptrHandler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                ptrHandler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    /**
     * Ends a refresh whose request failed; the header closes as after refreshComplete() and the content keeps
     * what it showed.
     */
    public void refreshFailed() {
        refreshComplete();
    }
}
