/*
 * Loads the data for the strategy community home page: a list of hot strategies, a list of hot
 * topics, and a paged search over strategies and topics by name. Each method posts a request
 * through AsyncHttpClientUtil.postNew and fills a public list on this object inside the anonymous
 * response handler. After that it calls OnMessageResponse with the request URL, so callers read
 * the lists only after that notification. The two search methods share topicsStrategySearchList,
 * paginated and searchStrategyCount. getSearchHint resets them and fetchPreSearchMore appends to
 * them, so the first page must be loaded before "load more" is called.
 */
package com.lordavex.android.modelfetch.community;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.community.HOT_STRATEGYS;
import com.lordavex.android.model.community.HOT_TOPICS;
import com.lordavex.android.model.community.TOPICS_STRATEGY_SEARCH;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyHomePageModelFetch extends BaseModelFetch {

    /**
     * Filled only by getHotStrategys, which clears it and refills it from the response's data
     * array each time a response succeeds.
     */
    public List<HOT_STRATEGYS> hotStrategysList = new ArrayList<HOT_STRATEGYS>();
    public List<HOT_TOPICS> hotTopicsList = new ArrayList<HOT_TOPICS>();

    /**
     * Used both as the page size sent to the server and as the divisor when the next search page
     * number is worked out.
     */
    public int PAGE_COUNT = 10;

    /**
     * Overwritten by getHotStrategys, getHotTopics and getSearchHint when their responses arrive;
     * fetchPreSearchMore parses its status into a local variable and leaves this field unchanged.
     */
    public STATUS responseStatus;
    /**
     * Replaced by whichever search response arrived last, whether first page or load-more.
     */
    public PAGINATED paginated;

    /**
     * Holds the strategy entries of a response first, then at most one extra entry that carries
     * that response's whole topics array. After load-more, later pages append their strategies and
     * possibly another topics entry after the earlier ones.
     */
    public List<TOPICS_STRATEGY_SEARCH> topicsStrategySearchList = new ArrayList<TOPICS_STRATEGY_SEARCH>();

    /**
     * Number of strategy entries in topicsStrategySearchList, not counting topics entries.
     */
    private int searchStrategyCount = 0;

    public StrategyHomePageModelFetch(Context context) {
        super(context);

    }

    // 获取热门攻略
    public void getHotStrategys(SweetAlertDialog mDialog) {
        // Final so the anonymous handler can pass it to OnMessageResponse, which lets listeners
        // tell which request finished.
        final String url = UrlConst.STRATEGY_GET_HOT_STRATEGYS;

        // No request parameters are sent, and the dialog is handed to the response handler.
        AsyncHttpClientUtil.postNew(url, null, new JsonHttpResponseHandler(mDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A succeed value of 1 is the only success case; otherwise the server's
                    // error_desc is shown, or a generic message when it is null.
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared only after a successful status, so a failed refresh leaves the
                        // previous list in place. The response is expected to carry a data array,
                        // because the loop reads its length directly.
                        hotStrategysList.clear();
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            HOT_STRATEGYS hotStrategys = HOT_STRATEGYS.fromJson(dataJson.optJSONObject(i));
                            hotStrategysList.add(hotStrategys);
                        }
                        // Listeners are notified only after the list is fully rebuilt.
                        OnMessageResponse(url, response, true);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
                    } else {
                        ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A network failure shows a toast and then forwards the details to OnNetWorkError;
                // any JSONException from it is only printed.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取热门主题
    public void getHotTopics() {
        final String url = UrlConst.STRATEGY_GET_HOT_TOPICS;

        // Same flow as getHotStrategys, but no dialog is passed to the handler, and the result
        // goes to hotTopicsList.
        AsyncHttpClientUtil.postNew(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        hotTopicsList.clear();
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            HOT_TOPICS hotTopics = HOT_TOPICS.fromJson(dataJson.optJSONObject(i));
                            hotTopicsList.add(hotTopics);
                        }
                        OnMessageResponse(url, response, true);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
                    } else {
                        ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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

    // 搜索攻略和主题（第一页）
    public void getSearchHint(String dest_name) {
        final String url = UrlConst.STRATEGY_SEARCH_STRATEGY;
        RequestParams params = new RequestParams();
        // The first search page is always page 1 of PAGE_COUNT items.
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = PAGE_COUNT;
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("name", dest_name);
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request is sent as one form field named json that holds the serialized object.
        // If a put fails, the error is printed and the partly built object is still sent.
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The response is parsed only if verify accepts it; otherwise this callback does
                // nothing.
                if (StrategyHomePageModelFetch.this.verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // The list and the strategy counter are reset together, so the counter
                            // matches the list when fetchPreSearchMore works out the next page.
                            topicsStrategySearchList.clear();
                            searchStrategyCount = 0;
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONObject data = response.optJSONObject("data");

                            // strategys
                            JSONArray strategysJson = data.optJSONArray("strategys");
                            if (strategysJson != null) {
                                for (int i = 0; i < strategysJson.length(); i++) {
                                    // Each strategy becomes its own list entry and is counted for
                                    // paging.
                                    TOPICS_STRATEGY_SEARCH topicsStrategySearch = TOPICS_STRATEGY_SEARCH.strategyFromJson(strategysJson
                                            .optJSONObject(i));
                                    topicsStrategySearchList.add(topicsStrategySearch);
                                    searchStrategyCount++;
                                }
                            }

                            // topics
                            JSONArray topicsJson = data.optJSONArray("topics");
                            if (topicsJson != null && topicsJson.length() > 0) {
                                // The whole topics array is folded into a single entry that is not
                                // counted. An empty or absent array adds nothing.
                                TOPICS_STRATEGY_SEARCH topicsStrategySearch = TOPICS_STRATEGY_SEARCH.topicFromJson(topicsJson);
                                topicsStrategySearchList.add(topicsStrategySearch);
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
        });
    }

    // 搜索paging加载更多
    public void fetchPreSearchMore(final String dest_name) {
        final String url = UrlConst.STRATEGY_SEARCH_STRATEGY;
        RequestParams params = new RequestParams();
        // The page number is based on the strategy count rather than the list size, because topics
        // entries are not server pages of strategies. For example, 10 strategies plus one topics
        // entry make a list size of 11: ceil(1.1) + 1 = 3 would skip page 2, while the count gives
        // ceil(1.0) + 1 = 2.
        PAGINATION pagination = new PAGINATION();
        // Next page comes from the strategy count. For example, 20 strategies gives ceil(2.0) + 1 = page 3,
        // and 15 strategies gives ceil(1.5) + 1 = page 3.
        pagination.page = (int) Math.ceil(searchStrategyCount * 1.0 / PAGE_COUNT) + 1;
        pagination.count = PAGE_COUNT;
        final JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("name", dest_name);
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        // The serialized request is also handed to the handler's constructor, unlike the other
        // requests here.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(requestJsonObject.toString()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // This local status shadows the field, so the shared responseStatus keeps the
                    // value from the earlier request.
                    final STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {

                        // Nothing is cleared here. New strategies are appended and counted, and a
                        // non-empty topics array on this page adds one more topics entry after
                        // them.
                        paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        JSONObject data = response.optJSONObject("data");

                        // strategys
                        JSONArray strategysJson = data.optJSONArray("strategys");
                        if (strategysJson != null) {
                            for (int i = 0; i < strategysJson.length(); i++) {
                                TOPICS_STRATEGY_SEARCH topicsStrategySearch = TOPICS_STRATEGY_SEARCH.strategyFromJson(strategysJson
                                        .optJSONObject(i));
                                topicsStrategySearchList.add(topicsStrategySearch);
                                searchStrategyCount++;
                            }
                        }

                        // topics
                        JSONArray topicsJson = data.optJSONArray("topics");
                        if (topicsJson != null && topicsJson.length() > 0) {
                            TOPICS_STRATEGY_SEARCH topicsStrategySearch = TOPICS_STRATEGY_SEARCH.topicFromJson(topicsJson);
                            topicsStrategySearchList.add(topicsStrategySearch);
                        }

                        OnMessageResponse(url, response, false);

                    } else if (responseStatus.error_desc != null) {
                        // A failed status without error_desc shows nothing here.
                        ToastViewUtils.show(responseStatus.error_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Network failures are handled the same way as in the hot-list requests: a toast,
                // then OnNetWorkError.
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
