/*
 * Posts the current session to the travel-day endpoint and rebuilds mMyTripsList from the "data"
 * array of the asynchronous answer. It then notifies the BaseModelFetch listeners through
 * OnMessageResponse. getData returns at once, so the list changes only later, inside the response
 * callback. If the server status is not succeed == 1, the list is left as it was and error_desc is
 * shown as a toast when present. A transport failure shows a generic network toast and is handed
 * to OnNetWorkError.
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
import com.lordavex.android.model.MY_TRIPS_MODEL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's travel days (我的行程): each day with the booked goods that fall on it.
 */
public class MyTripsModelFetch extends BaseModelFetch {

    /**
     * Replaced as a whole by each successful answer. It is cleared before filling, so an empty or
     * absent "data" array yields an empty list.
     */
    public ArrayList<MY_TRIPS_MODEL> mMyTripsList = new ArrayList<MY_TRIPS_MODEL>();

    public MyTripsModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取我的行程
     */
    public void getData(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.MY_TRAVEL_DAILY;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent, possibly
            // without a session.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The handler is given the caller's dialog. The callbacks below run when the POST
        // completes, not during getData.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // The list is cleared only after the status check passes, so a
                            // rejected answer keeps the previous days.
                            mMyTripsList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A malformed element throws JSONException. That stops the
                                    // loop with the list only partly rebuilt and skips the
                                    // OnMessageResponse call.
                                    mMyTripsList.add(MY_TRIPS_MODEL.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // With a failed status and no error_desc, nothing is shown and no
                            // listener is called.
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
}
