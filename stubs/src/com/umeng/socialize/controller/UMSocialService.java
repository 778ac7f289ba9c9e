// Stand-in for the Umeng Social SDK 4.x service com.umeng.socialize.controller.UMSocialService (outside share and
// sign-in service: WeChat, Moments, QQ, Qzone and Sina through Umeng). No platform can be reached here, so a share
// ends with the status in shareStatus ("not shared") and an authorisation fails, unless a test sets otherwise.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

    /** Status of a share that reached its platform. */
    public static final int STATUS_SHARED = 200;
    /** Status of a share that did not reach its platform. */
    public static final int STATUS_NOT_SHARED = 40000;
    /** Status of a request the Umeng server has to answer; no Umeng server can be reached here. */
    public static final int STATUS_NO_SERVER = -103;

    /**
     * The status every share reports. No platform client exists here, so it stays STATUS_NOT_SHARED unless a
     * test sets it.
     */
    public static int shareStatus = STATUS_NOT_SHARED;

    /**
     * The platform the user picks in the share panel of openShare. Null: the first platform the panel offers (see
     * SocializeConfig.setPlatforms). A test may set it.
     */
    public static SHARE_MEDIA panelChoice = null;

    /**
     * The user's id on the platform that an authorisation (doOauthVerify) answers with. No platform can be reached
     * here, so it stays null and every authorisation fails, unless a test sets it.
     */
    public static String oauthUid = null;

    private final SocializeEntity entity;
    private final SocializeConfig config = SocializeConfig.getSocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> shareMedia = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /**
     * The content the next share to the content's platform sends; one content is kept per platform.
     */
    public void setShareMedia(BaseShareContent media) {
        shareMedia.put(media.getTargetPlatform(), media);
    }

    /**
     * The listener hears the results of the shares made through the share panel (openShare).
     */
    public void registerListener(CallbackConfig.ICallbackListener listener) {
        config.registerListener(listener);
    }

    public void unregisterListener(CallbackConfig.ICallbackListener listener) {
        config.unregisterListener(listener);
    }

    /**
     * Shares the content set by setShareMedia to one platform, without a platform picker. The listener hears
     * onStart at once and onComplete on the main thread afterwards.
     */
    public void directShare(final Activity activity, final SHARE_MEDIA platform,
                            final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        final int status = shareStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.isShowToast()) {
                    Toast.makeText(activity, status == STATUS_SHARED ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
                }
                listener.onComplete(platform, status, entity);
            }
        });
    }

    /**
     * Opens the share panel with the platforms of SocializeConfig.setPlatforms; the user's pick is panelChoice (the
     * first platform when unset). The registered share listeners hear onStart at once and onComplete on the main
     * thread afterwards, with shareStatus. A panel without platforms shares nothing and tells no one. isDirectShare
     * changes nothing here, as no platform client is reached either way.
     */
    public void openShare(final Activity activity, boolean isDirectShare) {
        List<SHARE_MEDIA> platforms = config.getPlatforms();
        if (platforms.isEmpty()) {
            return;
        }
        final SHARE_MEDIA platform = panelChoice != null && platforms.contains(panelChoice) ? panelChoice : platforms.get(0);
        final List<CallbackConfig.ICallbackListener> listeners = config.getListeners();
        for (CallbackConfig.ICallbackListener listener : listeners) {
            if (listener instanceof SocializeListeners.SnsPostListener) {
                ((SocializeListeners.SnsPostListener) listener).onStart();
            }
        }
        final int status = shareStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.isShowToast()) {
                    Toast.makeText(activity, status == STATUS_SHARED ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
                }
                for (CallbackConfig.ICallbackListener listener : listeners) {
                    if (listener instanceof SocializeListeners.SnsPostListener) {
                        ((SocializeListeners.SnsPostListener) listener).onComplete(platform, status, entity);
                    }
                }
            }
        });
    }

    /**
     * Removes the user's authorisation of the platform, which the Umeng server keeps. No Umeng server can be reached
     * here: the listener hears onStart at once and onComplete with STATUS_NO_SERVER on the main thread afterwards.
     */
    public void deleteOauth(Context context, SHARE_MEDIA platform,
                            final SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(STATUS_NO_SERVER, entity);
            }
        });
    }

    /**
     * Asks the user to authorise the app on the platform (third-party sign-in). The listener hears onStart at once,
     * then on the main thread onComplete with {"uid": oauthUid}, or onError when oauthUid is unset (no platform can
     * be reached here).
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final String uid = oauthUid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) {
                    listener.onError(new SocializeException("no platform to authorise with"), platform);
                } else {
                    Bundle value = new Bundle();
                    value.putString("uid", uid);
                    listener.onComplete(value, platform);
                }
            }
        });
    }
}
