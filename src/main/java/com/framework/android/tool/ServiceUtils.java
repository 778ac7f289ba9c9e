/*
 * Reports whether a service is running by scanning the ActivityManager's list of running services
 * for a matching class name.
 */
package com.framework.android.tool;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * True while a service of the given class name (e.g.
     * "com.lordavex.android.service.DownloadApkService") is running.
     */
    public static boolean isWorked(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE is the list's size limit, so no running service is left out of the
        // scan.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            // The class name must match exactly, so a simple name without its package never
            // matches.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
