// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.sso.UMSsoHandler (outside share service).
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.SocializeConfig;

/**
 * A platform handler (sign-in and share for one platform).
 */
public abstract class UMSsoHandler {

    /**
     * Registers this handler with the share configuration.
     */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }
}
