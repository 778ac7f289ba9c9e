/*
 * Reports whether the running Android SDK level is at least the given level.
 */
package com.external.zrclistview;

import android.os.Build;

public class APIUtil {

    public static boolean isSupport(int api) {
        return Build.VERSION.SDK_INT >= api;
    }
}
