/*
 * Fetches one custom order's detail by its id and keeps it in customOrderDetail for the screen
 * that asked. The request packs the current session and the id into one JSON string under the form
 * key json, then sends it through AsyncHttpClientUtil.postNew. The answer must pass verify and
 * have a status succeed of 1. In that case the data object is parsed first and only then is
 * OnMessageResponse called, so a listener reading the field sees the new detail. Any other answer
 * ends in a toast of the server's error text, or in a network-failure toast followed by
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
import com.lordavex.android.model.CUSTOM_ORDER_DETAIL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of one custom-trip order (定制订单): product, destination, service time, the counselor team
 * and the medals earned with it.
 */
public class CustomDataModelFetch extends BaseModelFetch {

    /**
     * Null until a successful detail response.
     */
    public CUSTOM_ORDER_DETAIL customOrderDetail;

    public CustomDataModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取定制订单详情
     */
    public void getCustomOrderDetail(SweetAlertDialog sweetAlertDialog, String custom_id) {
        final String url = UrlConst.CUSTOMERORDER_GET_CUSTOM_ORDER_DETAIL;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // A JSONException here is only printed. The request is still sent with whatever keys were
        // put before it.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("custom_id", custom_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // With succeed other than 1 and no error_desc, nothing is shown, no
                        // listener is called and customOrderDetail keeps its previous value.
                        if (responseStatus.succeed == 1) {
                            customOrderDetail = CUSTOM_ORDER_DETAIL.fromJson(response.optJSONObject("data"));
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    } catch (JSONException e) {
                        // A parse failure skips OnMessageResponse, so the caller gets no callback
                        // for this answer.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
