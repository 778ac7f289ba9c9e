// Stand-in for com.external.xlistview.XListView, the app's second copy of Maxwin's XListView (never published),
// with the same API as com.external.maxwin.view.XListView; it is that class under this name (IXListViewListener
// included).
package com.external.xlistview;

import android.content.Context;
import android.util.AttributeSet;

public class XListView extends com.external.maxwin.view.XListView {

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
