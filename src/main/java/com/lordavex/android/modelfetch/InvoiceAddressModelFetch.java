/*
 * Posts the session to UrlConst.EXPRESS_ADDRESS and keeps the parsed OrderInvoiceModel items and
 * the last reply's STATUS on public fields. getTopAddressList builds a session-only body and
 * passes the given dialog to the response handler. On a verified reply with succeed 1, it replaces
 * mAddressInformationList before calling OnMessageResponse. Other replies toast only a non-blank
 * error description, and transport failures show a network toast and go to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取顶部地址列表部分
 */
public class InvoiceAddressModelFetch extends BaseModelFetch {
    /**
     * Replaced wholesale on each successful reply; left as it was when the status fails or the
     * request errors.
     */
    public ArrayList<OrderInvoiceModel> mAddressInformationList = new ArrayList<OrderInvoiceModel>();
    /**
     * Holds the STATUS of the last reply that passed verify, so callers can read succeed or
     * error_desc after the callback; null before the first such reply.
     */
    public STATUS responseStatus;

    public InvoiceAddressModelFetch(Context context) {
        super(context);
    }

    /**
     * The session is the only field sent, and mPDialog goes straight into the handler's
     * constructor.
     */
    public void getTopAddressList(SweetAlertDialog mPDialog) {

        final String url = UrlConst.EXPRESS_ADDRESS;
        RequestParams params = new RequestParams();

        JSONObject localItemObject = new JSONObject();
        try {

            localItemObject.put("session", SESSION.getInstance().toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(mPDialog) {

            @Override
            public void onSuccess(int statusCode , Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // When succeed is not 1, the list is not cleared and a toast appears only
                        // for a non-blank error_desc; a blank one shows nothing.
                        if (responseStatus.succeed == 1) {
                            mAddressInformationList.clear();
                            JSONArray dataJSONArray = response.optJSONArray("data");
                            // A missing data array leaves the freshly cleared list empty, and that
                            // empty result is still reported through OnMessageResponse.
                            for (int i = 0; dataJSONArray != null && i < dataJSONArray.length(); i++) {
                                mAddressInformationList.add(OrderInvoiceModel.fromJson(dataJSONArray
                                        .getJSONObject(i)));
                            }
                            OnMessageResponse(url, response, false);
                        } else {
                            String error_desc = responseStatus.error_desc;
                            if (!StringUtils.isBlank(error_desc)) {
                                ToastUtils.show(error_desc);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On network failure the list and responseStatus are not touched; the toast is shown
            // before OnNetWorkError is called.
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
