// Stand-in for AutoLayout class com.zhy.autolayout.utils.AutoUtils (layout library, not served here). As in
// AutoLayout, sizes in a layout are in the pixels of a design screen whose size the manifest gives as
// <meta-data android:name="design_width" .../> and "design_height" in <application>; autoSize scales a view's
// width and height from that design to the real screen. Without those values the design is the screen itself and
// the sizes stay.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {

    /**
     * Scales the view's layout width and height (fixed sizes only) from the design screen to this one.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        Context context = view.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int designWidth = designSize(context, "design_width", metrics.widthPixels);
        int designHeight = designSize(context, "design_height", metrics.heightPixels);
        if (params.width > 0) {
            params.width = params.width * metrics.widthPixels / designWidth;
        }
        if (params.height > 0) {
            params.height = params.height * metrics.heightPixels / designHeight;
        }
        view.setLayoutParams(params);
    }

    private static int designSize(Context context, String key, int screenSize) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            int size = metaData != null ? metaData.getInt(key, 0) : 0;
            return size > 0 ? size : screenSize;
        } catch (PackageManager.NameNotFoundException e) {
            return screenSize;
        }
    }
}
