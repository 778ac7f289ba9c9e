/*
 * Reports each lifecycle step of the activity to ActivityLifeCycleManager. Each report is made
 * after the superclass has run that step, so the manager's record follows the framework's own
 * order from create to destroy.
 */
package com.galmeto.qzframework.activity;

import android.os.Bundle;

import com.galmeto.qzframework.data.ActivityLifeCycleManager;

/**
 * Base of the older version's screens: the app's own BaseActivity, which also tells
 * ActivityLifeCycleManager each step of its lifecycle (the debug console's lifecycle list).
 */
public class BaseActivity extends com.framework.android.activity.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, so the manager sees the activity only once its base
        // setup has run.
        super.onCreate(savedInstanceState);
        ActivityLifeCycleManager.onLifeCycle(this, ActivityLifeCycleManager.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifeCycleManager.onLifeCycle(this, ActivityLifeCycleManager.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifeCycleManager.onLifeCycle(this, ActivityLifeCycleManager.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifeCycleManager.onLifeCycle(this, ActivityLifeCycleManager.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifeCycleManager.onLifeCycle(this, ActivityLifeCycleManager.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        // Destroy is reported after super.onDestroy, so it is the last step recorded for this
        // activity.
        super.onDestroy();
        ActivityLifeCycleManager.onLifeCycle(this, ActivityLifeCycleManager.ON_DESTROY);
    }
}
