/*
 * Posts JSON requests for local recommended goods and for the destinations nearest a filter, and
 * keeps the parsed answers in public fields that the caller reads once OnMessageResponse is
 * called. Each request wraps the shared SESSION and the caller's filter into one JSON object, sent
 * as the form field json. getDestSuggestions loads page 1 and replaces simplegoodsList.
 * getDestSuggestionsMore derives the next page from that list's size and appends to it, so it
 * depends on the first-page call having run with the same filter. getSuggestionsDest replaces only
 * nearestDestList and leaves the goods list and paginated as they are.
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
import com.lordavex.android.model.LOCAL_SUGGESTIONS_GOODS;
import com.lordavex.android.model.NEAREST_DEST;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local recommendations (当地推荐): the goods near a place, filtered by destination, category,
 * distance and price, page by page; and the destinations nearest to the filter's position.
 */
public class LocalSuggestionsGoodsListModelFetch extends BaseModelFetch {

    /**
     * Filled in place, so the adapter built over it sees each page.
     */
    public ArrayList<LOCAL_SUGGESTIONS_GOODS> simplegoodsList = new ArrayList<LOCAL_SUGGESTIONS_GOODS>();
    /**
     * Replaced as a whole by each successful getSuggestionsDest, and empty until then.
     */
    public ArrayList<NEAREST_DEST> nearestDestList = new ArrayList<NEAREST_DEST>();
    /**
     * Null until the first goods response.
     */
    public PAGINATED paginated;

    /**
     * The failure handlers below read context from the base class to get the network error text.
     */
    public LocalSuggestionsGoodsListModelFetch(Context context) {
        super(context);
    }

    /**
     * 当地推荐商品的第一页
     */
    public void getDestSuggestions(LOCAL_SUGGESTIONS_FILTER filter, SweetAlertDialog sweetAlertDialog) {
        // Same url as getDestSuggestionsMore; the two requests differ only in the page number.
        final String url = UrlConst.LOCAL_RECOMMEND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // A JSONException while building is only printed, and the request still goes out with
        // whatever fields were put before it.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("filter", filter.toJson());
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // Page size 10 must match the divisor in getDestSuggestionsMore, or the next-page
            // number derived from the list size will skip or repeat items.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives the whole request as one JSON string in a single form field named
        // json.
        params.put("json", requestJsonObject.toString());

        // The dialog is handed to the response handler here; the next-page call passes none.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Nothing is stored or reported unless verify accepts the response.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 updates state; any other value shows error_desc when
                        // present and otherwise does nothing, and in neither case is
                        // OnMessageResponse called.
                        if (responseStatus.succeed == 1) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only after a successful answer, so a failed refresh keeps
                            // the earlier items; an answer without a data array leaves the list
                            // empty.
                            simplegoodsList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // getJSONObject throws if an element is not an object; the
                                    // catch then skips OnMessageResponse and leaves the items
                                    // parsed so far in the list.
                                    simplegoodsList.add(LOCAL_SUGGESTIONS_GOODS.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called after the fields are set, so the receiver can read
                            // simplegoodsList and paginated straight away.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Every failure shows the generic network message first, then passes the status
                // code and any error body on.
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
     * 当地推荐商品的下一页
     */
    public void getDestSuggestionsMore(LOCAL_SUGGESTIONS_FILTER filter) {
        final String url = UrlConst.LOCAL_RECOMMEND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("filter", filter.toJson());
            // Worked numbers: with 25 items loaded, ceil(2.5) + 1 = 4; with 20, 2 + 1 = 3; with
            // none, page 1.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(simplegoodsList.size() * 1.0 / 10.0) + 1;
            // Must stay 10 to match the divisor above.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // paginated now holds the paging of the latest page, not of the first.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Rows are appended to what earlier pages loaded, and nothing is
                            // cleared here.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    simplegoodsList.add(LOCAL_SUGGESTIONS_GOODS.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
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
     * 离筛选位置最近的目的地
     */
    public void getSuggestionsDest(LOCAL_SUGGESTIONS_FILTER filter, SweetAlertDialog sweetAlertDialog) {
        // No pagination is sent, so one request returns the whole nearest list.
        final String url = UrlConst.NEAREST_DEST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("filter", filter.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Replaced on each success, while the goods list and paginated stay as
                            // they were.
                            nearestDestList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    nearestDestList.add(NEAREST_DEST.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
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
}
