/*
 * Receives WeChat SDK callbacks for the app. onCreate and onNewIntent pass the launching intent to
 * the IWXAPI from WXShare, which calls back into onReq or onResp, or the activity closes if the
 * intent is not taken. onResp may post a share count to the server, then always broadcasts the
 * result as "action_wx_share_response" and closes. onReq sends show-message requests to
 * goToShowMsg, which opens a product page named in the message extension.
 */
package com.lordavex.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.framework.android.tool.logger.Logger;
import com.lordavex.android.activity.AllShareXXActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent uses it, so it depends on onCreate having run first.
     */
    private IWXAPI api;
    /**
     * Session JSON built in onResp just before the upload; if toJson throws, the field keeps its
     * previous value.
     */
    private JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("WXEntryActivity");
        WXShare share = new WXShare(this);
        api = share.getApi();
        try {
            // A false result means the SDK did not take the intent, so the activity closes instead
            // of staying open with nothing to show.
            if (!api.handleIntent(getIntent(), this)) {
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("onNewIntent");
        // Replaces the stored intent so later getIntent calls, such as the extras copy in
        // goToGetMsg, see the newest launch.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            this.finish();
        }
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     *
     * 第三方请求后，回调到该方法
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // The share count is posted only for a successful response while MedalActivity.shareSource is
        // "669". The broadcast below goes out in every case.
        if (baseResp.errCode == 0 && MedalActivity.shareSource.equals("669")) {

            try {
                json = SESSION.getInstance().toJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
                // The body is one form field "json" holding the session wrapped as
                // {"session":{...}}; both callbacks ignore the outcome, so a failed upload does
                // not change the broadcast below.
                OkHttpUtils.post()
                        .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.USER_SAVE_SHARE_COUNT)
                        .addParams("json", "{\"session\":" + json + "}")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                            }
                        });
            Log.i("@@@@dd@@", "555s");
        }
        Intent intent = new Intent("action_wx_share_response");
        // The SDK response is wrapped in WXShare.Response so receivers of the broadcast get the
        // result as an intent extra.
        intent.putExtra("result", new WXShare.Response(baseResp));
        sendBroadcast(intent);
        // The activity only relays the response, so it closes once the broadcast is sent.
        finish();

    }

    /**
     * 从微信启动第三方时，处理微信传来的消息
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        if (wxMsg.messageExt.contains(",")) {
            String[] extParts = wxMsg.messageExt.split(",");
            for (int i = 0; i < extParts.length; i++) {
            }
        } else {
            // Takes the text after the first '=' as the product id, so "id=42" opens product "42";
            // an extension with no '=' throws ArrayIndexOutOfBoundsException here.
            ProductDetailActivity.startActivity(this, wxMsg.messageExt.split("=")[1], null, "222");
        }
        Logger.i(wxMsg.messageExt);
        StringBuffer msg = new StringBuffer();
        msg.append("description: ");
        msg.append(wxMsg.description);
        finish();
    }

    private void goToGetMsg() {
        // Copies every extra of the current intent onto the new one before starting
        // AllShareXXActivity, then closes this relay.
        Intent intent = new Intent(this, AllShareXXActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    /**
     * 微信客户端向第三方应用发起的请求，会回调到该方法
     */
    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests are handled. Other request types just close the activity.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq); //从微信启动app，会调用到这里
                break;
            default:
                finish();
                break;
        }
    }

}
