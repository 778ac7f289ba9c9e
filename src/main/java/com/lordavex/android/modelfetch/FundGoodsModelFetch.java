/*
 * Sends an exchange order using form parameters the caller has already built, and reports the
 * outcome without storing anything. Unlike the other fetches here, this class adds no session and
 * does no JSON packing, so params must already hold everything the server needs. An answer that
 * passes verify with status succeed 1 is passed whole to OnMessageResponse. Listeners must
 * therefore read the result from that response object, since no field is filled.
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
 * Places an exchange order for goods paid with the travel fund. The screen builds the request
 * (session, exchange_goods, booking_info, address, postscript) and reads data.order_id of the answer.
 */
public class FundGoodsModelFetch extends BaseModelFetch {

    public FundGoodsModelFetch(Context context) {
        super(context);
    }

    /**
     * 提交兑换订单
     */
    public void submitOrder(RequestParams params, SweetAlertDialog sweetAlertDialog) {
        // This url is what OnMessageResponse receives, and it differs from the url of the other
        // requests in these files.
        final String url = UrlConst.EXCHANGE_GOODS_EXCHANGE;

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only a status succeed of exactly 1 counts as a placed order.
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
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On a network failure the toast comes first, then OnNetWorkError.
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
