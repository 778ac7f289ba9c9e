// Stand-in for com.external.loopj.android.http.AsyncHttpResponseHandler, the app's copy of android-async-http's
// response handler. AsyncHttpClient runs the request on okhttp's threads and hands every event to this class
// through the main looper, so each callback runs on the main thread, in the order start, progress, success or
// failure, finish.
package com.external.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {

    private static Handler mainHandler;

    public AsyncHttpResponseHandler() {
    }

    /** Before the request goes out. */
    public void onStart() {
    }

    /** After success, failure or cancellation. */
    public void onFinish() {
    }

    /** Bytes of the request body written so far, of totalSize. */
    public void onProgress(long bytesWritten, long totalSize) {
    }

    /** A 2xx answer. */
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    /**
     * Any other answer (statusCode and its body), or no answer at all (statusCode 0, null headers and body).
     */
    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    final void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    void sendStartMessage() {
        post(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    void sendProgressMessage(final long bytesWritten, final long totalSize) {
        post(new Runnable() {
            @Override
            public void run() {
                onProgress(bytesWritten, totalSize);
            }
        });
    }

    void sendSuccessMessage(final int statusCode, final Header[] headers, final byte[] responseBody) {
        post(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, headers, responseBody);
            }
        });
    }

    void sendFailureMessage(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
        post(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    void sendFinishMessage(final RequestHandle requestHandle) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    onFinish();
                } finally {
                    requestHandle.setFinished();
                }
            }
        });
    }
}
