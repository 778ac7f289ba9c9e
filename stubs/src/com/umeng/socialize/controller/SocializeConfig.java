// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.bean.SocializeConfig, reached through
// UMSocialService.getConfig() (outside share service).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The configuration all share services use: the registered platform handlers, the platforms the share panel
 * offers, the registered listeners and whether a share result shows a toast.
 */
public class SocializeConfig {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    private final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();
    private final List<CallbackConfig.ICallbackListener> listeners = new ArrayList<CallbackConfig.ICallbackListener>();
    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    private boolean showToast = true;

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    /**
     * Registers a platform handler; a handler of the same class replaces the earlier one.
     */
    public synchronized void setSsoHandler(UMSsoHandler handler) {
        for (int i = 0; i < ssoHandlers.size(); i++) {
            if (ssoHandlers.get(i).getClass() == handler.getClass()) {
                ssoHandlers.set(i, handler);
                return;
            }
        }
        ssoHandlers.add(handler);
    }

    /**
     * The platforms the share panel offers, in this order; replaces the earlier ones.
     */
    public synchronized void setPlatforms(SHARE_MEDIA... media) {
        platforms.clear();
        platforms.addAll(Arrays.asList(media));
    }

    synchronized List<SHARE_MEDIA> getPlatforms() {
        return new ArrayList<SHARE_MEDIA>(platforms);
    }

    /**
     * Share results show no toast after this.
     */
    public void closeToast() {
        showToast = false;
    }

    boolean isShowToast() {
        return showToast;
    }

    synchronized void registerListener(CallbackConfig.ICallbackListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    synchronized void unregisterListener(CallbackConfig.ICallbackListener listener) {
        listeners.remove(listener);
    }

    synchronized List<CallbackConfig.ICallbackListener> getListeners() {
        return new ArrayList<CallbackConfig.ICallbackListener>(listeners);
    }
}
