// Stand-in for com.external.pullandload.pulltorefresh.header.MaterialHeader, the app's copy of Ultra-PTR's
// material header. Hands on to the served in.srain.cube.views.ptr.header.MaterialHeader.
package com.external.pullandload.pulltorefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends in.srain.cube.views.ptr.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
