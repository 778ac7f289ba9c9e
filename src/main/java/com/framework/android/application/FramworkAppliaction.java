/*
 * Application subclass kept as a static singleton: onCreate stores the system-created object, and
 * getContext returns whatever getInstance returns, which builds a new object only when onCreate
 * has not yet run.
 */
package com.framework.android.application;

import com.external.litepal.LitePalApplication;

public class FramworkAppliaction extends LitePalApplication {

    private static FramworkAppliaction instance;

    public static synchronized FramworkAppliaction getInstance() {
        if (instance == null) {
            instance = new FramworkAppliaction();
        }
        return instance;
    }

    public static synchronized FramworkAppliaction getContext() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


}
