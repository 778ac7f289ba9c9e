/*
 * Loads the list of spots for a destination near a position, along with a map address. getData
 * posts longitude, latitude and dest_id as one json form field. On succeed == 1 it sets mapUrl,
 * rebuilds mSpotList from data.spot and then calls OnMessageResponse. Other statuses show
 * error_desc, and network failures show the generic failure string and go to OnNetWorkError.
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
import com.lordavex.android.model.SPOT;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenicModelFetch extends BaseModelFetch {

    /**
     * Read from data.map with optString, so a missing key gives an empty string.
     */
    public String mapUrl;

    /**
     * Cleared and rebuilt on each successful response, never appended to across calls.
     */
    public ArrayList<SPOT> mSpotList = new ArrayList<SPOT>();

    public ScenicModelFetch(Context context) {
        super(context);
    }

    public void getData(String dest_id, String longitude, String latitude, SweetAlertDialog releaseDialog) {
        final String path = UrlConst.GET_SPOT_LIST;

        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        try {
            json.put("longitude", longitude);
            json.put("latitude", latitude);
            json.put("dest_id", dest_id);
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
                            mapUrl = response.optJSONObject("data").optString("map");
                            // The list is cleared before the spot array is read. getJSONArray
                            // throws when data has no spot array, and the catch then leaves mapUrl
                            // set, the list empty and OnMessageResponse uncalled.
                            mSpotList.clear();
                            JSONArray jsonArray = response.optJSONObject("data").getJSONArray("spot");
                            // Entries keep the server's order. An element that is not an object
                            // throws mid-loop and leaves only the spots parsed so far.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                SPOT spot = SPOT.fromJson(jo);
                                mSpotList.add(spot);

                            }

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
