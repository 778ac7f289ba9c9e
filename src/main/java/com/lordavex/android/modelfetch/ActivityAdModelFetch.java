/*
 * Posts the session as the form field "json" to the activity-ad endpoint and turns the reply's
 * data array into a list of string maps, one per banner. When succeed is 1, the handler empties
 * and refills activityADList and then calls OnMessageResponse, so anything run from that call sees
 * the refilled list. Other status values only show error_desc. Network failures show a toast and
 * call OnNetWorkError. In both of those cases the previous list stays as it was.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the activity banners of the home pages. Each banner is kept as a map of its JSON keys
 * ("img_url", "url", "img_title", ...) to their string values.
 */
public class ActivityAdModelFetch extends BaseModelFetch {

    /**
     * Refilled in place by each successful response, so an adapter holding it sees the new ads.
     */
    private List<Map<String, String>> activityADList = new ArrayList<Map<String, String>>();

    public ActivityAdModelFetch(Context context) {
        super(context);
    }

    /**
     * Returns the live list, not a copy. Its contents change on every successful response.
     */
    public List<Map<String, String>> getActivityADList() {
        return activityADList;
    }

    /**
     * 获取活动广告
     */
    public void getActivityAds() {
        final String url = UrlConst.GET_ACTIVITY_AD;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // If the session cannot be put, the error is only printed and the request is still sent
        // with {} as its body.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared before parsing so banners from an earlier response never mix
                        // with these. A success with no data array leaves the list empty.
                        activityADList.clear();
                        JSONArray dataJsonArray = response.optJSONArray("data");
                        if (dataJsonArray != null) {
                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                JSONObject adJsonObject = dataJsonArray.optJSONObject(i);
                                // Entries that are not JSON objects are skipped rather than
                                // failing the whole list.
                                if (adJsonObject == null) {
                                    continue;
                                }
                                // Every key of the ad object becomes a map entry with its value
                                // as a string.
                                Map<String, String> map = new HashMap<String, String>();
                                Iterator<String> keys = adJsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // optString stringifies non-string values, so a number 3 is
                                    // stored as "3" and a nested object as its JSON text.
                                    map.put(key, adJsonObject.optString(key));
                                }
                                activityADList.add(map);
                            }
                        }
                        // Called only after the list is complete, so whatever it triggers sees
                        // every banner of this response.
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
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
