package com.framework.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.framework.android.console.ActivityCollector;

/**
 * Base of the screens built from fragments (the main tabs, product detail, guide data). While it
 * exists, the screen is listed in ActivityCollector.
 */
public class BaseFragmentActivity extends FragmentActivity {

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
