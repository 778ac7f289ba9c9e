// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.controller.listener.SocializeListeners
// (outside share service).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

public class SocializeListeners {

    /**
     * Told when a share starts and how it ended; eCode 200 means the share went through.
     */
    public interface SnsPostListener extends CallbackConfig.ICallbackListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }

    /**
     * Told when a request about the user's platform accounts (such as removing an authorisation) starts and how it
     * ended; status 200 means it went through.
     */
    public interface SocializeClientListener {
        void onStart();

        void onComplete(int status, SocializeEntity entity);
    }

    /**
     * Told how the user's authorisation of the app on a platform (third-party sign-in) went: onComplete gets the
     * platform's answer, whose "uid" is the user's id there.
     */
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }
}
