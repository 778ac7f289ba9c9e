// Stand-in for com.external.loopj.android.http.AsyncHttpClient, the app's copy of android-async-http's client.
// android-async-http needs Android's old Apache HttpClient, so the requests go through okhttp (served 3.14.9)
// instead; the handler gets its callbacks on the main thread.
package com.external.loopj.android.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Sends GET and POST requests through okhttp and reports start, progress, success or failure, and
 * finish to the handler.
 */
public class AsyncHttpClient {

    public static final int DEFAULT_SOCKET_TIMEOUT = 10 * 1000;

    private volatile OkHttpClient httpClient;

    public AsyncHttpClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    /** Connect, read and write timeout in milliseconds for every later request; below 1000 means the default. */
    public void setTimeout(int value) {
        int timeout = value < 1000 ? DEFAULT_SOCKET_TIMEOUT : value;
        httpClient = httpClient.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** GET url with the params appended to its query string (params may be null). */
    public RequestHandle get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        String fullUrl = url;
        if (params != null) {
            String paramString = params.getParamString();
            if (!paramString.isEmpty()) {
                fullUrl = url + (url.contains("?") ? "&" : "?") + paramString;
            }
        }
        return sendRequest(fullUrl, "GET", null, responseHandler);
    }

    /** POST url with the params as a form body, multipart when they hold files (params may be null). */
    public RequestHandle post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        RequestBody body = params != null ? params.toRequestBody() : RequestBody.create(null, new byte[0]);
        if (params != null && params.hasFiles()) {
            body = new ProgressRequestBody(body, responseHandler);
        }
        return sendRequest(url, "POST", body, responseHandler);
    }

    /** Cancels every request of this client that is queued or running. */
    public void cancelAllRequests(boolean mayInterruptIfRunning) {
        // The mayInterruptIfRunning argument is ignored here, so running requests are cancelled
        // too; in android-async-http, false lets running requests go on.
        httpClient.dispatcher().cancelAll();
    }

    private RequestHandle sendRequest(String url, String method, RequestBody body,
                                      final AsyncHttpResponseHandler responseHandler) {
        Request request;
        try {
            request = new Request.Builder().url(url.replace(" ", "%20")).method(method, body).build();
        } catch (IllegalArgumentException e) {
            // not an http(s) URL: reported like a request that got no answer
            RequestHandle handle = new RequestHandle(null);
            responseHandler.sendStartMessage();
            responseHandler.sendFailureMessage(0, null, null, new IOException("Bad URL: " + url, e));
            responseHandler.sendFinishMessage(handle);
            return handle;
        }
        final Call call = httpClient.newCall(request);
        final RequestHandle handle = new RequestHandle(call);
        responseHandler.sendStartMessage();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    responseHandler.sendFailureMessage(0, null, null, e);
                }
                responseHandler.sendFinishMessage(handle);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                Header[] headers = toHeaders(response.headers());
                byte[] bytes;
                // The body is read in one piece, so the handler gets no onProgress calls while a
                // response downloads; android-async-http reports progress as it reads the
                // response.
                try (ResponseBody responseBody = response.body()) {
                    bytes = responseBody != null ? responseBody.bytes() : new byte[0];
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        responseHandler.sendFailureMessage(code, headers, null, e);
                    }
                    responseHandler.sendFinishMessage(handle);
                    return;
                }
                if (!call.isCanceled()) {
                    if (code >= 200 && code < 300) {
                        responseHandler.sendSuccessMessage(code, headers, bytes);
                    } else {
                        responseHandler.sendFailureMessage(code, headers, bytes,
                                new IOException("HTTP " + code + " " + response.message()));
                    }
                }
                responseHandler.sendFinishMessage(handle);
            }
        });
        return handle;
    }

    private static Header[] toHeaders(Headers headers) {
        Header[] result = new Header[headers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new BasicHeader(headers.name(i), headers.value(i));
        }
        return result;
    }

    /** Reports the bytes of an upload to the handler's onProgress while they are written. */
    private static final class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final AsyncHttpResponseHandler responseHandler;

        ProgressRequestBody(RequestBody delegate, AsyncHttpResponseHandler responseHandler) {
            this.delegate = delegate;
            this.responseHandler = responseHandler;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    responseHandler.sendProgressMessage(written, total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
