// Stand-in for com.external.loopj.android.http.JsonHttpResponseHandler, the app's changed copy of
// android-async-http's JSON handler. Besides reading the answer as a JSONObject it does what the copy added:
// - a handler made with a SweetAlertDialog shows it when the request starts (if it is not showing and its activity
//   is alive) and dismisses it when the request finishes;
// - a handler made with a key string keeps the last good answer under that key (for the life of the process) and
//   hands it to onCache: at the start as onCache(hasCache, true, text) while the network is being asked, and, when
//   no answer comes, as onCache(hasCache, false, text) before onFailure. Without a cached answer the text is "".
package com.external.loopj.android.http;

import android.util.Log;

import com.external.sweetalert.SweetAlertDialog;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

    private static final String LOG_TAG = "JsonHttpResponseHandler";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String UTF8_BOM = "\uFEFF";

    private static final Map<String, String> CACHE = new HashMap<>();

    private final String cacheKey;
    private final SweetAlertDialog dialog;

    public JsonHttpResponseHandler() {
        this(null, null);
    }

    public JsonHttpResponseHandler(String cacheKey) {
        this(cacheKey, null);
    }

    public JsonHttpResponseHandler(SweetAlertDialog dialog) {
        this(null, dialog);
    }

    public JsonHttpResponseHandler(String cacheKey, SweetAlertDialog dialog) {
        this.cacheKey = cacheKey;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        if (dialog != null && !dialog.isShowing() && dialog.mActivity != null && !dialog.mActivity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The answer kept under this handler's key. isCallNetWork is true while the network is being asked as
     * well, false when the network gave no answer.
     */
    public void onCache(boolean hasCache, boolean isCallNetWork, String cache) {
    }

    /** A 2xx answer whose body is a JSON object. */
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d(LOG_TAG, "onSuccess " + statusCode);
    }

    /**
     * No answer (statusCode 0), a non-2xx answer (errorResponse is its body when that is a JSON object,
     * otherwise null), or a 2xx answer whose body is not a JSON object (a JSONException, errorResponse null).
     */
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Log.w(LOG_TAG, "onFailure " + statusCode, throwable);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String text = responseBody == null ? "" : new String(responseBody, UTF_8);
        Object json;
        try {
            json = parse(text);
        } catch (JSONException e) {
            onFailure(statusCode, headers, e, null);
            return;
        }
        if (!(json instanceof JSONObject)) {
            onFailure(statusCode, headers, new JSONException("Response is not a JSON object: " + text), null);
            return;
        }
        if (cacheKey != null) {
            synchronized (CACHE) {
                CACHE.put(cacheKey, text);
            }
        }
        onSuccess(statusCode, headers, (JSONObject) json);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (responseBody == null) {
            if (cacheKey != null) {
                String cache = cached();
                onCache(cache != null, false, cache == null ? "" : cache);
            }
            onFailure(statusCode, headers, error, null);
            return;
        }
        JSONObject errorResponse = null;
        try {
            Object json = parse(new String(responseBody, UTF_8));
            if (json instanceof JSONObject) {
                errorResponse = (JSONObject) json;
            }
        } catch (JSONException e) {
            // the body is not JSON: the failure is reported without it
        }
        onFailure(statusCode, headers, error, errorResponse);
    }

    @Override
    void sendStartMessage() {
        super.sendStartMessage();
        if (cacheKey != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    String cache = cached();
                    onCache(cache != null, true, cache == null ? "" : cache);
                }
            });
        }
    }

    private String cached() {
        synchronized (CACHE) {
            return CACHE.get(cacheKey);
        }
    }

    /** A JSONObject, JSONArray, other value, or null for an empty body. */
    private static Object parse(String text) throws JSONException {
        String trimmed = text.trim();
        if (trimmed.startsWith(UTF8_BOM)) {
            trimmed = trimmed.substring(1).trim();
        }
        if (trimmed.isEmpty()) {
            return null;
        }
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return new JSONTokener(trimmed).nextValue();
        }
        return trimmed;
    }
}
