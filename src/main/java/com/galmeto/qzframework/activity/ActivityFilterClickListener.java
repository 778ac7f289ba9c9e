package com.galmeto.qzframework.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A filter tab of ActivityLifeCycleActivity: marks the tapped tab red, the others black, and
 * shows the screens that pass the tab's filter.
 */
abstract class ActivityFilterClickListener implements View.OnClickListener {

    private final ActivityLifeCycleActivity activity;
    private final int filter;

    ActivityFilterClickListener(ActivityLifeCycleActivity activity, int filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        activity.allTab.setTextColor(ColorStateList.valueOf(Color.BLACK));
        activity.visibleTab.setTextColor(ColorStateList.valueOf(Color.BLACK));
        activity.foregroundTab.setTextColor(ColorStateList.valueOf(Color.BLACK));
        ((TextView) v).setTextColor(ColorStateList.valueOf(Color.RED));
        activity.lifeCycleData.show(filter);
        activity.lifeCycleAdapter.notifyDataSetChanged();
    }
}
