/*
 * Asks the server, after a share, whether the user earned a medal, and keeps the answer in
 * reminderBean for the screen. The request carries only the session, added to the object from
 * SigMd5Const and sent under the form key "json". On success the response must pass verify and
 * then have succeed equal to 1. Only after both checks is reminderBean set and OnMessageResponse
 * called, so a listener reads the new value. Network failures show a toast and then reach
 * OnNetWorkError.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether sharing earned the user a medal, so the screen can show it.
 */
public class ShareReminderModelFetch extends BaseModelFetch {

    /**
     * The medal of the last answer; null when there is none.
     */
    public ReminderBean reminderBean;

    public ShareReminderModelFetch(Context context) {
        super(context);
    }

    /**
     * 分享后是否获得勋章
     */
    public void hasSharemedal() {
        final String url = UrlConst.MSG_HAS_SHAREMEDAL;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // When verify rejects the response, nothing else runs here: no toast, no field
                // change and no callback.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            JSONObject data = response.optJSONObject("data");
                            // Overwritten on each successful answer: a reply without data sets it
                            // back to null rather than keeping an earlier medal.
                            reminderBean = data == null ? null : ReminderBean.fromJson(data);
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
                // The toast uses the network_on_failure string and comes before OnNetWorkError.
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
