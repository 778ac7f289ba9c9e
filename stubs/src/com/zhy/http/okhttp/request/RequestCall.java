// Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils 2.6, not served): one built request, sent on
// the shared okhttp client; the callback gets its result on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final Request request;
    private final int id = 0;

    /** request is null when url is not an http(s) URL. */
    public RequestCall(String url, Request request) {
        this.url = url;
        this.request = request;
    }

    /**
     * Sends the request. A 2xx answer goes through the callback's parseNetworkResponse to onResponse; no answer,
     * a cancelled call, any other status or a parse error goes to onError.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Executor delivery = utils.getDelivery();
        if (request == null) {
            final IOException error = new IOException("Bad URL: " + url);
            delivery.execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, error, id);
                    }
                }
            });
            return;
        }
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(call, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    delivery.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            private void sendError(final Call call, final Exception e) {
                if (callback == null) {
                    return;
                }
                delivery.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }
        });
    }
}
