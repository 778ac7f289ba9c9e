// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.weixin.controller.UMWXHandler (outside service:
// WeChat chat and Moments through Umeng).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private final String appId;
    private final String appSecret;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * True: shares go to Moments; false: to a chat.
     */
    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
