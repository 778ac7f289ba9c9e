/*
 * Fetches two kinds of search-page data, hot recommendations and keyword hints, and keeps the
 * parsed results in public fields for listeners to read once OnMessageResponse fires.
 * getHotRecommend also handles a cached copy of the response, so a saved result can be delivered
 * without a new download. getSearchHint replaces the hint list with the server's current hints for
 * a keyword. Both requests write the same responseStatus field. Error statuses turn into a toast
 * showing the server's error_desc, or a generic message when none is given. Network failures show
 * a toast and go to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.HOTRECOMMEND;
import com.lordavex.android.model.SEARCH_HINT;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotRecommendFetch extends BaseModelFetch {
    private static final String TAG = HotRecommendFetch.class.getSimpleName();
    /**
     * Starts as an empty HOTRECOMMEND. It is replaced only when a response carries a data object
     * that parses.
     */
    public HOTRECOMMEND hot_recommend = new HOTRECOMMEND();
    /**
     * Shared by both requests, so it holds the status of whichever response was handled last.
     */
    public STATUS responseStatus;
    /**
     * Stays as the same list object; its contents are cleared and refilled on each successful hint
     * response.
     */
    public ArrayList<SEARCH_HINT> searchHints = new ArrayList<SEARCH_HINT>();

    public HotRecommendFetch(Context context) {
        super(context);
    }

    /**
     * No request parameters are sent. The handler is built with the url, and it is the only
     * handler here that overrides onCache.
     */
    public void getHotRecommend() {
        final String url = UrlConst.HOT_RECOMMEND;
        AsyncHttpClientUtil.postNew(url, new JsonHttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // When succeed is not 1, the server's error_desc is shown if present,
                        // otherwise a generic request-failed string.
                        if (responseStatus.succeed == 1) {
                            resolveHotRecommend(response);
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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

            @Override
            public void onCache(boolean isHas, boolean hasNew, String cache) {
                super.onCache(isHas, hasNew, cache);
                if (isHas && !hasNew) {
                    try {
                        // An empty cache string is skipped. Text that is not valid JSON throws,
                        // and the exception is only printed.
                        if (!cache.isEmpty()) {
                            JSONObject response = new JSONObject(cache);
                            resolveHotRecommend(response);
                            // Passing true marks this delivery as coming from the cache, whereas
                            // the network path passes false.
                            OnMessageResponse(url, response, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Keeps the old hot_recommend when data is missing or fails to parse. The parse error is
     * printed rather than rethrown, so callers still reach OnMessageResponse.
     */
    private void resolveHotRecommend(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            try {
                hot_recommend = HOTRECOMMEND.fromJson(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the keyword under the "key" field. Each call starts an independent request, so
     * responses to quick successive calls each overwrite searchHints when they arrive.
     */
    public void getSearchHint(String keyword) {
        final String url = UrlConst.SEARCH_HINT;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", jsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // getJSONArray throws if data is absent or not an array. That jumps to
                            // the catch, so the old hints stay and no listener is called.
                            JSONArray subItemArray = response.getJSONArray("data");
                            if (subItemArray != null) {
                                // The list is cleared only after the new array has been read, so a
                                // failed response never empties the hints.
                                searchHints.clear();
                                for (int i = 0; i < subItemArray.length(); i++) {
                                    JSONObject data = subItemArray.getJSONObject(i);
                                    SEARCH_HINT subItem = SEARCH_HINT.fromJson(data);
                                    searchHints.add(subItem);
                                }
                            }
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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
                    OnNetWorkError(statusCode, headers, throwable,
                            errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
