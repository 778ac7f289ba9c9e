package com.galmeto.qzframework.activity;

import com.galmeto.qzframework.data.ActivityLifeCycleManager;

/**
 * The "visible" tab of the lifecycle list.
 */
final class ActivityVisibleClickListener extends ActivityFilterClickListener {

    ActivityVisibleClickListener(ActivityLifeCycleActivity activity) {
        super(activity, ActivityLifeCycleManager.VISIBLE);
    }
}
