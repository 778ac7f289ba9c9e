// Stand-in for the vendored ActiveAndroid class com.external.activeandroid.app.Application (its application base
// class, whose static getContext() hands out the application context). The app's own Application does not extend
// it, so getContext() answers the running application of the process.
package com.external.activeandroid.app;

import android.content.Context;

public class Application extends android.app.Application {

    /**
     * The context of the running application (android.app.ActivityThread.currentApplication()).
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
