/*
 * Loads and saves per-order booking information through the ORDER_INFO endpoint. The "act" field
 * in the JSON body selects the operation, and each request carries the current SESSION.
 * getImproveBookInform fills infoV2 and goods_list from the response before notifying listeners.
 * uploadBookInform sends the caller's booking array and only signals success, storing nothing.
 * Both requests show error_desc on a failed status and a network toast on transport failure.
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
import com.lordavex.android.model.GOODS_BOOKING_INFO_V2;
import com.lordavex.android.model.GOODS_BOOK_INFORM;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImproveBookInformModelFetch extends BaseModelFetch {

    /**
     * Reused across loads; it is cleared and refilled on each successful getImproveBookInform.
     */
    public ArrayList<GOODS_BOOK_INFORM> goods_list=new ArrayList<GOODS_BOOK_INFORM>();
    /**
     * Stays null until the first successful load.
     */
    public GOODS_BOOKING_INFO_V2 infoV2;

    public ImproveBookInformModelFetch(Context context) {
        super(context);
    }

    /**
     * Loads the booking-info form for order_id. On success the parsed result is stored in infoV2,
     * and the order's services in goods_list.
     */
    public void getImproveBookInform(String order_id, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.ORDER_INFO;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            // This act string tells the shared ORDER_INFO endpoint to return the booking-info
            // goods list, rather than saving as uploadBookInform's act does.
            jsonObject.put("act","goods_list_for_bookinginfo_v2");
            // The session singleton is serialized at call time, so the request carries whatever
            // login state is current.
            jsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", jsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                        // If succeed is not 1 and error_desc is null, nothing is shown and no
                        // listener is notified.
                        if (status.succeed == 1) {
                            JSONObject returnItem;
                            returnItem = response.optJSONObject("data");
                            // infoV2 and goods_list are replaced before OnMessageResponse so
                            // listeners read the new values.
                            infoV2=GOODS_BOOKING_INFO_V2.fromJson(returnItem);
                            goods_list.clear();
                            JSONArray goodsJsonArray = returnItem.optJSONArray("goods_list");
                            // The null check in the loop condition means a response without
                            // goods_list leaves the list empty instead of throwing.
                            for (int i = 0; goodsJsonArray != null && i < goodsJsonArray.length(); i++) {
                                goods_list.add(GOODS_BOOK_INFORM.fromJson(goodsJsonArray.getJSONObject(i)));
                            }
                            OnMessageResponse(url, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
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
     * The bookinform array is placed into the body as given, under booking_info. Its element
     * format is set by the caller.
     */
    public void uploadBookInform(String order_id, JSONArray bookinform, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.ORDER_INFO;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("booking_info",bookinform);
            jsonObject.put("order_id", order_id);
            jsonObject.put("act","save_bookinginfo");
            jsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", jsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                        if (status.succeed == 1) {
                            // A successful save only notifies listeners; the response is not
                            // parsed into any field.
                            OnMessageResponse(url, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The network toast comes first, then the base class receives the raw failure
                // details.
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
