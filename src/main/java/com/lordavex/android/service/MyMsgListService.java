package com.lordavex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Runs while a private-message screen is visible and tells it, every few seconds, to look for new
 * messages: it broadcasts ACTION, which the screens' receivers answer by fetching the latest
 * messages. Starting it again while it runs keeps one ticker.
 */
public class MyMsgListService extends Service {

    public static final String ACTION = "com.ljq.activity.CountService";

    /**
     * Time between two broadcasts.
     */
    private static final long PERIOD_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Intent intent = new Intent(ACTION);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            handler.postDelayed(tick, PERIOD_MS);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
