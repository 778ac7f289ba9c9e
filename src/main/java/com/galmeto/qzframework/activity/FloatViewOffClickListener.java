/*
 * Stops MemoryService on click, using the setting screen as the context for the intent.
 */
package com.galmeto.qzframework.activity;

import android.content.Intent;
import android.view.View;

import com.galmeto.qzframework.service.MemoryService;

/**
 * Hides the floating memory view: stops MemoryService.
 */
final class FloatViewOffClickListener implements View.OnClickListener {

    private final FloatViewSettingActivity activity;

    FloatViewOffClickListener(FloatViewSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stopping a service that is not running has no effect.
        activity.stopService(new Intent(activity, MemoryService.class));
    }
}
