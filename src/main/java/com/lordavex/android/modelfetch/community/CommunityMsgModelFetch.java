/*
 * Loads community messages page by page for the current session. getCommunityNews asks for page 1
 * and replaces communityMsgList. getCommunityNewsMore works out the next page from how many
 * messages are already held and appends that page. Both send the pagination and session as a JSON
 * string under "json", store the server's paginated block and call OnMessageResponse with the same
 * URL. Because the URL is the same, a listener cannot tell a first load from a load-more by the
 * URL alone.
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
import com.lordavex.android.model.community.COMMUNITY_MSG;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityMsgModelFetch extends BaseModelFetch {
    /**
     * Holds every message loaded so far in page order; its size drives the next page number.
     */
    public List<COMMUNITY_MSG> communityMsgList = new ArrayList<COMMUNITY_MSG>();

    /**
     * Latest paginated block from the server, replaced on each successful reply from either
     * method; null until then.
     */
    public PAGINATED paginated;

    /**
     * Page size for both requests; changing it after pages are loaded would make the page number
     * computed from the list size stop matching the pages already fetched.
     */
    public int count = 10;

    public CommunityMsgModelFetch(Context context) {
        super(context);
    }

    /**
     * Loads the first page and passes the given dialog to the response handler.
     */
    public void getCommunityNews(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.MSG_GET_COMMUNITY_NEWS;
        RequestParams params = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = count;
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("pagination", pagination.toJson());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
                sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response
                            .optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared only after a successful status, so a failed refresh keeps the
                        // old messages.
                        communityMsgList.clear();
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            COMMUNITY_MSG communityMsg = COMMUNITY_MSG
                                    .fromJson(dataJson.optJSONObject(i));
                            communityMsgList.add(communityMsg);
                        }
                        paginated = PAGINATED.fromJson(response
                                .optJSONObject("paginated"));
                        OnMessageResponse(url, response, false);
                    } else {
                        // Unlike the visitor fetcher, a missing error text still produces a toast,
                        // using a generic message.
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils
                                    .show(context
                                            .getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils
                        .show(context.getString(R.string.network_on_failure));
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
     * Loads the next page and appends it; no dialog is passed to the handler here.
     */
    public void getCommunityNewsMore() {
        final String url = UrlConst.MSG_GET_COMMUNITY_NEWS;
        RequestParams params = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        // Next page is pages already covered plus one. With count 10, holding 10 gives ceil(1.0)+1
        // = 2, holding 15 gives ceil(1.5)+1 = 3, and an empty list gives 1. Multiplying by 1.0
        // forces floating division; integer division would round 15/10 down to 1 and give 2.
        pagination.page = (int) Math.ceil(communityMsgList.size() * 1.0
                / count) + 1;
        pagination.count = count;
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("pagination", pagination.toJson());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response
                            .optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            COMMUNITY_MSG communityMsg = COMMUNITY_MSG
                                    .fromJson(dataJson.optJSONObject(i));
                            // Appends to whatever getCommunityNews and earlier calls already
                            // loaded.
                            communityMsgList.add(communityMsg);
                        }
                        // After this, paginated describes only the latest page received.
                        paginated = PAGINATED.fromJson(response
                                .optJSONObject("paginated"));
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils
                                    .show(context
                                            .getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils
                        .show(context.getString(R.string.network_on_failure));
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
