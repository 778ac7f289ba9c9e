/*
 * Click handler for the settings screen's floating-view button. It keeps only that screen, and
 * uses it both as the Context for the service Intent and to ask whether the service is already up.
 */
package com.galmeto.qzframework.activity;

import android.content.Intent;
import android.view.View;

import com.galmeto.qzframework.service.MemoryService;

/**
 * Shows the floating memory view: starts MemoryService unless it runs already.
 */
final class FloatViewOnClickListener implements View.OnClickListener {

    private final FloatViewSettingActivity activity;

    FloatViewOnClickListener(FloatViewSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isMemoryServiceRunning()) {
            activity.startService(new Intent(activity, MemoryService.class));
        }
    }
}
