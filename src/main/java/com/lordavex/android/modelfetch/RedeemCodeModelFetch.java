/*
 * Posts an exchange code together with the session. On any answer that passes verify, it stores
 * the STATUS in responseStatus and then notifies the listeners, leaving it to them to act on
 * success or failure. The caller's dialog goes to the response handler. A transport failure shows
 * a network toast and goes to OnNetWorkError without touching responseStatus.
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
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Redeeming an exchange code (兑换码). The screen reads responseStatus and data.msg itself.
 */
public class RedeemCodeModelFetch extends BaseModelFetch {

    /**
     * The status of the last answer; null until one arrives.
     */
    public STATUS responseStatus;

    public RedeemCodeModelFetch(Context context) {
        super(context);
    }

    /**
     * 兑换
     */
    public void Exchange(String code, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.EXCHANGE_CODE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // The code is sent exactly as passed; no trimming or emptiness check happens here.
            requestJsonObject.put("code", code);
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
                        // Every answer, failed or not, goes to the listeners, which read the status.
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // responseStatus is set first, so listeners reading it in this callback
                        // see this answer's status. No toast is shown for a failed status, unlike
                        // the order fetches.
                        OnMessageResponse(url, response, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // After a network failure, responseStatus keeps its previous value, which may
                // still be null.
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
