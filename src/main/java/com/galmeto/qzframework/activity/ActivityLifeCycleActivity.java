/*
 * Debug screen listing activity lifecycle records in an XListView with pull-to-refresh and
 * load-more both turned off. It creates an ActivityLifeCycleManager with this activity, then binds
 * the adapter to the static ActivityLifeCycleManager.activityList, so the list shows whatever that
 * shared list holds. The three tab labels, all, visible and foreground, each get a click listener
 * built with this activity.
 */
package com.galmeto.qzframework.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.external.xlistview.XListView;
import com.galmeto.qzframework.adapter.ActivityLifeCycleAdapter;
import com.galmeto.qzframework.data.ActivityLifeCycleManager;
import com.lordavex.android.R;

public class ActivityLifeCycleActivity extends BaseActivity {

    XListView activityList;
    ActivityLifeCycleAdapter lifeCycleAdapter;
    ActivityLifeCycleManager lifeCycleData;
    TextView titleView;
    TextView allTab;
    TextView visibleTab;
    TextView foregroundTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifecycle_activity);

        // 设置标题
        titleView = (TextView) findViewById(R.id.navigationbar_title);
        String str_title = getBaseContext().getResources().getString(R.string.life_cycle);
        titleView.setText(str_title);

        activityList = (XListView) findViewById(R.id.activitylist);
        // The manager is built before the adapter; its instance is kept in lifeCycleData, while
        // the adapter reads the static list.
        lifeCycleData = new ActivityLifeCycleManager(this);
        lifeCycleAdapter = new ActivityLifeCycleAdapter(this, ActivityLifeCycleManager.activityList);
        activityList.setAdapter(lifeCycleAdapter);
        activityList.setPullRefreshEnable(false);
        activityList.setPullLoadEnable(false);

        allTab = (TextView) findViewById(R.id.activity_all);
        // Only the all tab is colored at start.
        allTab.setTextColor(ColorStateList.valueOf(Color.RED));
        allTab.setOnClickListener(new ActivityAllClickListener(this));
        visibleTab = (TextView) findViewById(R.id.activity_visible);
        visibleTab.setOnClickListener(new ActivityVisibleClickListener(this));
        foregroundTab = (TextView) findViewById(R.id.activity_foreground);
        foregroundTab.setOnClickListener(new ActivityForegroundClickListener(this));
    }
}
