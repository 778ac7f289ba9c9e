/*
 * Fetches two pieces of app-wide data, sending only the session with each request. getConfig hands
 * the reply's "data" object to CONFIG.fromJson, and getNtalkerGroup hands the whole reply to
 * XIAONENG_NTALKER.fromJson. Neither method keeps a result in this class, and neither calls verify
 * before reading the status. A status of 1 leads to the model call and then OnMessageResponse; any
 * other status only toasts error_desc when it is non-null. Failures are passed to OnNetWorkError
 * without a toast.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CONFIG;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.XIAONENG_NTALKER;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's server-side settings (CONFIG: versions, download address, start page, service url)
 * and the customer-service group of the chat (XIAONENG_NTALKER); both fill shared instances.
 */
public class ConfigModelFetch extends BaseModelFetch {

    /**
     * The context goes to the base class; no method here uses it directly.
     */
    public ConfigModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取配置
     */
    public void getConfig() {
        final String url = UrlConst.CONFIG;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The session alone is sent, as the form field "json"; a put failure is printed and the
        // request still goes out.
        params.put("json", requestJsonObject.toString());

        // The handler gets no dialog.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // The return value is not kept here; CONFIG.fromJson runs before
                        // OnMessageResponse, so it has finished before listeners are told.
                        CONFIG.fromJson(response.optJSONObject("data"));
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        // A null error_desc means no toast and no listener call.
                        ToastViewUtils.show(responseStatus.error_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取客服组
     */
    public void getNtalkerGroup() {
        final String url = UrlConst.GET_NTALKER_GROUP;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Unlike getConfig, this passes the whole reply, status included, rather
                        // than its "data" object.
                        XIAONENG_NTALKER.fromJson(response);
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    // Network failures go to OnNetWorkError only, with no toast.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
