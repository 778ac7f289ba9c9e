// Stand-in for the vendored LitePal 1.x class com.external.litepal.LitePalApplication (the ORM's application base
// class; it holds the context the database is opened with).
package com.external.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /**
     * The application, once its onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
