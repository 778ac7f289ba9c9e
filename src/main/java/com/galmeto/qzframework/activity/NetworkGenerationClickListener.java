package com.galmeto.qzframework.activity;

import android.view.View;

import com.galmeto.qzframework.data.DebugDataStore;

/**
 * A network button of FloatViewSettingActivity: records the chosen network generation in
 * DebugDataStore and marks its button as the selected one.
 */
abstract class NetworkGenerationClickListener implements View.OnClickListener {

    private final FloatViewSettingActivity activity;
    private final int generation;

    NetworkGenerationClickListener(FloatViewSettingActivity activity, int generation) {
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public void onClick(View v) {
        DebugDataStore.networkGeneration = generation;
        activity.thirdGenButton.setSelected(generation == 3);
        activity.secondGenButton.setSelected(generation == 2);
    }
}
