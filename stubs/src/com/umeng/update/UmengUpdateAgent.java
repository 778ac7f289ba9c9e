// Stand-in for the Umeng update SDK class com.umeng.update.UmengUpdateAgent (outside service: app update check).
// The update server can't be reached here, so a check finds no newer version.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private static boolean updateCheckConfig = true;
    private static boolean updateOnlyWifi = true;

    /**
     * Whether the agent checks the app's own update configuration before updating.
     */
    public static void setUpdateCheckConfig(boolean check) {
        updateCheckConfig = check;
    }

    /**
     * Whether updates are looked for only on Wi-Fi.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    /**
     * Looks for a newer version. The update server is out of reach, so none is found and nothing is shown.
     */
    public static void update(Context context) {
    }
}
