/*
 * Loads community posts from five endpoints, the home feed, a destination, a latitude and
 * longitude, a tag and the hot list, each with a first-page method that clears and refills
 * homePageList and a next-page method that appends to it. Every request posts the session, the
 * feed's own filter fields and a pagination object as one JSON string, with PAGE_COUNT as the page
 * size. All ten methods write the same homePageList and paginated, so the list holds whichever
 * feed answered last, and each next-page call derives its page from that list's size. Successful
 * answers notify listeners through OnMessageResponse keyed by the endpoint URL; first-page
 * failures go to OnNetWorkError.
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
import com.lordavex.android.model.community.HOME_PAGE;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The posts (旅行圈动态) of the community screens: the home feed, a destination's, a place's, a
 * tag's and the hot ones, page by page. homePageList is filled in place, so the adapter built over
 * it sees each page. A failed next page answers "loadMoreError" instead of a network error.
 */
public class HomePageModelFetch extends BaseModelFetch {

    /**
     * Posts per page. A screen that comes back with more than 10 posts loaded sets it to their number,
     * so the first-page reload keeps them all; it sets it back to 10 on the answer.
     */
    public int PAGE_COUNT = 10;
    /**
     * One list for all five feeds: any first-page answer clears it and any next-page answer
     * appends, whichever endpoint sent it, so switching feeds takes a first-page call. Its size
     * divided by PAGE_COUNT gives the next page number.
     */
    public List<HOME_PAGE> homePageList = new ArrayList<HOME_PAGE>();
    /**
     * Null until the first response.
     */
    public PAGINATED paginated;

    /**
     * The base class keeps the context, which the failure handlers use for the network-failure
     * message.
     */
    public HomePageModelFetch(Context context) {
        super(context);
    }

    /**
     * 首页旅行圈动态 (scope 0: 全部, 1: 我关注的), 第一页
     */
    public void getHomePageMsgs(int scope, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.MSG_GET_HOME_PAGE_MSGS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // A JSONException here is only printed; the request is still sent with the fields put
        // before the failing one.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // scope is sent as given; no check holds it to the two values listed above.
            requestJsonObject.put("scope", scope);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // The first page uses the current PAGE_COUNT, so a screen that raised it to 23 can get
            // 23 posts back in one answer.
            pagination.count = PAGE_COUNT;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives the whole request as one string in the form field "json".
        params.put("json", requestJsonObject.toString());

        // Only first-page calls pass the dialog to the handler; every next-page call builds its
        // handler with no argument.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Nothing is parsed or announced unless verify accepts the response.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Stored before the list changes, so it matches this answer even if an
                            // item below fails to parse.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only after a successful status: a failed or rejected refresh
                            // leaves the previous feed's posts in the list.
                            homePageList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A malformed entry throws, ending the loop with only the
                                    // posts before it added and skipping OnMessageResponse.
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Keyed by the endpoint URL, which getHomePageMsgsMore shares, so the
                            // key alone does not say whether the list was replaced or extended.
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
                // The toast comes first, then the failure is reported through OnNetWorkError, not
                // OnMessageResponse.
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
     * 首页旅行圈动态 (scope 0: 全部, 1: 我关注的), 下一页
     */
    public void getHomePageMsgsMore(int scope) {
        // Next page of the same home feed: same endpoint and body as getHomePageMsgs except the
        // page number, and no dialog.
        final String url = UrlConst.MSG_GET_HOME_PAGE_MSGS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // Must match the scope of the first page: the answer is appended whatever scope it is
            // for, and the page number comes from the list's size, not from this feed.
            requestJsonObject.put("scope", scope);
            PAGINATION pagination = new PAGINATION();
            // The page after the ones held, e.g. 20 messages with PAGE_COUNT 10 gives page 3.
            pagination.page = (int) Math.ceil(homePageList.size() * 1.0 / PAGE_COUNT) + 1;
            // PAGE_COUNT must be positive: at 0 an empty list gives NaN, cast to 0, so page 1,
            // while a non-empty one gives Infinity, cast to Integer.MAX_VALUE, and adding 1 wraps
            // to a negative page.
            pagination.count = PAGE_COUNT;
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
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appended without clearing, so the list grows by exactly the posts in
                            // this answer.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Success notifies under the same URL as the first page; only failure
                            // uses the separate "loadMoreError" key.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // A rejected status on a next page toasts error_desc but fires no
                            // "loadMoreError", so the screen hears nothing from this answer.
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
                // The generic toast shows before the "loadMoreError" notification, and
                // errorResponse is passed on as it came, in place of a response body.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    // Screens answer "loadMoreError" by letting the user retry the next page.
                    OnMessageResponse("loadMoreError", errorResponse, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 目的地的动态, 第一页
     */
    public void getMsgsByDest(String dest_id, int latlng_id, SweetAlertDialog sweetAlertDialog) {
        // Same flow as the home feed against the destination endpoint, filtered by dest_id and
        // latlng_id instead of scope.
        final String url = UrlConst.MSG_GET_MSGS_BY_DEST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // Both ids are sent as given, dest_id as a string and latlng_id as a number; a null
            // dest_id makes put remove the key rather than send a null.
            requestJsonObject.put("dest_id", dest_id);
            requestJsonObject.put("latlng_id", latlng_id);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // Destination pages use the same PAGE_COUNT as every feed of this object, so raising
            // it for one screen changes the page size of the others sharing the instance.
            pagination.count = PAGE_COUNT;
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
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // A first page for a destination replaces whatever feed the list held
                            // before: home, tag, place or hot.
                            homePageList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Notified under the destination URL once homePageList holds only this
                            // answer's posts.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // error_desc is shown as sent by the server; the list stays as it was.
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
                    // As for every first page here, the failure goes to OnNetWorkError.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 目的地的动态, 下一页
     */
    public void getMsgsByDestMore(String dest_id, int latlng_id) {
        // Next page for the destination; endpoint and ids match getMsgsByDest.
        final String url = UrlConst.MSG_GET_MSGS_BY_DEST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // dest_id and latlng_id have to repeat the first page's; the code appends the answer
            // regardless of which destination it came for.
            requestJsonObject.put("dest_id", dest_id);
            requestJsonObject.put("latlng_id", latlng_id);
            PAGINATION pagination = new PAGINATION();
            // The page after the ones held, e.g. 20 messages with PAGE_COUNT 10 gives page 3.
            pagination.page = (int) Math.ceil(homePageList.size() * 1.0 / PAGE_COUNT) + 1;
            // The divisor is the current PAGE_COUNT: 23 posts held after PAGE_COUNT went back to
            // 10 give ceil(2.3) + 1 = 4.
            pagination.count = PAGE_COUNT;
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
                            // paginated now describes this destination page, even if the list also
                            // holds posts from another feed.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // A missing "data" array appends nothing yet still updates paginated
                            // and notifies listeners.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Appended posts are announced under the destination URL, the same key
                            // as the first page.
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
                // A failed destination page reports the shared "loadMoreError" key, which carries
                // no URL, so it does not say which feed failed.
                try {
                    // Screens answer "loadMoreError" by letting the user retry the next page.
                    OnMessageResponse("loadMoreError", errorResponse, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 某个位置附近的动态, 第一页
     */
    public void getMsgsByLatlng(double lat, double lng, SweetAlertDialog sweetAlertDialog) {
        // Posts near a point: the same first-page flow with lat and lng as the filter.
        final String url = UrlConst.MSG_GET_MSGS_BY_LATLNG;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // put with a NaN or infinite double throws JSONException, so such a coordinate leaves
            // that field and every later one, pagination included, out of the request.
            requestJsonObject.put("lat", lat);
            requestJsonObject.put("lng", lng);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = PAGE_COUNT;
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
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Replaces the list with posts near this point, dropping any feed
                            // loaded before.
                            homePageList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Only reached when every entry parsed; the list then holds this
                            // point's posts alone.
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
                    // Failure reports through OnNetWorkError, with the previous list and paginated
                    // left as they were.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 某个位置附近的动态, 下一页
     */
    public void getMsgsByLatlngMore(double lat, double lng) {
        // Next page of the posts near lat and lng, added after the current list.
        final String url = UrlConst.MSG_GET_MSGS_BY_LATLNG;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // Must be the same point as the first page; a moved point appends posts for the new
            // place under a page number counted from the old ones.
            requestJsonObject.put("lat", lat);
            requestJsonObject.put("lng", lng);
            PAGINATION pagination = new PAGINATION();
            // The page after the ones held, e.g. 20 messages with PAGE_COUNT 10 gives page 3.
            pagination.page = (int) Math.ceil(homePageList.size() * 1.0 / PAGE_COUNT) + 1;
            pagination.count = PAGE_COUNT;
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
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Posts are appended in the order the server sends them, after those
                            // already held.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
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
                // OnMessageResponse declares JSONException, hence this try; if it throws, the
                // error is only printed.
                try {
                    // Screens answer "loadMoreError" by letting the user retry the next page.
                    OnMessageResponse("loadMoreError", errorResponse, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 某个标签的动态, 第一页
     */
    public void getMsgsByTagId(int tag_id, SweetAlertDialog sweetAlertDialog) {
        // Posts carrying one tag, requested by tag_id with the same paging as the other feeds.
        final String url = UrlConst.MSG_GET_MSGS_BY_TAG_ID;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("tag_id", tag_id);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // PAGE_COUNT at this moment sets the tag page size; any next page divides by whatever
            // PAGE_COUNT is then.
            pagination.count = PAGE_COUNT;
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
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Clearing drops posts from whichever feed was loaded before, not only
                            // from this tag.
                            homePageList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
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
                    // First-page tag failures use OnNetWorkError; the list still holds what it
                    // had.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 某个标签的动态, 下一页
     */
    public void getMsgsByTagIdMore(int tag_id) {
        final String url = UrlConst.MSG_GET_MSGS_BY_TAG_ID;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // The next page is for tag_id as given; passing another tag than the first page
            // appends that tag's posts.
            requestJsonObject.put("tag_id", tag_id);
            PAGINATION pagination = new PAGINATION();
            // The page after the ones held, e.g. 20 messages with PAGE_COUNT 10 gives page 3.
            pagination.page = (int) Math.ceil(homePageList.size() * 1.0 / PAGE_COUNT) + 1;
            pagination.count = PAGE_COUNT;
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
                            // paginated is overwritten by each answer of any feed, so it only
                            // describes the most recent one.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // A null "data" leaves the list as it was while paginated still takes
                            // the new value.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Announced under the tag URL, the same as its first page.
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
                // As in the other next-page failures, the screen hears "loadMoreError" with the
                // raw errorResponse, not the URL.
                try {
                    // Screens answer "loadMoreError" by letting the user retry the next page.
                    OnMessageResponse("loadMoreError", errorResponse, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 热门动态, 第一页
     */
    public void getHotMsgs(SweetAlertDialog sweetAlertDialog) {
        // Hot posts need no filter: the request carries only the session and pagination.
        final String url = UrlConst.MSG_GET_HOT_MSGS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = PAGE_COUNT;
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
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Clears the list before adding the hot posts, so earlier feeds' posts
                            // are gone even if the answer has no "data".
                            homePageList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Listeners hear the hot URL only after the clear and refill have both
                            // finished.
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
                    // A transport failure leaves homePageList and paginated untouched.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 热门动态, 下一页
     */
    public void getHotMsgsMore() {
        // Next hot page, asking for the page after the posts held.
        final String url = UrlConst.MSG_GET_HOT_MSGS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            // The page after the ones held, e.g. 20 messages with PAGE_COUNT 10 gives page 3.
            pagination.page = (int) Math.ceil(homePageList.size() * 1.0 / PAGE_COUNT) + 1;
            // For example, 15 posts held with PAGE_COUNT 10 ask for page ceil(1.5) + 1 = 3.
            pagination.count = PAGE_COUNT;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // verify gates next-page answers the same way as first-page ones.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Hot posts are added after any posts already in the list, from
                            // whichever feed filled it.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    homePageList.add(HOME_PAGE.fromJson(dataJsonArray.getJSONObject(i)));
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
                // As for every next-page call here, failure ends in "loadMoreError" after the
                // toast, leaving homePageList untouched.
                try {
                    // Screens answer "loadMoreError" by letting the user retry the next page.
                    OnMessageResponse("loadMoreError", errorResponse, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
