// Stand-in for the JPush client SDK class cn.jpush.android.api.JPushInterface (outside service: push messages).
// No push server is reached here; the stand-in only follows which screen is in front.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static Context resumed;

    /** A screen comes to the front. */
    public static void onResume(Context context) {
        resumed = context;
    }

    /** A screen leaves the front. */
    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }
}
