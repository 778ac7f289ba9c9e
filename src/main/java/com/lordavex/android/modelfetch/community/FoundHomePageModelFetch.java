/*
 * Fetches the first four discovery entries for the current session and keeps them in mList
 * together with the server's paginated block. The request body is the pagination plus the session,
 * sent as a JSON string under "json". When status.succeed is 1 the list is replaced and
 * OnMessageResponse is called with the URL. Otherwise the server's error text is toasted, or a
 * generic message when that text is null. Network failures toast a fixed message and go to
 * OnNetWorkError.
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
import com.lordavex.android.model.DISCOVERY;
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
 * 
 *         发现首页ModelFetch
 * 
 */

public class FoundHomePageModelFetch extends BaseModelFetch {

    /**
     * Replaced wholesale on each successful reply; nothing in this class appends later pages.
     */
    public ArrayList<DISCOVERY> mList = new ArrayList<DISCOVERY>();

    /**
     * Set before the list is rebuilt; null until the first successful reply.
     */
    public PAGINATED paginated;

    public FoundHomePageModelFetch(Context context) {
        super(context);
    }

    public void getData(SweetAlertDialog pDialog) {
        final String url = UrlConst.INTERACTIVE_AREA;
        RequestParams params = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        // Page is always 1 with a fixed size of 4, so this class only ever requests the first four
        // entries.
        pagination.count = 4;
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("pagination", pagination.toJson());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
                pDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response
                            .optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        paginated = PAGINATED.fromJson(response
                                .optJSONObject("paginated"));
                        mList.clear();
                        JSONArray dataJSONArray = response.optJSONArray("data");
                        for (int i = 0; i < dataJSONArray.length(); i++) {
                            // getJSONObject, unlike optJSONObject in CommunityMsgModelFetch,
                            // throws JSONException on a non-object element. The catch then ends
                            // the loop, leaving mList with the entries parsed so far and skipping
                            // OnMessageResponse.
                            DISCOVERY item = DISCOVERY.fromJson(dataJSONArray
                                    .getJSONObject(i));
                            mList.add(item);
                        }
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
