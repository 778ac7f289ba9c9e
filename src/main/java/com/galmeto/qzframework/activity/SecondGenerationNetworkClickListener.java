/*
 * Fixes the generation at 2, so a click stores 2 and selects only the 2G button.
 */
package com.galmeto.qzframework.activity;

/**
 * The 2G network button.
 */
final class SecondGenerationNetworkClickListener extends NetworkGenerationClickListener {

    SecondGenerationNetworkClickListener(FloatViewSettingActivity activity) {
        super(activity, 2);
    }
}
