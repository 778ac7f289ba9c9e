package com.lordavex.android.activity.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position change to one listener, so a screen can show
 * or hide its bars by how far the page is scrolled.
 */
public class MyScrollViewUtil extends ScrollView {

    private OnScrollChangeListener onScrollChangeListener;

    public MyScrollViewUtil(Context context) {
        super(context);
    }

    public MyScrollViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(MyScrollViewUtil scrollView, int l, int t, int oldl, int oldt);
    }
}
