// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.sso.QZoneSsoHandler (outside service: Qzone share
// through Umeng).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
    private final String appId;
    private final String appKey;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
