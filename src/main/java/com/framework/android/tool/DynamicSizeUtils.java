package com.framework.android.tool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets view sizes in code, for sizes that follow the screen width.
 */
public class DynamicSizeUtils {

    /**
     * Screen width in pixels, read once when this class is first used.
     */
    public static int defaultDisplayWidth = ScreenUtils.getWidth();

    private DynamicSizeUtils() {
    }

    /**
     * Gives view the height that keeps an image of imageWidth x imageHeight in proportion at the
     * full screen width: on a 1080 px screen, 290, 750 gives 1080 * 290 / 750 = 417.
     */
    public static void adaptiveImageByScreenWidth(Context context, View view, int imageHeight, int imageWidth) {
        setHeight(context, view, defaultDisplayWidth * imageHeight / imageWidth);
    }

    /**
     * Sets the height in pixels, keeping the width the layout gave. A view without layout params
     * gets MATCH_PARENT width.
     */
    public static void setHeight(Context context, View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Sets the width in pixels, keeping the height the layout gave. A view without layout params
     * gets WRAP_CONTENT height.
     */
    public static void setWidth(Context context, View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setHeightAndWidth(Context context, View view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }
}
