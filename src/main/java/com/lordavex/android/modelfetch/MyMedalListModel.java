/*
 * Fetches the current user's medal list from the server and parses the reply into medalList. The
 * request is a POST whose "json" form field carries the current session. getMedalInfo returns at
 * once, and the handler fills medalList later, so callers should read the list from the
 * OnMessageResponse callback. On a network failure it shows a toast and passes the error to
 * OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.MEDAL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功后回调OnMessageResponse(String, JSONObject, boolean)
 * 返回是请求的json串
 *
 */
public class MyMedalListModel extends BaseModelFetch {

    /**
     * Callers share this list, and it is written on the response callback; it starts empty, so
     * reading it before the first successful reply gives no medals.
     */
    public ArrayList<MEDAL> medalList = new ArrayList<MEDAL>();

    public MyMedalListModel(Context context) {
        super(context);
    }

    /**
     * 获取我的勋章列表
     */
    public void getMedalInfo(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.MY_MEDAL_INFO;

        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // The current session goes into the request body. If serialising it fails, the request
            // is sent without a "session" key.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The whole body travels as one form field named "json" holding the serialised object,
        // e.g. json={"session":{...}}.
        params.put("json", requestJsonObject.toString());

        // postNew returns before the reply arrives; url is final so the anonymous handler can hand
        // it to OnMessageResponse as the key for this request.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jo) {
                super.onSuccess(statusCode, headers, jo);
                try {
                    if (jo != null) {
                        JSONObject statusJsonObject = jo.optJSONObject("status");
                        STATUS retStatus = STATUS.fromJson(statusJsonObject);

                        // Only succeed == 1 counts as success; any other value, or a null jo, ends
                        // the callback without further action.
                        if (retStatus.succeed == 1) {
                            // Here "data" is the medal array itself, not an object wrapping it.
                            JSONArray medalJsonArray = jo.optJSONArray("data");
                            // An empty or missing array keeps the previous medals, while
                            // OnMessageResponse still fires.
                            if (medalJsonArray != null && medalJsonArray.length() > 0) {

                                // Clearing first makes the list mirror the latest reply instead of
                                // piling up duplicates over repeated calls.
                                medalList.clear();

                                for (int i = 0; i < medalJsonArray.length(); i++) {
                                    // getJSONObject throws JSONException when an element is not an
                                    // object; the catch below then leaves medalList holding only
                                    // the medals before it, and OnMessageResponse is not called.
                                    JSONObject medalJsonObject = medalJsonArray.getJSONObject(i);
                                    MEDAL medal = MEDAL.fromJson(medalJsonObject);

                                    medalList.add(medal);
                                }
                            }

                            // Sits inside the success branch, so a failed status notifies no one.
                            OnMessageResponse(url, jo, false);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The toast appears on every failure, whatever OnNetWorkError then does.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    // A JSONException from OnNetWorkError is only logged, so it never leaves the
                    // failure callback.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
