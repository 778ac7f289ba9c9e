package com.framework.android.tool;

import android.content.Context;

import com.framework.android.application.FramworkAppliaction;

/**
 * dp to pixel conversion by the screen density, rounded to the nearest pixel: at density 3.0,
 * 15dp gives 45px.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same as dp2px(Context, double) with the application context.
     */
    public static int dp2px(double dp) {
        return dp2px(FramworkAppliaction.getInstance(), dp);
    }
}
