/*
 * Posts one share result to the share event address: the session and the four share values go into
 * a single JSON string sent as the form field "json". When the status succeeds, the url and raw
 * response go to OnMessageResponse from the base class. When it fails, the server's error text is
 * shown as a toast if there is one. A network failure goes to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a finished share to the server, which counts it for the user's share rewards.
 */
public class ShareModelFetch extends BaseModelFetch {

    public ShareModelFetch(Context context) {
        super(context);
    }

    /**
     * 把分享结果告知服务器
     */
    public void sendShareResultToServiceSystem(String act, String type, String share_url, String share_id) {
        final String url = UrlConst.EVENT_SHARE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // A JSONException while building the object is only printed, so the request is still
            // sent with whatever keys were put before the failure.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", act);
            requestJsonObject.put("type", type);
            requestJsonObject.put("share_url", share_url);
            requestJsonObject.put("share_id", share_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as one JSON string under "json", not as separate form fields.
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Only a response that verify accepts is read at all; anything else ends here with
                // no callback.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // succeed must be exactly 1. Any other value with a null error_desc ends
                        // silently, with no toast and no OnMessageResponse.
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Unlike the travel fund calls, no network toast is shown here; the failure only
                // reaches OnNetWorkError.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
