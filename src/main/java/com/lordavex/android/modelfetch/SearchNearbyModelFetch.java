/*
 * Two kinds of nearby lookup share this class. The filter overload posts a serialized
 * LOCAL_SUGGESTIONS_FILTER to the local recommendation map path and only forwards a successful
 * response to OnMessageResponse, storing nothing. The id-and-position overload posts goods_id,
 * latitude and longitude to the goods information path, and on success it copies seven values from
 * data into the public fields before calling OnMessageResponse. Both show error_desc on a failed
 * status and, on network failure, the generic failure string followed by OnNetWorkError.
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
import com.lordavex.android.model.LOCAL_SUGGESTIONS_FILTER;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchNearbyModelFetch extends BaseModelFetch {

    public String mapUrl;

    public String goods_id;

    public String name;

    public String summary;

    /**
     * Kept as the string the server sent; no number parsing happens here.
     */
    public String shop_price;

    public String distance;

    /**
     * Filled from the data key img, unlike ScenicMapModelFetch, which reads img_url.
     */
    public String img_url;

    public String goods_type;


    public SearchNearbyModelFetch(Context context) {
        super(context);
    }

    /**
     * filter must not be null, because its toJson is called while the body is built; the result
     * goes under the single key filter.
     */
    public void getData(LOCAL_SUGGESTIONS_FILTER filter, SweetAlertDialog releaseDialog) {
        final String path = UrlConst.LOCAL_RECOMMEND_MAP;

        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        try {
            json.put("filter", filter.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", json.toString());
        // The body string is also the handler's string, so it differs with the filter's content.
        AsyncHttpClientUtil.postNew(path, params, new JsonHttpResponseHandler(
                json.toString(), releaseDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                        // Success hands the raw response on, and no field of this class is set on
                        // this path.
                        if (status.succeed == 1) {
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

    /**
     * Arguments take longitude before latitude, in the same order as ScenicMapModelFetch.getData.
     */
    public void getData(String goods_id, String longitude, String latitude, SweetAlertDialog releaseDialog) {
        final String path = UrlConst.GET_GOODS_INFORMATION;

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
        // The id and position are part of the handler string too, so two lookups of the same good
        // from different positions get different strings.
        AsyncHttpClientUtil.postNew(path, params, new JsonHttpResponseHandler(
                json.toString(), releaseDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 overwrites the fields. optString turns a missing key
                        // into an empty string, and any other status leaves the previous values in
                        // place.
                        if (status.succeed == 1) {
                            SearchNearbyModelFetch.this.goods_id = response.optJSONObject("data").optString("goods_id");
                            SearchNearbyModelFetch.this.name = response.optJSONObject("data").optString("name");
                            SearchNearbyModelFetch.this.summary = response.optJSONObject("data").optString("summary");
                            SearchNearbyModelFetch.this.shop_price = response.optJSONObject("data").optString("shop_price");
                            SearchNearbyModelFetch.this.distance = response.optJSONObject("data").optString("distance");
                            SearchNearbyModelFetch.this.img_url = response.optJSONObject("data").optString("img");
                            SearchNearbyModelFetch.this.goods_type = response.optJSONObject("data").optString("goods_type");


                            // The fields are set first, so they hold this answer when
                            // OnMessageResponse runs.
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
