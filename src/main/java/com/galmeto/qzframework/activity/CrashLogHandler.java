package com.galmeto.qzframework.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Told on the main thread when the crash logs have been read; shows them in the list.
 */
final class CrashLogHandler extends Handler {

    private final CrashLogActivity activity;

    CrashLogHandler(CrashLogActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.logAdapter.notifyDataSetChanged();
    }
}
