package com.framework.android.tool;

import android.widget.Toast;

import com.framework.android.application.FramworkAppliaction;

/**
 * Short toasts shown with the application context, so callers need no context of their own.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows info for Toast.LENGTH_SHORT. Must run on a thread with a looper (normally the main
     * thread).
     */
    public static void show(String info) {
        Toast.makeText(FramworkAppliaction.getInstance(), info, Toast.LENGTH_SHORT).show();
    }
}
