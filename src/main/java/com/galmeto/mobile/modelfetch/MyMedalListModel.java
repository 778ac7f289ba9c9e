package com.galmeto.mobile.modelfetch;

import android.app.ProgressDialog;
import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.modelfetch.BaseModel;
import com.galmeto.QzFramework.net.QzCallback;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.MEDAL;
import com.galmeto.mobile.model.SESSION;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功后回调OnMessageResponse(String, JSONObject, AjaxStatus)
 * 返回是请求的json串
 *
 */
public class MyMedalListModel extends BaseModel {

    public ArrayList<MEDAL> medalList = new ArrayList<MEDAL>();
    public String tag = "MyMedalListModel";

    public MyMedalListModel(Context context) {
        super(context);
    }

    /**
     * 获取我的勋章列表
     */
    public void getMedalInfo() {
        final String url = ProtocolConst.MY_MEDAL_INFO;

        QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                LogUtil.e(tag, "url = " + url);
                LogUtil.e(tag, "jo = " + jo);
                // status is dereferenced here, so the callback relies on it never being null.
                LogUtil.e(tag, "status = " + status.toString());
                MyMedalListModel.this.callback(url, jo, status);

                try {
                    if (jo != null) {
                        JSONObject statusJsonObject = jo.optJSONObject("status");
                        STATUS retStatus = STATUS.fromJson(statusJsonObject);

                        if (retStatus.succeed == 1) {
                            // Here "data" is the medal array itself, not an object wrapping it.
                            JSONArray medalJsonArray = jo.optJSONArray("data");
                            // An empty or missing array keeps the previous medals, while
                            // OnMessageResponse still fires.
                            if (medalJsonArray != null && medalJsonArray.length() > 0) {

                                medalList.clear();

                                for (int i = 0; i < medalJsonArray.length(); i++) {
                                    JSONObject medalJsonObject = medalJsonArray.getJSONObject(i);
                                    MEDAL medal = MEDAL.fromJson(medalJsonObject);

                                    medalList.add(medal);
                                }
                            }

                            // Sits inside the success branch, unlike the interactive area fetches,
                            // which notify on every response.
                            OnMessageResponse(url, jo, status);
                        }
                    }

                } catch (JSONException e) {
                    LogUtil.e(tag, "JSONException-----------");
                    e.printStackTrace();
                }
            }
        };

        SESSION session = SESSION.getInstance();
        JSONObject requestJsonObject = new JSONObject();
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // The current session goes into the request body. If serialising it fails, the request
            // is sent without a "session" key.
            requestJsonObject.put("session", session.toJson());
        } catch (JSONException e1) {

        }
        params.put("json", requestJsonObject.toString());
        cb.url(url).type(JSONObject.class).params(params);
        cb.type(JSONObject.class).url(url);
        ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(mContext.getResources().getString(R.string.hold_on));
        aq.progress(pd).ajax(cb);
        LogUtil.e(tag, "end-----------");
    }
}
