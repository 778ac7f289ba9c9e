/*
 * Holds one WeChat API handle registered under APP_ID and passes WeChat's share results to a
 * listener over a broadcast. setListener registers a receiver for ACTION_SHARE_RESPONSE once, the
 * receiver unpacks the Response parcel from EXTRA_RESULT and maps its error code to one of three
 * callbacks, and unregister drops the receiver; the same context registers and unregisters it.
 */
package com.lordavex.android.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat share channel: the registered IWXAPI, and the way WeChat's answer reaches the
 * sharing screen. WXEntryActivity receives WeChat's answer and broadcasts it as a Response under
 * ACTION_SHARE_RESPONSE; the listener set here hears it.
 */
public class WXShare {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    public static final String EXTRA_RESULT = "result";

    private final Context context;
    private final IWXAPI api;
    private OnResponseListener listener;
    private ResponseReceiver receiver;

    public WXShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Registers the app id with WeChat as the object is built.
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Sets who hears the answers, and starts listening for them on the first call.
     */
    public void setListener(OnResponseListener listener) {
        this.listener = listener;
        // Later calls only swap the listener, since the receiver reads the field at each delivery;
        // one receiver stays registered per instance.
        if (receiver == null) {
            receiver = new ResponseReceiver();
            context.registerReceiver(receiver, new IntentFilter(ACTION_SHARE_RESPONSE));
        }
    }

    /**
     * Stops listening; the screen that set the listener calls it when it is destroyed.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing it lets a later setListener register again and makes a second unregister do
            // nothing.
            receiver = null;
        }
    }

    private class ResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Response response = intent.getParcelableExtra(EXTRA_RESULT);
            // An answer arriving with no listener set, or a broadcast without the parcel, is
            // dropped.
            if (listener == null || response == null) {
                return;
            }
            switch (response.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    listener.onSuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    listener.onCancel();
                    break;
                // Any other code counts as a failure and passes WeChat's errStr along.
                default:
                    listener.onFail(response.errStr);
                    break;
            }
        }
    }

    public interface OnResponseListener {
        void onSuccess();

        void onCancel();

        void onFail(String message);
    }

    /**
     * The parts of WeChat's answer that travel in the broadcast.
     */
    public static class Response implements Parcelable {

        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;
        public int type;

        public Response(BaseResp baseResp) {
            errCode = baseResp.errCode;
            errStr = baseResp.errStr;
            transaction = baseResp.transaction;
            openId = baseResp.openId;
            type = baseResp.getType();
        }

        /**
         * Reads the fields in the order writeToParcel writes them, int, three strings, int;
         * changing one side alone shifts every field after it.
         */
        protected Response(Parcel in) {
            errCode = in.readInt();
            errStr = in.readString();
            transaction = in.readString();
            openId = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(errCode);
            dest.writeString(errStr);
            dest.writeString(transaction);
            dest.writeString(openId);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            // The parcel carries no file descriptors.
            return 0;
        }

        /**
         * getParcelableExtra rebuilds the answer through this creator on the receiving side.
         */
        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel in) {
                return new Response(in);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }
}
