/*
 * Fixes the generation at 3, so a click stores 3 and selects only the 3G button.
 */
package com.galmeto.qzframework.activity;

/**
 * The 3G network button.
 */
final class ThirdGenerationNetworkClickListener extends NetworkGenerationClickListener {

    ThirdGenerationNetworkClickListener(FloatViewSettingActivity activity) {
        super(activity, 3);
    }
}
