package com.framework.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.framework.android.console.ActivityCollector;

/**
 * Base of the app's screens (each draws its own title bar from its layout). While it exists, the
 * screen is listed in ActivityCollector.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
