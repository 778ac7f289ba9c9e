// Stand-in for the QQ Connect SDK class com.tencent.tauth.Tencent (outside service: QQ and Qzone share). There is no
// QQ client here, so a share ends at once with onError (on the main thread), as the SDK reports a share it can't
// hand to QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Error code of a share that could not be handed to the QQ client. */
    public static final int ERROR_QQ_NOT_AVAILABLE = -1;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Shares to a QQ chat; the params Bundle is the SDK's share request ("req_type", "title", ...). */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNoClient(listener, "QQ");
    }

    /** Shares to Qzone. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNoClient(listener, "Qzone");
    }

    /**
     * Takes a result the QQ client sent back to the activity. No request was ever handed to a QQ client here, so
     * no result is the SDK's own and false is returned.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void reportNoClient(final IUiListener listener, final String target) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ client not available", "no QQ client to share to " + target));
            }
        });
    }
}
