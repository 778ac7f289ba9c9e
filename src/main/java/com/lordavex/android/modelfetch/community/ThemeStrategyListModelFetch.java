/*
 * Fetches community topics in two independent paged lists: a browse list of all topics, and a name
 * search over topics. getTopics and searchTopic load page 1 and clear their target list.
 * getTopicsMore and searchTopicMore append the next page and work out its number from how many
 * items their list already holds. The browse side uses hotTopicsList, paginated and PAGE_COUNT;
 * the search side uses searchHotTopicsList, searcPaginated and topicCount, so searching leaves the
 * browse list alone. Every response handler writes the shared responseStatus and then calls
 * OnMessageResponse with the URL.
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
import com.lordavex.android.model.community.HOT_TOPICS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeStrategyListModelFetch extends BaseModelFetch {
    /**
     * Shared by all four requests; it reflects whichever response was parsed last.
     */
    public STATUS responseStatus;

    /**
     * Page size for the browse list, and the divisor for its next page number.
     */
    public int PAGE_COUNT = 10;

    public List<HOT_TOPICS> hotTopicsList = new ArrayList<HOT_TOPICS>();
    /**
     * Set from each successful browse response, first page or load-more.
     */
    public PAGINATED paginated;

    /**
     * Search results are kept apart from hotTopicsList, so a search does not disturb the browse
     * list's contents or its paging.
     */
    public List<HOT_TOPICS> searchHotTopicsList = new ArrayList<HOT_TOPICS>();
    public PAGINATED searcPaginated;

    /**
     * Page size for topic search, and the divisor for its next page number.
     */
    private int topicCount = 20;

    public ThemeStrategyListModelFetch(Context context) {
        super(context);
    }

    // 获取全部
    public void getTopics(SweetAlertDialog mDialog) {
        final String url = UrlConst.STRATEGY_GET_TOPICS;
        RequestParams params = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        // The browse list always starts from page 1.
        pagination.page = 1;
        pagination.count = PAGE_COUNT;
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        // The dialog is passed to the handler only for this first-page load.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(mDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared only when the status succeeds, so a failed reload keeps the
                        // current list. A data array is expected in the response, because its
                        // length is read directly.
                        hotTopicsList.clear();
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            HOT_TOPICS hotTopics = HOT_TOPICS.fromJson(dataJson.optJSONObject(i));
                            hotTopicsList.add(hotTopics);
                        }
                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        paginated = PAGINATED.fromJson(paginatedJson);
                        // Listeners are notified after both the list and paginated are updated.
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
                // a JSONException from it is only printed.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 加载更多_全部 */
    public void getTopicsMore() {
        final String url = UrlConst.STRATEGY_GET_TOPICS;
        RequestParams params = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        // The next page follows from items already held. For example, 20 items give ceil(2.0) + 1
        // = page 3, and 0 items give page 1.
        pagination.page = (int) Math.ceil(hotTopicsList.size() * 1.0 / PAGE_COUNT) + 1;
        pagination.count = PAGE_COUNT;
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Appends without clearing, so hotTopicsList grows by one page per
                        // successful call.
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            HOT_TOPICS hotTopics = HOT_TOPICS.fromJson(dataJson.optJSONObject(i));
                            hotTopicsList.add(hotTopics);
                        }
                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        // paginated now describes the page just loaded.
                        paginated = PAGINATED.fromJson(paginatedJson);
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

    // 搜索主题
    public void searchTopic(String name) {
        final String url = UrlConst.STRATEGY_SEARCH_TOPIC;
        RequestParams params = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        // Search pages use topicCount (20), not PAGE_COUNT (10).
        pagination.count = topicCount;
        JSONObject requestJsonObject = new JSONObject();
        try {
            // The search term goes next to the pagination object inside the single json form
            // field.
            requestJsonObject.put("name", name);
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // A new search replaces all earlier search results, but only once the
                        // status succeeds.
                        searchHotTopicsList.clear();
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            HOT_TOPICS hotTopics = HOT_TOPICS.fromJson(dataJson.optJSONObject(i));
                            searchHotTopicsList.add(hotTopics);
                        }
                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        // The search paging info goes to searcPaginated, leaving paginated
                        // describing the browse list.
                        searcPaginated = PAGINATED.fromJson(paginatedJson);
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
                // Same failure handling as the browse requests.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 搜索主题_加载更多
    public void searchTopicMore(String name) {
        final String url = UrlConst.STRATEGY_SEARCH_TOPIC;
        RequestParams params = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        // Based on search results already held and topicCount. For example, 20 results give
        // ceil(1.0) + 1 = page 2, and 40 give page 3.
        pagination.page = (int) Math.ceil(searchHotTopicsList.size() * 1.0 / topicCount) + 1;
        pagination.count = topicCount;
        JSONObject requestJsonObject = new JSONObject();
        try {
            // The name must match the one used for the first search page, because the page number
            // counts results from that search.
            requestJsonObject.put("name", name);
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            HOT_TOPICS hotTopics = HOT_TOPICS.fromJson(dataJson.optJSONObject(i));
                            // Appended after the earlier search results without clearing.
                            searchHotTopicsList.add(hotTopics);
                        }
                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        searcPaginated = PAGINATED.fromJson(paginatedJson);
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
                // Same failure handling as the other requests in this class: a toast, then
                // OnNetWorkError.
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
