// Stand-in for the iFlytek MSC SDK class com.iflytek.cloud.SpeechUtility (outside service: speech recognition).
// No speech service is reached here; the utility keeps its setup.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context.getApplicationContext();
        this.params = params;
    }

    /**
     * Sets the speech service up with the given parameters ("appid=..."); a later call replaces the earlier
     * set-up.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }
}
