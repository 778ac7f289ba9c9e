package com.galmeto.qzframework.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galmeto.qzframework.model.CrashLogItem;

import java.util.ArrayList;

/**
 * Told on the main thread when the crash logs have been read; adds them to the list and shows them.
 */
final class CrashLogHandler extends Handler {

    private final CrashLogActivity activity;

    CrashLogHandler(CrashLogActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.logItems.addAll((ArrayList<CrashLogItem>) msg.obj);
        activity.logAdapter.notifyDataSetChanged();
    }
}
