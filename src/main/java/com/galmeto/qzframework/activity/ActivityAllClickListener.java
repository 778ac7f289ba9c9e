package com.galmeto.qzframework.activity;

import com.galmeto.qzframework.data.ActivityLifeCycleManager;

/**
 * The "all" tab of the lifecycle list.
 */
final class ActivityAllClickListener extends ActivityFilterClickListener {

    ActivityAllClickListener(ActivityLifeCycleActivity activity) {
        super(activity, ActivityLifeCycleManager.ALL);
    }
}
