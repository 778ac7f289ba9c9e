package com.galmeto.QzFramework.view;

import android.content.Context;
import android.widget.SearchView;

/**
 * Only the code constructor exists; inflating from layout XML needs a (Context, AttributeSet)
 * constructor.
 */
public class MySearchView extends SearchView {

    public MySearchView(Context context) {
        super(context);
    }
}
