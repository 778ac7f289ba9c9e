package com.framework.android.console;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open screen of the app (BaseActivity and BaseFragmentActivity add themselves when
 * created and remove themselves when destroyed), so a flow can close several screens at once.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<Activity>();

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen, which leaves the app.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Finishes every open screen whose class is in classes (exact class, not subclasses); the
     * others stay open.
     */
    public static void finishList(List<Class> classes) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (classes.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
