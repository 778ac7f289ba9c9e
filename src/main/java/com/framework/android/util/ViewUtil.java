package com.framework.android.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Sets the height of view in pixels, keeping the width the layout gave. A view without layout
     * params gets MATCH_PARENT width.
     */
    public static void setHeight(Context context, View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
