package com.lordavex.android.tool;

import android.view.Gravity;
import android.widget.Toast;

import com.framework.android.application.FramworkAppliaction;

/**
 * Shows a short message in the middle of the screen. Needs no context from the caller: the toast
 * is made on the application context, so model fetches can use it from their callbacks.
 */
public class ToastViewUtils {

    public static void show(String info) {
        Toast toast = Toast.makeText(FramworkAppliaction.getContext(), info, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
