/*
 * Subclass of TextView that supplies only the two-argument constructor used for XML inflation and
 * passes both arguments through.
 */
package com.galmeto.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WTextView extends TextView {
    public WTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
