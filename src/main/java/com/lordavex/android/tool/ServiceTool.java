package com.lordavex.android.tool;

import android.content.Context;
import android.content.Intent;

import com.lordavex.android.service.LocationInformationService;

/**
 * Starts the app's background services from a screen.
 */
public class ServiceTool {

    /**
     * Starts (or wakes) the location service, the same way the splash screen does, so a fresh
     * position is posted to the screens that are waiting for one.
     */
    public static void startLocationService(Context context) {
        Intent intent = new Intent(context, LocationInformationService.class);
        intent.setAction("com.lordavex.android.service.LocationInformationService");
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }
}
