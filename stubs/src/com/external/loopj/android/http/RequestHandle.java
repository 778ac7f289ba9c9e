// Stand-in for com.external.loopj.android.http.RequestHandle, the app's copy of android-async-http's handle of
// one running request. Wraps the okhttp Call that carries it.
package com.external.loopj.android.http;

import okhttp3.Call;

public class RequestHandle {

    /** Null when the request could not be built (a bad URL). */
    private final Call call;
    private volatile boolean finished;

    RequestHandle(Call call) {
        this.call = call;
    }

    /**
     * Cancels the request; its handler then gets no success or failure, only onFinish. Returns false when the
     * request had already finished or been cancelled.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (finished || call == null || call.isCanceled()) {
            return false;
        }
        call.cancel();
        return true;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return call != null && call.isCanceled();
    }

    void setFinished() {
        finished = true;
    }
}
