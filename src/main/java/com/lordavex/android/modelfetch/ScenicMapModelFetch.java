/*
 * Fetches one scenic spot's details near a position and copies them into public string fields.
 * getData posts goods_id, latitude and longitude as one json form field. On succeed == 1 the
 * handler reads seven values from the response's data object into the fields and then calls
 * OnMessageResponse, so the fields are filled before that call. Other statuses show error_desc,
 * and network failures show the generic failure string before OnNetWorkError.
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
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenicMapModelFetch extends BaseModelFetch {

    public String goods_id;

    public String name;

    public String summary;

    public String distance;

    public String img_url;

    public String latitude;

    public String longitude;


    public ScenicMapModelFetch(Context context) {
        super(context);
    }

    /**
     * Arguments take longitude before latitude; each value is stored under its own key, so key
     * order in the body does not matter.
     */
    public void getData(String goods_id, String longitude, String latitude, SweetAlertDialog releaseDialog) {
        final String path = UrlConst.GET_SPOT_INFORMATION;

        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        try {
            json.put("goods_id", goods_id);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", json.toString());
        AsyncHttpClientUtil.postNew(path, params, new JsonHttpResponseHandler(
                json.toString(), releaseDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                        if (status.succeed == 1) {
                            // optString yields an empty string for a missing key, so absent values
                            // become "" rather than null. On a non-success status the fields keep
                            // their earlier values.
                            ScenicMapModelFetch.this.goods_id = response.optJSONObject("data").optString("goods_id");
                            ScenicMapModelFetch.this.name = response.optJSONObject("data").optString("name");
                            ScenicMapModelFetch.this.summary = response.optJSONObject("data").optString("summary");
                            ScenicMapModelFetch.this.distance = response.optJSONObject("data").optString("distance");
                            ScenicMapModelFetch.this.img_url = response.optJSONObject("data").optString("img_url");
                            // Latitude and longitude are read back from the answer, so after
                            // success they hold the server's values, not the ones that were sent.
                            ScenicMapModelFetch.this.latitude = response.optJSONObject("data").optString("latitude");
                            ScenicMapModelFetch.this.longitude = response.optJSONObject("data").optString("longitude");

                            OnMessageResponse(path, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                    JSONObject errorResponse) {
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
