package com.galmeto.qzframework.activity;

/**
 * Reads the crash logs off the main thread.
 */
final class CrashLogLoadThread extends Thread {

    private final CrashLogActivity activity;

    CrashLogLoadThread(CrashLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCrashLogs();
    }
}
