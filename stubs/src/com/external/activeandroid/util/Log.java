// Stand-in for the vendored ActiveAndroid class com.external.activeandroid.util.Log (its logging wrapper). Hands on to
// android.util.Log.
package com.external.activeandroid.util;

public final class Log {

    private Log() {
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
