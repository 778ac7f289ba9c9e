/*
 * Asks the server to send an identifying code to a phone number for a user who is not logged in.
 * The request body starts from the signature object returned by SigMd5Const, adds the phone, and
 * is posted as the "json" parameter. The parsed status is kept in the public responseStatus field,
 * so callers can read it once OnMessageResponse has fired. Server errors and network failures are
 * shown as toasts.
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
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderNoLoginModelFetch extends BaseModelFetch {

    /**
     * Set from each response that passes verify before succeed is checked, so it can also hold a
     * failed status.
     */
    public STATUS responseStatus;


    public MyOrderNoLoginModelFetch(Context context) {
        super(context);
    }


    public void getIdentifyingCode(final String phone, SweetAlertDialog pDialog) {

        final String url = UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2;
        final RequestParams params = new RequestParams();

        // The phone key is added to the object returned by getSigMd5Jo, alongside whatever
        // signature fields it already carries.
        JSONObject localItemObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            localItemObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSONObject itself is passed here rather than its toString() form, which
        // MyMessageModelFetch uses.
        params.put("json", localItemObject);

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
                        } else {
                            String errorString = responseStatus.error_desc;
                            // A null or blank error_desc shows nothing. Server errors use
                            // ToastUtils here, while network failures use ToastViewUtils.
                            if (!StringUtils.isBlank(errorString)) {
                                ToastUtils.show(errorString);
                            }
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
}
