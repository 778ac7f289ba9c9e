/*
 * Passes network results on to registered listeners and checks a JSON response's status block for
 * an expired login. A caller registers BusinessResponse listeners, then forwards results to
 * OnMessageResponse or OnNetWorkError, which hand them to every listener in the set; verify can be
 * called first to stop handling when the server reports error code 100.
 */
package com.framework.android.modelfetch;

import android.app.Activity;
import android.content.Context;

import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;

import java.util.HashSet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseModelFetch implements BusinessResponse {

    /**
     * Iteration order is undefined, and a listener that adds or removes listeners during dispatch
     * makes the loop throw ConcurrentModificationException.
     */
    public HashSet<BusinessResponse> businessResponseArrayList = new HashSet<>();
    /**
     * Time in ms of the last expiry toast; starting at 0 lets the first one show.
     */
    private long time;

    public Context context;

    public BaseModelFetch() {
    }

    public BaseModelFetch(Context context) {
        this.context = context;
    }

    public void addResponseListener(BusinessResponse businessResponse) {
        if (!businessResponseArrayList.contains(businessResponse)) {
            businessResponseArrayList.add(businessResponse);
        }
    }

    public void removeResponseListener(BusinessResponse businessResponse) {
        businessResponseArrayList.remove(businessResponse);
    }

    public void removeResponseAllListener() {
        businessResponseArrayList.clear();
    }

    /**
     * Returns false only when succeed is not 1 and error_code is 100: it toasts at most once per
     * 10 seconds, clears the session and stored uid and sid, then opens sign-in, so context must
     * be an Activity. A null response or a JSONException returns true.
     */
    public boolean verify(JSONObject response) {
        if (response != null) {
            try {
                final STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                if (responseStatus.succeed != 1) {
                    if (responseStatus.error_code == 100) {
                        if (System.currentTimeMillis() > time + 10000) {
                            ToastUtils.show("账号过期");
                            time = System.currentTimeMillis();
                        }
                        SESSION.getInstance().clear();
                        PreferencesUtils.putString("uid", "");
                        PreferencesUtils.putString("sid", "");
                        SignInNewActivity.startActivityForResult((Activity) context, -1);
                        return false;
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return true;
    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isSuccess) throws JSONException {
        for (BusinessResponse businessResponse : businessResponseArrayList) {
            businessResponse.OnMessageResponse(url, jo, isSuccess);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) throws JSONException {
        for (BusinessResponse businessResponse : businessResponseArrayList) {
            businessResponse.OnNetWorkError(statusCode, headers, throwable, jsonObject);
        }
    }
}
