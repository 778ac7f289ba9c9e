package com.lordavex.android.tool;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Umeng helpers used when the user leaves the app.
 */
public class UmengUtils {

    /**
     * Removes the WeChat, QQ and Sina authorisations kept for the third-party sign-in, so the next
     * sign-in asks again.
     */
    public static void deleteOuth(Context context) {
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.login");
        for (SHARE_MEDIA platform : new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA}) {
            controller.deleteOauth(context, platform, new SocializeListeners.SocializeClientListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(int status, com.umeng.socialize.bean.SocializeEntity entity) {
                }
            });
        }
    }
}
