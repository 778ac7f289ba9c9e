/*
 * Loads two paged lists for the current SESSION, the likes received and the user's comments, by
 * posting the session and a pagination object as one JSON string. Each list has a first-page
 * method that empties and refills it and a next-page method that appends to it, asking for the
 * page after the items already held. On success the handlers store the answer's PAGINATED and
 * items in the public fields, then notify listeners through OnMessageResponse keyed by the
 * endpoint URL; transport failures go to OnNetWorkError instead. The two methods of a list write
 * the same fields, so whichever answer arrives last decides their contents.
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
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.community.COMMENT;
import com.lordavex.android.model.community.COMMUNITY_MSG;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "friend messages" of the message centre: the likes others gave the user's posts, and the
 * user's comments with the replies they got; both page by page, each list filled in place.
 */
public class FriendMsgModelFetch extends BaseModelFetch {

    /**
     * Filled in place for the screen to read once notified: the first-page answer clears it, the
     * next-page answer appends, and its size decides which page getAllFavoursMore asks for.
     */
    public ArrayList<COMMUNITY_MSG.FavourBean> favourList = new ArrayList<COMMUNITY_MSG.FavourBean>();
    /**
     * Held the same way as favourList: cleared by getMyComments, appended to by getMyCommentsMore.
     */
    public ArrayList<COMMENT> commentList = new ArrayList<COMMENT>();
    /**
     * Null until the first response of its list.
     */
    public PAGINATED paginated_favour;
    /**
     * Same rule as paginated_favour for the comments list: every successful answer, first page or
     * next, replaces it.
     */
    public PAGINATED paginated_comment;

    /**
     * The base class keeps the context; the failure handlers use it to look up the network-failure
     * message.
     */
    public FriendMsgModelFetch(Context context) {
        super(context);
    }

    /**
     * 收到的赞, 第一页
     */
    public void getAllFavours(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.FAVOUR_GET_ALL_FAVOURS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // A JSONException here is only printed; the request still goes out carrying whichever
        // fields were put before it.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            // Pages count from 1, and the count of 10 matches the divisor the next-page method
            // uses to work out where it stands.
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as one string in the form field "json" rather than as separate
        // parameters.
        params.put("json", requestJsonObject.toString());

        // Only the first-page calls hand the dialog to the response handler; the next-page calls
        // build theirs with no argument.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // If verify rejects the response, nothing is parsed and no listener is told.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Paging state is stored before the list changes, so it reflects this
                            // answer even if an item below fails to parse.
                            paginated_favour = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Clearing only after a successful status means a failed or rejected
                            // refresh leaves the earlier items in place.
                            favourList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A malformed entry throws and ends the loop: the list keeps
                                    // the entries added before it, and OnMessageResponse is
                                    // skipped.
                                    favourList.add(COMMUNITY_MSG.FavourBean.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // The key is the endpoint URL, shared with getAllFavoursMore, so a
                            // listener cannot tell a refresh from an append by the key alone.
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
                // Transport failures show the generic toast, then report through OnNetWorkError
                // rather than OnMessageResponse.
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
     * 收到的赞, 下一页
     */
    public void getAllFavoursMore() {
        final String url = UrlConst.FAVOUR_GET_ALL_FAVOURS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(favourList.size() * 1.0 / 10.0) + 1;
            // Worked through: an empty list gives ceil(0) + 1 = 1, so calling this first fetches
            // page 1 without clearing anything, and 10 items give page 2; this count has to stay
            // 10 to match that divisor.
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
                            paginated_favour = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // No clear here: the new page lands after the items already held.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    favourList.add(COMMUNITY_MSG.FavourBean.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Notified under the same URL key as the first page, with favourList
                            // already holding both the old and the new items.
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
                    // A failed next page is reported like a failed first page, unlike the post
                    // feeds' next pages, which answer "loadMoreError".
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 我的评论, 第一页
     */
    public void getMyComments(SweetAlertDialog sweetAlertDialog) {
        // Same request shape as the likes, against the comments endpoint; only the list and
        // PAGINATED field written differ.
        final String url = UrlConst.COMMUNITY_COMMENT_GET_MY_COMMENTS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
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
                            // Stored first, as for the likes, so it matches this answer even if an
                            // item fails to parse.
                            paginated_comment = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Emptied only after a successful status, so a failed refresh keeps
                            // the comments already held.
                            commentList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    commentList.add(COMMENT.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // By now commentList holds exactly this page's comments, or none if
                            // "data" was absent.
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
     * 我的评论, 下一页
     */
    public void getMyCommentsMore() {
        final String url = UrlConst.COMMUNITY_COMMENT_GET_MY_COMMENTS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(commentList.size() * 1.0 / 10.0) + 1;
            // With 20 comments held the page is ceil(2.0) + 1 = 3; with 25 it is ceil(2.5) + 1 =
            // 4.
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
                            paginated_comment = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appended, never cleared: a next-page answer only ever grows
                            // commentList.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    commentList.add(COMMENT.fromJson(dataJsonArray.getJSONObject(i)));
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
                    // Reported through OnNetWorkError, the same path as the first-page failure.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
