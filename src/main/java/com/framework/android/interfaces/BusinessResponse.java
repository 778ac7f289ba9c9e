/*
 * Callbacks for network results: a parsed JSON response with a success flag, or a failure's
 * status, headers, error and body.
 */
package com.framework.android.interfaces;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public interface BusinessResponse {

    void OnMessageResponse(String url, JSONObject jo, boolean isSuccess) throws JSONException;

    void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException;
}
