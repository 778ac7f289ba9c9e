/*
 * Sends the hotel requests for a trip day: listing a day's hotels, saving a hotel entry and
 * deleting one by id. Each method adds its fields and the current SESSION to the SigMd5Const base
 * object, posts it as the "json" form field through AsyncHttpClientUtil, and returns before the
 * reply arrives. A successful list reply refills hotelBeanList before OnMessageResponse is called,
 * so callers read the list from that callback. On a non-success status only the server's
 * error_desc is toasted, and nothing is shown when it is absent. Network failures show a generic
 * toast and go to OnNetWorkError.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.JourneyHotelBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyHotelModelFetch extends BaseModelFetch {
    /**
     * Rewritten in full by each successful getTripHotels; earlier contents survive a failed or
     * non-success call, and no other method here changes it.
     */
    public List<JourneyHotelBean> hotelBeanList = new ArrayList<>();

    public JourneyHotelModelFetch(Context context) {
        super(context);
    }

    /**
     * Lists the hotels for one day. The dialog goes to the JsonHttpResponseHandler constructor
     * rather than being shown here.
     */
    public void getTripHotels(String day_id, SweetAlertDialog alertDialog) {
        final String url = UrlConst.TOOLS_TRIP_GET_TRIP_HOTELS;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        // A failing put is only printed; the request is still posted with whatever fields were
        // added.
        try {
            requestJsonObject.put("day_id", day_id);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                STATUS responseStatus = null;
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared before "data" is read, so a success reply with no array leaves
                        // an empty list. Each element is passed to JourneyHotelBean.fromJson as
                        // optJSONObject returns it, which is null for an element that is not an
                        // object.
                        hotelBeanList.clear();
                        JSONArray dataJA = response.optJSONArray("data");
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                JourneyHotelBean bean = JourneyHotelBean.fromJson(dataJA.optJSONObject(i));
                                hotelBeanList.add(bean);
                            }
                        }
                        OnMessageResponse(url, response, false);
                    } else {
                        // Unlike JourneyDiaryModelFetch, there is no generic fallback message
                        // here, so a failed status without error_desc gives the user no feedback.
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The generic toast comes first and OnNetWorkError runs after it; a JSONException
                // from that call is only printed.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(JourneyHotelModelFetch.this.context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves a hotel for the day as a single string field. The reply's data is not stored, so
     * success shows only through OnMessageResponse with this endpoint URL.
     */
    public void saveHotel(String day_id, String hotel, SweetAlertDialog alertDialog) {
        final String url = UrlConst.TOOLS_TRIP_SAVE_HOTEL;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("day_id", day_id);
            // org.json removes a key put with a null value, so a null hotel is sent without the
            // "hotel" field.
            requestJsonObject.put("hotel", hotel);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                STATUS responseStatus = null;
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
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
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(JourneyHotelModelFetch.this.context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes one hotel by id, with no dialog. Only getTripHotels changes hotelBeanList, so the
     * list still holds the deleted entry until that method runs again.
     */
    public void delTripHotel(String hotel_id) {
        final String url = UrlConst.TOOLS_TRIP_DEL_TRIP_HOTEL;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("hotel_id", hotel_id);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                STATUS responseStatus = null;
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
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
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(JourneyHotelModelFetch.this.context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
