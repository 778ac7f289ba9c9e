package com.galmeto.qzframework.activity;

import com.galmeto.qzframework.data.ActivityLifeCycleManager;

/**
 * The "foreground" tab of the lifecycle list.
 */
final class ActivityForegroundClickListener extends ActivityFilterClickListener {

    ActivityForegroundClickListener(ActivityLifeCycleActivity activity) {
        super(activity, ActivityLifeCycleManager.FOREGROUND);
    }
}
