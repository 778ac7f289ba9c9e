/*
 * Fetches community labels from two endpoints: hot labels into channelItemListHot, and a search by
 * name into labelSearchItemList with its paging in paginatedSearch. The two first-page searches,
 * plain and marked with type "qiqu", both clear the search list and record which kind ran in
 * searchQiQu. msgGetTagsByNameMore then repeats that kind and appends the next page, whose number
 * comes from the list size. Every request posts a JSON string under the form key "json" carrying
 * the session. On a succeeded status the fields are updated before OnMessageResponse; network
 * failures show a toast and are passed to OnNetWorkError.
 */
package com.lordavex.android.modelfetch.shequ;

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
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.ChannelItem;
import com.lordavex.android.model.shqu.LabelSearchItem;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Labels (标签) of community posts: the hot ones, and searching them by name page by page. The
 * search list is filled in place.
 */
public class LabelModelFetch extends BaseModelFetch {

    /**
     * Replaced as a whole by each succeeded msgGetHotTags answer; it has no paging info of its
     * own.
     */
    public ArrayList<ChannelItem> channelItemListHot = new ArrayList<ChannelItem>();
    /**
     * Shared by all three search methods: the first-page ones clear it, the next-page one appends
     * to it, and its size picks the next page number.
     */
    public ArrayList<LabelSearchItem> labelSearchItemList = new ArrayList<LabelSearchItem>();
    /**
     * Null until the first search answers.
     */
    public PAGINATED paginatedSearch;
    /**
     * Whether the last first-page search was marked with type "qiqu".
     */
    private boolean searchQiQu;

    public LabelModelFetch(Context context) {
        super(context);
    }

    /**
     * 热门标签
     */
    public void msgGetHotTags(SweetAlertDialog pDialog) {
        final String url = UrlConst.MSG_GET_HOT_TAGS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // Only the session is sent; unlike the searches, no pagination object is put in the
            // body.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog goes to the handler only for this request; the search requests pass none.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only after a succeeded status, so a failed refresh keeps the
                            // previous hot labels.
                            channelItemListHot.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A data element that is not an object makes getJSONObject
                                    // throw; the loop stops there, the labels added so far stay,
                                    // and listeners are not told.
                                    channelItemListHot.add(ChannelItem.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 按名字搜索标签 (for tagging a new post), 第一页
     */
    public void msgGetTagsByName(String name) {
        // Set when the request is built, not when it answers, so a following msgGetTagsByNameMore
        // leaves the type out even if this search fails or is still pending.
        searchQiQu = false;
        final String url = UrlConst.MSG_GET_TAGS_BY_NAME;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // The name is not stored anywhere; msgGetTagsByNameMore must be given the same name
            // for its pages to continue this search.
            requestJsonObject.put("name", name);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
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
                            // paginatedSearch is shared with the "qiqu" search and the next-page
                            // call, so it always holds the newest answer of any of them.
                            paginatedSearch = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Clearing here also drops results of a "qiqu" search, since both
                            // kinds fill the same list.
                            labelSearchItemList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    labelSearchItemList.add(LabelSearchItem.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // All three search methods report with this same url.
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
     * 按名字搜索标签 to browse the posts of a label (奇趣), 第一页; marked with type "qiqu".
     */
    public void msgGetTagsByNameQiQu(String name) {
        // Set before sending so that msgGetTagsByNameMore keeps adding type "qiqu" to the
        // following pages.
        searchQiQu = true;
        final String url = UrlConst.MSG_GET_TAGS_BY_NAME;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("name", name);
            // This key is the only difference in the body from msgGetTagsByName.
            requestJsonObject.put("type", "qiqu");
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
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
                            paginatedSearch = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only on a succeeded status, so a failed search keeps the
                            // previous results, of either kind.
                            labelSearchItemList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    labelSearchItemList.add(LabelSearchItem.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 按名字搜索标签, 下一页
     */
    public void msgGetTagsByNameMore(String name) {
        final String url = UrlConst.MSG_GET_TAGS_BY_NAME;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("name", name);
            // Repeats the type of the last first-page search, so following pages come from the
            // same kind of search.
            if (searchQiQu) {
                requestJsonObject.put("type", "qiqu");
            }
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(labelSearchItemList.size() * 1.0 / 10.0) + 1;
            // Worked example for the page above: 10 items loaded give page 2 and 30 give page 4.
            // The count must stay 10 to match the divisor, or the requested pages would no longer
            // line up with the loaded items.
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
                            // Overwritten with the newest page's paging info, not merged with the
                            // earlier one.
                            paginatedSearch = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appended without a clear, so each answered page grows the list and
                            // moves the next page number forward.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    labelSearchItemList.add(LabelSearchItem.fromJson(dataJsonArray.getJSONObject(i)));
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
                // The toast comes before OnNetWorkError; the list and paging stay as they were.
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
