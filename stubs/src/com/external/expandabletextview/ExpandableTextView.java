// Stand-in for com.external.expandabletextview.ExpandableTextView, the app's changed copy of ms-square's
// ExpandableTextView. Hands on to the served com.ms.square.android.expandabletextview.ExpandableTextView (0.1.4)
// and adds doClick(), which expands or collapses the text as a click on its button does.
package com.external.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableTextView extends com.ms.square.android.expandabletextview.ExpandableTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Expands the collapsed text or collapses the expanded one (only when it is long enough to collapse). */
    public void doClick() {
        onClick(mButton);
    }
}
