package com.lordavex.android.loader;

import android.content.Context;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.listener.ResponseListener;
import com.lordavex.android.model.MEDAL;
import com.lordavex.android.modelfetch.MyMedalListModel;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's medals for the medal wall. The load starts when the screen hands over its
 * progress dialog; the listener then gets the answer (its url ends with ApiCodes.MEDAL_LIST) and
 * reads medals.
 */
public class MedalLoader implements BusinessResponse {

    /**
     * The medals of the last answer; the same list object throughout.
     */
    public ArrayList<MEDAL> medals;

    private MyMedalListModel medalListModel;
    private ResponseListener listener;

    public MedalLoader(Context context) {
        medalListModel = new MyMedalListModel(context);
        medalListModel.addResponseListener(this);
        medals = medalListModel.medalList;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading, showing the dialog while the request runs.
     */
    public void setDialog(SweetAlertDialog dialog) {
        medalListModel.getMedalInfo(dialog);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (listener != null) {
            listener.OnMessageResponse(url, jo, isCache);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        if (listener != null) {
            listener.OnNetWorkError(statusCode, headers, throwable, errorResponse);
        }
    }
}
