/*
 * Posts a list of month strings with the current session to the user-month-check endpoint, inside
 * one signed JSON form field. Nothing is parsed or stored here. On a successful status the whole
 * response goes to OnMessageResponse for the listener to read. A failure status shows the server's
 * description when present, and network failures show a generic message and call OnNetWorkError.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SigCalendarModelFetch extends BaseModelFetch {

    public SigCalendarModelFetch(Context context) {
        super(context);
    }

    /**
     * A null months list is allowed and sends an empty "months" array. The strings are sent as
     * given, in list order, with no format check here.
     */
    public void getUserMonthCheck(List<String> months) {
        final String url = UrlConst.USER_GET_USER_MONTH_CHECK;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        JSONArray monthsJA = new JSONArray();
        try {
            if (months != null) {
                for (int i = 0; i < months.size(); i++) {
                    monthsJA.put(months.get(i));
                }
            }
            requestJsonObject.put("months", monthsJA);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        // This handler is created without a dialog.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // The response data is not kept on this object, so the listener must read
                        // it from the response passed along.
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
