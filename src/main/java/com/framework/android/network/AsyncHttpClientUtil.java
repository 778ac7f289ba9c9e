/*
 * Sends HTTP GET and POST requests through one static client whose timeout starts at 15 seconds,
 * building the full URL from one of two server constants unless the caller asks to send the URL as
 * given. Calls that pass no handler share one default JSON handler that adds no behavior of its
 * own. Each instance also keeps its own list of request handles, which callers register, cancel
 * and remove themselves, while the client is shared by all instances and static calls.
 */
package com.framework.android.network;

import android.util.Log;

import com.external.loopj.android.http.AsyncHttpClient;
import com.external.loopj.android.http.AsyncHttpResponseHandler;
import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestHandle;
import com.external.loopj.android.http.RequestParams;
import com.lordavex.android.consts.UrlConst;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Static wrappers around one shared client. Relative URLs get the SERVER_PRODUCTION prefix, and
 * the *New variants get NEW_SERVER_PRODUCTION.
 */
public class AsyncHttpClientUtil {
	
	private static final String TAG = "AsyncHttpClientUtil";
    /**
     * Shared by every static call and every instance, so settings changed on it, such as the
     * timeout, apply to all later requests.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * One handler reused by all overloads that take no handler; its callbacks only delegate to the
     * superclass, so those responses get only the JsonHttpResponseHandler defaults.
     */
    private static final DefaultJsonResponseHandler defaultJsonResponseHandler = new DefaultJsonResponseHandler("developer@mail.example");
    /**
     * Per instance, unlike the client; as a LinkedList, contains and remove scan it from the
     * start.
     */
    private final List<RequestHandle> requestHandles = new LinkedList<>();
    
    
    static {
        // Timeout in milliseconds for the shared client; postNew with an explicit time overwrites
        // it.
        client.setTimeout(15000);
    }

    /**
     * True prefixes SERVER_PRODUCTION through getAbsoluteUrl; false sends url unchanged, so it
     * must already be absolute. No params are sent.
     */
    public static void get(String url, boolean nGetAbsoluteUrl, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        if (nGetAbsoluteUrl)
            client.get(getAbsoluteUrl(url), null, asyncHttpResponseHandler);
        else
            client.get(url, null, asyncHttpResponseHandler);
    }

    /**
     * Same flag rule as the boolean get, for a POST without params.
     */
    public static void post(String url, boolean nGetAbsoluteUrl, AsyncHttpResponseHandler asyncHttpResponseHandler) {
    	if (nGetAbsoluteUrl)
            client.post(getAbsoluteUrl(url), null, asyncHttpResponseHandler);
        else
            client.post(url, null, asyncHttpResponseHandler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.get(getAbsoluteUrl(url), params, asyncHttpResponseHandler);
    }

    public static void get(String url, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.get(getAbsoluteUrl(url), null, asyncHttpResponseHandler);
    }
    
    /**
     * The result goes only to the shared default handler, so the caller never sees the response.
     */
    public static void get(String url, RequestParams params) {
    	client.get(getAbsoluteUrl(url), params, AsyncHttpClientUtil.defaultJsonResponseHandler);
    }

    public static void get(String url) {
        client.get(getAbsoluteUrl(url), null, AsyncHttpClientUtil.defaultJsonResponseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.post(getAbsoluteUrl(url), params, asyncHttpResponseHandler);
    }

    public static void post(String url, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.post(getAbsoluteUrl(url), null, asyncHttpResponseHandler);
    }
    
    public static void post(String url, RequestParams params) {
        client.post(getAbsoluteUrl(url), params, AsyncHttpClientUtil.defaultJsonResponseHandler);
    }

    public static void post(String url) {
        client.post(getAbsoluteUrl(url), null, AsyncHttpClientUtil.defaultJsonResponseHandler);
    }
    /**
     * Posts to url exactly as given, and unlike the boolean post it can carry params.
     */
    public static void postAbsoluteUrl(String url, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.post(url, params, asyncHttpResponseHandler);
    }
    /**
     * These overloads mirror get and post but prefix NEW_SERVER_PRODUCTION through
     * getNewAbsoluteUrl.
     */
    public static void getNew(String url, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.get(getNewAbsoluteUrl(url), params, asyncHttpResponseHandler);
    }
    public static void getNew(String url, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.get(getNewAbsoluteUrl(url), null, asyncHttpResponseHandler);
    }
    public static void getNew(String url, RequestParams params) {
        client.get(getNewAbsoluteUrl(url), params, AsyncHttpClientUtil.defaultJsonResponseHandler);
    }
    public static void getNew(String url) {
        client.get(getNewAbsoluteUrl(url), null, AsyncHttpClientUtil.defaultJsonResponseHandler);
    }
    public static void postNew(String url, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.post(getNewAbsoluteUrl(url), null, asyncHttpResponseHandler);
    }
    public static void postNew(String url, RequestParams params) {
        client.post(getNewAbsoluteUrl(url), params, AsyncHttpClientUtil.defaultJsonResponseHandler);
    }
    public static void postNew(String url, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        client.post(getNewAbsoluteUrl(url), params, asyncHttpResponseHandler);
    }
    
    /**
     * Sets the shared client's timeout before sending and never restores it, so time 60000 makes
     * every later request from any caller wait up to 60 seconds until something sets it again.
     */
    public static void postNew(String url, RequestParams params,int time, AsyncHttpResponseHandler asyncHttpResponseHandler) {
    	client.setTimeout(time);
        client.post(getNewAbsoluteUrl(url), params, asyncHttpResponseHandler);
    }

    /**
     * Plain concatenation with no separator handling: relativeUrl "user/login" yields
     * SERVER_PRODUCTION followed directly by "user/login", so the slash must end the constant or
     * start the path.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
    	String serverUrl;
    	
    	serverUrl = UrlConst.SERVER_PRODUCTION;
    	
        return serverUrl + relativeUrl;
    }
    /**
     * Same concatenation rule as getAbsoluteUrl, with the other server constant.
     */
    private static String getNewAbsoluteUrl(String relativeUrl) {
    	String serverUrl;
    	
    	serverUrl = UrlConst.NEW_SERVER_PRODUCTION;
    	
        return serverUrl + relativeUrl;
    }

    /**
     * Logs each header at debug level as "name : value"; a null array logs nothing.
     */
    protected final void getResponseHeaders(Header[] headers) {
        if (headers != null) {
            StringBuilder builder = new StringBuilder();
            for (Header h : headers) {
                final String headerLine = String.format(Locale.US, "%s : %s", h.getName(), h.getValue());
                Log.d(AsyncHttpClientUtil.TAG, headerLine);
                builder.append(headerLine).append("\n");
            }

        }
    }

    /**
     * Null handles and handles already in the list are ignored, so each handle is stored once.
     */
    public void addRequestHandle(RequestHandle requestHandle) {
        if (requestHandle != null) {
            if (!this.requestHandles.contains(requestHandle)) {
                this.requestHandles.add(requestHandle);
            }
        }
    }

    /**
     * Only stops tracking the handle; the request itself keeps running.
     */
    public void deleteRequesHandle(RequestHandle requestHandle) {
        if (requestHandle != null) {
            this.requestHandles.remove(requestHandle);
        }
    }

    /**
     * Returns the live list rather than a copy, so changes through it alter this instance's
     * tracking.
     */
    public List<RequestHandle> getRequestHandles() {
        return requestHandles;
    }

    /**
     * Cancels each tracked request that is neither cancelled nor finished, passing true so a
     * running request may be interrupted. Handles stay in the list afterwards; deleteRequesHandle
     * or the single-handle overload removes them.
     */
    public void cancelRequestHandles() {
        for (RequestHandle requestHandle : this.getRequestHandles()) {
            if (requestHandle.isCancelled() || requestHandle.isFinished()) {
                continue;
            }
            requestHandle.cancel(true);
        }
    }

    /**
     * Cancels the handle even if it was never added, then drops it from the list if present.
     */
    public void cancelRequestHandles(RequestHandle requestHandle) {
        if (requestHandle != null) {
            requestHandle.cancel(true);
            if (this.requestHandles.contains(requestHandle)) {
                this.requestHandles.remove(requestHandle);
            }
        }
    }

    public AsyncHttpClient getAsyncHttpClient() {
        return AsyncHttpClientUtil.client;
    }

    /**
     * Cancels every request on the shared client, including ones started by static calls or other
     * instances, not only this instance's handles.
     */
    private void cancelAllRequests() {
        this.getAsyncHttpClient().cancelAllRequests(true);
    }

    /**
     * All four overrides only call the superclass, so behavior is that of JsonHttpResponseHandler;
     * the constructor string is passed up as its tag.
     */
    private static class DefaultJsonResponseHandler extends JsonHttpResponseHandler {
        public DefaultJsonResponseHandler(String tag) {
            super(tag);
        }

        @Override
        public void onSuccess(int statusCode,
                              Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
        }

        @Override
        public void onFailure(int statusCode,
                              Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }

	
}
