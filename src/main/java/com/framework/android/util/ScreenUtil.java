package com.framework.android.util;

import com.framework.android.application.FramworkAppliaction;

public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Screen width in pixels, from the application's display metrics.
     */
    public static int getScreenWidth() {
        return FramworkAppliaction.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
