// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.sso.UMQQSsoHandler (outside service: QQ share and
// sign-in through Umeng).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    private final String appId;
    private final String appKey;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
