/*
 * Sends two session-bearing requests about one order, each as the form field "json" holding
 * {"session":…,"order_id":…}. getActivityInfo stores the reply's data in activity_info before
 * calling OnMessageResponse, so code run from that call can read the field. orderSetShared keeps
 * nothing and only reports success through OnMessageResponse. Both show error_desc when succeed is
 * not 1 and call OnNetWorkError on network failure, but only getActivityInfo also shows a failure
 * toast.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ACTIVITY_INFO;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the share activity bound to an order, and tells the server when an order was shared.
 */
public class ActivityInfoModelFetch extends BaseModelFetch {

    /**
     * Null until a successful getActivityInfo response sets it.
     */
    public ACTIVITY_INFO activity_info;

    public ActivityInfoModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取订单的分享活动信息
     */
    public void getActivityInfo(String order_id) {
        final String url = UrlConst.GET_ACTIVITY_INFO;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // If either put fails, the error is printed and the request goes out with whatever was
            // already added. A failing session put also skips order_id.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A response rejected by verify goes no further here: there is no status check, no
                // toast and no OnMessageResponse.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Replaced only on success, so a failed or rejected request leaves the
                            // last good activity_info in place.
                            activity_info = ACTIVITY_INFO.fromJson(response.optJSONObject("data"));
                            // Comes after the assignment, so the new activity_info is already
                            // visible to whatever this call triggers.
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

    /**
     * 通知服务器订单已分享
     */
    public void orderSetShared(String order_id) {
        final String url = UrlConst.ORDER_SETSHARED;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // Builds the same request body as getActivityInfo, but sends it to the shared-order
            // endpoint.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Unlike getActivityInfo, there is no verify check here; the status is read
                // straight from the response.
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Nothing from the reply is stored. Success is signalled only through this
                        // call.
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
                // A network failure in this request shows no toast; only OnNetWorkError is told.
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
