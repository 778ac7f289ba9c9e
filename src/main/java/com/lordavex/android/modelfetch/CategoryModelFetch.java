/*
 * Loads the category list from the server into the shared CATEGORYLIST singleton, and can also use
 * cached JSON that the handler reports. The request posts the session inside a "json" form field
 * through postNew, with a handler built from the URL. Both the cache path and the network path go
 * through resolveCategory, which rebuilds the singleton, and then call OnMessageResponse, with
 * true for cached data and false for fresh data. Failures toast a network message and pass through
 * to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CATEGORY;
import com.lordavex.android.model.CATEGORYLIST;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryModelFetch extends BaseModelFetch {

    public CategoryModelFetch(Context context) {
        super(context);
    }

    /**
     * No return value and no callback parameter; the outcome is reported through OnMessageResponse
     * or OnNetWorkError.
     */
    public void getCategory() {
        final String url = UrlConst.CATEGORY;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", jsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params,
                new JsonHttpResponseHandler(url) {

                    @Override
                    public void onCache(boolean isHas, boolean isCallNetWork,
                                        String json) {
                        super.onCache(isHas, isCallNetWork, json);

                        // Cached JSON is used only when isHas is true and isCallNetWork is false;
                        // every other combination does nothing here.
                        if (isHas && !isCallNetWork) {
                            JSONObject jsonObject;
                            try {
                                // An empty cached string is skipped before parsing, since
                                // constructing a JSONObject from it would throw.
                                if (json.isEmpty()) {
                                    return;
                                }
                                jsonObject = new JSONObject(json);
                                // The cached JSON goes through the same resolveCategory as a live
                                // response, so it needs the same shape with a "data" array.
                                if (resolveCategory(jsonObject)) {
                                    OnMessageResponse(url, jsonObject, true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {

                        super.onSuccess(statusCode, headers, response);

                        // A rejected response returns without touching the singleton or calling
                        // OnMessageResponse.
                        if (!verify(response)) {
                            return;
                        } else {
                            try {
                                STATUS status = STATUS.fromJson(response
                                        .optJSONObject("status"));
                                if (status.succeed == 1) {
                                    if (resolveCategory(response)) {
                                        OnMessageResponse(url, response, false);
                                    }
                                } else if (status.error_desc != null) {
                                    // A failure status with no error_desc produces no message.
                                    ToastViewUtils.show(status.error_desc);
                                } else {
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        ToastViewUtils.show(context
                                .getString(R.string.network_on_failure));
                        try {
                            OnNetWorkError(statusCode, headers, throwable,
                                    errorResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Rebuilds CATEGORYLIST from the "data" array and returns true; if "data" is missing or not an
     * array it returns false and leaves the singleton untouched. Example: three items give a list
     * of four, the synthetic entry at index 0 followed by the three in server order; an empty
     * array still gives one entry and true.
     */
    private boolean resolveCategory(JSONObject json) throws JSONException {
        boolean result = false;
        JSONObject jsonobj;
        JSONArray categoryJSONArray = json.optJSONArray("data");
        if (categoryJSONArray != null) {
            CATEGORYLIST.getInstance().clear();
            // A synthetic entry with id 0 is always placed first, ahead of the server's
            // categories.
            CATEGORY allCategory = new CATEGORY();
            allCategory.id = 0;
            allCategory.name = "全部分类";
            CATEGORYLIST.getInstance().categoryArrayList.add(allCategory);

            for (int i = 0; i < categoryJSONArray.length(); i++) {
                // If an element is not an object this throws after the list was cleared, leaving
                // it partly filled while the caller's catch skips OnMessageResponse.
                jsonobj = categoryJSONArray.getJSONObject(i);
                CATEGORY category = CATEGORY.fromJson(jsonobj);
                CATEGORYLIST.getInstance().categoryArrayList.add(category);
            }

            result = true;
        }

        return result;
    }
}
