package com.galmeto.qzframework.data;

import android.app.Activity;
import android.content.Context;

import com.galmeto.qzframework.model.ActivityLifeCycleItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps the lifecycle step of every open older-version screen (BaseActivity reports each step)
 * and fills the static activityList, the rows of the debug console's lifecycle list, with all of
 * them, the visible ones (started, not stopped) or the foreground ones (resumed, not paused).
 */
public class ActivityLifeCycleManager {

    public static final String ON_CREATE = "onCreate";
    public static final String ON_START = "onStart";
    public static final String ON_RESUME = "onResume";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_STOP = "onStop";
    public static final String ON_DESTROY = "onDestroy";

    public static final int ALL = 0;
    public static final int VISIBLE = 1;
    public static final int FOREGROUND = 2;

    /**
     * The rows shown; show() refills this same list, so an adapter holding it only needs
     * notifyDataSetChanged().
     */
    public static ArrayList<ActivityLifeCycleItem> activityList = new ArrayList<ActivityLifeCycleItem>();

    /**
     * Open screens in the order they were created; a screen leaves when it is destroyed.
     */
    private static final LinkedHashMap<Activity, ActivityLifeCycleItem> records = new LinkedHashMap<Activity, ActivityLifeCycleItem>();

    /**
     * Fills activityList with every open screen. context is the screen that shows the list.
     */
    public ActivityLifeCycleManager(Context context) {
        show(ALL);
    }

    public static void onLifeCycle(Activity activity, String state) {
        if (ON_DESTROY.equals(state)) {
            records.remove(activity);
            return;
        }
        ActivityLifeCycleItem item = records.get(activity);
        if (item == null) {
            item = new ActivityLifeCycleItem();
            item.name = activity.getClass().getSimpleName();
            records.put(activity, item);
        }
        item.state = state;
    }

    /**
     * Refills activityList with the open screens that pass filter (ALL, VISIBLE or FOREGROUND).
     */
    public void show(int filter) {
        activityList.clear();
        for (ActivityLifeCycleItem item : records.values()) {
            boolean foreground = ON_RESUME.equals(item.state);
            boolean visible = foreground || ON_START.equals(item.state) || ON_PAUSE.equals(item.state);
            if (filter == ALL || (filter == VISIBLE && visible) || (filter == FOREGROUND && foreground)) {
                activityList.add(item);
            }
        }
    }
}
