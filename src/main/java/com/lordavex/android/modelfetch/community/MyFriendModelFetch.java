/*
 * Loads four paged lists from the server: the people a user follows, that user's followers, name
 * matches among the user's own follows, and name matches among all users. The results go into
 * public fields that screens read. Each list has a first-page method and a More method. Every
 * request is a POST carrying the session, the target user or search name, and a page size of 10.
 * The reply is handled later in callbacks, which run verify, check status.succeed, store the
 * paginated block, replace or extend the list, and then call OnMessageResponse. A More call picks
 * its page from the size of the list already loaded, so it belongs after its first-page call has
 * answered.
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
import com.lordavex.android.model.community.CONCERN_SEARCH;
import com.lordavex.android.model.community.CONCERN_SEARCH_USER;
import com.lordavex.android.model.community.MY_FRIEND_CONCERNS;
import com.lordavex.android.model.community.MY_FRIEND_FOLLOWERS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follow lists of the community: whom a user follows (concerns) and who follows them (followers),
 * searching among them, and searching all users to add. A null uid means the signed-in user.
 * Every list is filled in place, so the adapter built over it sees each page.
 */
public class MyFriendModelFetch extends BaseModelFetch {

    /**
     * Follows of the target user in the order the server sends them. getConcerns replaces the
     * contents, getConcernsMore appends to them, and the list's size decides the next page number.
     */
    public ArrayList<MY_FRIEND_CONCERNS> myFriendConcernsList = new ArrayList<MY_FRIEND_CONCERNS>();
    /**
     * Followers of the target user. getFollowers replaces the contents, getFollowersMore appends,
     * and the size decides the next page.
     */
    public ArrayList<MY_FRIEND_FOLLOWERS> myFriendFollowersList = new ArrayList<MY_FRIEND_FOLLOWERS>();
    /**
     * The people found among the user's follows, split by concern_type; null until the first search
     * answers.
     */
    public CONCERN_SEARCH concernSearch;
    /**
     * Matches from concernSearchUser, replaced on the first page and extended by
     * concernSearchUserMore. Its size picks the next page.
     */
    public ArrayList<CONCERN_SEARCH_USER> concernSearchUserList = new ArrayList<CONCERN_SEARCH_USER>();
    /**
     * Each is null until the first response of its list.
     */
    public PAGINATED paginatedConcerns;
    /**
     * Overwritten by each successful response of its list, first page or next page alike, so it
     * describes the latest page received.
     */
    public PAGINATED paginatedFollowers;
    /**
     * Set by both concernSearch and concernSearchMore.
     */
    public PAGINATED paginatedSearch;
    /**
     * Set by both concernSearchUser and concernSearchUserMore.
     */
    public PAGINATED paginatedSearchUser;

    /**
     * The context goes to BaseModelFetch. The failure callbacks below read the network failure
     * string through context.
     */
    public MyFriendModelFetch(Context context) {
        super(context);
    }

    /**
     * 关注列表, 第一页
     */
    public void getConcerns(String uid, SweetAlertDialog sweetAlertDialog) {
        // Declared final so the anonymous handler can capture it and pass the same url to
        // OnMessageResponse.
        final String url = UrlConst.CONCERN_GET_CONCERNS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // SESSION is a singleton read when the request is built, so each request carries
            // whatever session is current at that moment.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("target_user", uid);
            PAGINATION pagination = new PAGINATION();
            // The first page is fixed at page 1 with 10 items, and getConcernsMore's page
            // arithmetic assumes this same size of 10.
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as one form field named "json" that holds the JSON text.
        params.put("json", requestJsonObject.toString());

        // Only the first-page loads of follows and followers hand the dialog to the handler. The
        // call returns at once, and the callbacks below run when the answer arrives, after the
        // method has finished.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Nothing is changed unless verify accepts the response.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 counts as success. Otherwise the server's error_desc
                        // is toasted when present and the fields stay as they were, so a failed
                        // refresh keeps the old list.
                        if (responseStatus.succeed == 1) {
                            paginatedConcerns = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // The clear comes after the status check, so a good refresh replaces
                            // the items. If "data" is missing, the list ends up empty rather than
                            // keeping old items.
                            myFriendConcernsList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // getJSONObject throws JSONException when an element is not an
                                    // object. The catch then leaves the list holding the items
                                    // added so far and skips OnMessageResponse, while
                                    // paginatedConcerns has already been updated.
                                    myFriendConcernsList.add(MY_FRIEND_CONCERNS.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called only after the fields are set, so whatever it triggers reads
                            // the new page.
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
                // The failure toast is shown first, then OnNetWorkError gets the raw failure. A
                // JSONException thrown from it is only printed.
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
     * 关注列表, 下一页
     */
    public void getConcernsMore(String uid) {
        final String url = UrlConst.CONCERN_GET_CONCERNS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("target_user", uid);
            // Worked example: with 10 follows loaded, ceil(10 / 10.0) + 1 = 2. With 20 loaded it
            // asks for page 3. With an empty list it asks for page 1, the same as getConcerns.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(myFriendConcernsList.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is passed here, unlike getConcerns.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            paginatedConcerns = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Unlike getConcerns, there is no clear, so items are appended. A
                            // response that repeats items already loaded adds them again, because
                            // nothing checks for duplicates.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    myFriendConcernsList.add(MY_FRIEND_CONCERNS.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Fields are updated before this call, as on the first page.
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
                // Same failure path as the first page: toast, then OnNetWorkError.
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
     * 粉丝列表, 第一页
     */
    public void getFollowers(String uid, SweetAlertDialog sweetAlertDialog) {
        // Same steps as getConcerns, but with the followers url, myFriendFollowersList and
        // paginatedFollowers.
        final String url = UrlConst.CONCERN_GET_FOLLOWERS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("target_user", uid);
            PAGINATION pagination = new PAGINATION();
            // First page is page 1 of 10, the size getFollowersMore's arithmetic relies on.
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog reaches the handler here but not in getFollowersMore.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 changes state. A failed status leaves the current
                        // followers in place.
                        if (responseStatus.succeed == 1) {
                            paginatedFollowers = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only after a good status, so the list is replaced on
                            // refresh. A missing "data" array leaves it empty.
                            myFriendFollowersList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A non-object element ends the loop through the catch,
                                    // keeping the followers parsed so far and skipping
                                    // OnMessageResponse.
                                    myFriendFollowersList.add(MY_FRIEND_FOLLOWERS.fromJson(dataJsonArray.getJSONObject(i)));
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
                // Network failures leave the list and paginatedFollowers unchanged.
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
     * 粉丝列表, 下一页
     */
    public void getFollowersMore(String uid) {
        final String url = UrlConst.CONCERN_GET_FOLLOWERS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("target_user", uid);
            // Worked example: 30 followers loaded gives ceil(3.0) + 1 = page 4. No followers
            // loaded gives page 1.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(myFriendFollowersList.size() * 1.0 / 10.0) + 1;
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
                            paginatedFollowers = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appended without clearing, so the list grows page by page in the
                            // order the responses arrive.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    myFriendFollowersList.add(MY_FRIEND_FOLLOWERS.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called only after the new page has been appended.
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
     * 在关注和粉丝中搜索, 第一页
     */
    public void concernSearch(String user_name) {
        // Sends only the session and user_name, with no target_user, so the search runs over the
        // follows and followers tied to the session. No dialog is passed.
        final String url = UrlConst.CONCERN_SEARCH;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("user_name", user_name);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // Page 1 of 10. concernSearchMore counts the people in both result lists against this
            // size.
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
                            // paginatedSearch is shared by concernSearch and concernSearchMore, so
                            // it reflects whichever answered last.
                            paginatedSearch = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            // The whole concernSearch object is replaced by one built from the
                            // data array. concernSearchMore's page count therefore restarts from
                            // this result.
                            concernSearch = CONCERN_SEARCH.fromJson(response.optJSONArray("data"));
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // On a failed status concernSearch keeps its earlier value, which may
                            // still be null.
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
                    // A network failure leaves concernSearch as it was.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 在关注和粉丝中搜索, 下一页 (appended to both lists of concernSearch)
     */
    public void concernSearchMore(String user_name) {
        final String url = UrlConst.CONCERN_SEARCH;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("user_name", user_name);
            // concernSearch must be non-null here. Calling this before a successful concernSearch
            // throws NullPointerException, which the JSONException catch does not handle. Example:
            // 6 people in concernSearchList1 plus 4 in concernSearchList2 make 10, so ceil(1.0) +
            // 1 = page 2.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many people are loaded, in pages of 10.
            pagination.page = (int) Math.ceil((concernSearch.concernSearchList1.size() + concernSearch.concernSearchList2.size()) * 1.0 / 10.0) + 1;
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
                            // addfromJson extends the existing object in place instead of
                            // replacing it, so both of its lists keep the earlier pages and the
                            // next count includes the new people.
                            concernSearch.addfromJson(response.optJSONArray("data"));
                            // Fires after the new people have been added to concernSearch.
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
                // A failed next page leaves concernSearch and paginatedSearch unchanged.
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
     * 搜索用户 (添加好友), 第一页
     */
    public void concernSearchUser(String user_name) {
        // Searches all users by name. Results go into concernSearchUserList, separate from
        // concernSearch.
        final String url = UrlConst.CONCERN_SEARCH_USER;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("user_name", user_name);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // Page 1 of 10, matching the size concernSearchUserMore divides by.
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
                            // Stored before the list is rebuilt, so a parse error below still
                            // leaves the new paginated block.
                            paginatedSearchUser = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only after a good status, so a new search replaces the old
                            // matches. A missing "data" array empties the list.
                            concernSearchUserList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A non-object element stops parsing through the catch, with
                                    // the matches so far kept and OnMessageResponse skipped.
                                    concernSearchUserList.add(CONCERN_SEARCH_USER.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // Without error_desc, a failed status shows nothing and changes
                            // nothing.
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
                // The toast reads its text through the context given to the constructor.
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
     * 搜索用户 (添加好友), 下一页
     */
    public void concernSearchUserMore(String user_name) {
        final String url = UrlConst.CONCERN_SEARCH_USER;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("user_name", user_name);
            // Worked example: 0 matches loaded asks for page 1 again, 10 asks for page 2, and 20
            // asks for page 3.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(concernSearchUserList.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog for the next page, as with the other More methods.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Overwritten with the block for this page, replacing the one from the
                            // first page.
                            paginatedSearchUser = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appended without clearing, so each page adds to the earlier matches,
                            // duplicates included.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    concernSearchUserList.add(CONCERN_SEARCH_USER.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Fires only after every element of this page has been parsed and
                            // appended.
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
                // A network failure leaves concernSearchUserList as loaded, so the same next page
                // is asked for on retry.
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
