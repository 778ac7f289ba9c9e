package com.framework.android.util;

import android.content.Context;

/**
 * dip to pixel conversion by the screen density, rounded to the nearest pixel: at density 2.0,
 * 15dip gives 30px.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
