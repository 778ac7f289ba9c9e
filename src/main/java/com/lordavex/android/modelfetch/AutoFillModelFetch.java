/*
 * Posts a record id and a kind, "hotel" or "flight", to one shared endpoint and rebuilds one of
 * two public lists from the "data" array of a successful reply. The two public methods differ only
 * in the kind string they pass to the private helper. The helper builds the request, sends it
 * through AsyncHttpClientUtil.postNew and parses the reply in an anonymous handler.
 * OnMessageResponse is reached only after the matching list has been rebuilt, so code reached
 * through it sees the new contents.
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
import com.lordavex.android.model.FLIGHT_INFO;
import com.lordavex.android.model.HOTEL_INFO;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the hotel or flight details the user filled in for earlier bookings, so a booking form
 * can be filled from one of them. Both lookups answer on UrlConst.AUTOFILLBOOKINFO; the screen
 * remembers which one it asked for.
 */
public class AutoFillModelFetch extends BaseModelFetch {

    /**
     * Starts empty and is left unchanged when a request fails, verify rejects the reply, or its
     * status is not 1.
     */
    public ArrayList<HOTEL_INFO> hotel_info_list = new ArrayList<HOTEL_INFO>();
    /**
     * Same rules as hotel_info_list, but for every call whose kind is not "hotel".
     */
    public ArrayList<FLIGHT_INFO> flight_info_list = new ArrayList<FLIGHT_INFO>();

    public AutoFillModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取可自动填写的酒店信息
     */
    public void getAutoFillHotelInform(String rec_id, SweetAlertDialog sweetAlertDialog) {
        getAutoFillInform(rec_id, "hotel", sweetAlertDialog);
    }

    /**
     * 获取可自动填写的航班信息
     */
    public void getAutoFillFlightInform(String rec_id, SweetAlertDialog sweetAlertDialog) {
        getAutoFillInform(rec_id, "flight", sweetAlertDialog);
    }

    /**
     * type "hotel" fills hotel_info_list, "flight" fills flight_info_list; each response replaces
     * the list it fills.
     */
    private void getAutoFillInform(String rec_id, final String type, SweetAlertDialog sweetAlertDialog) {
        // Both kinds go to the same url, which is also what OnMessageResponse receives, so the url
        // alone does not tell which list changed.
        final String url = UrlConst.AUTOFILLBOOKINFO;
        RequestParams params = new RequestParams();
        // The session and lookup fields go into one JSON object that is sent as the single form
        // field "json"; if a put fails, the trace is printed and the request still goes out with
        // the fields added so far.
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("rec_id", rec_id);
            requestJsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog is handed to the handler's constructor; the callbacks below run when the
        // reply arrives, not during this call.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Nothing is parsed or reported when verify rejects the response.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only a status with succeed 1 rebuilds a list; otherwise error_desc, when
                        // non-null, is shown as a toast and no listener message is sent.
                        if (responseStatus.succeed == 1) {
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Any type other than "hotel" is treated as flight; the two callers
                            // pass only "hotel" or "flight".
                            if (type.equals("hotel")) {
                                // The list is cleared before parsing, so a missing "data" array
                                // leaves it empty, and a JSONException partway through leaves only
                                // the items read so far and skips OnMessageResponse.
                                hotel_info_list.clear();
                            } else {
                                flight_info_list.clear();
                            }
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // getJSONObject throws when an element is not an object, which
                                    // ends the loop through the catch below.
                                    JSONObject itemJsonObject = dataJsonArray.getJSONObject(i);
                                    if (type.equals("hotel")) {
                                        hotel_info_list.add(HOTEL_INFO.fromJson(itemJsonObject));
                                    } else {
                                        flight_info_list.add(FLIGHT_INFO.fromJson(itemJsonObject));
                                    }
                                }
                            }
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
                // The failure toast uses the context given to the constructor; OnNetWorkError then
                // receives the status code, headers, throwable and error body unchanged.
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
