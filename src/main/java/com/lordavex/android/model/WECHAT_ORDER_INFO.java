/*
 * Carries the WeChat Pay order fields from a JSON response, all kept as strings.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 微信支付订单信息
 */
public class WECHAT_ORDER_INFO {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Named packageX because package is a Java keyword. fromJson fills it from the JSON key
     * package.
     */
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;

    /**
     * A null object returns null, and any missing key becomes an empty string, never null.
     */
    public static WECHAT_ORDER_INFO fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        WECHAT_ORDER_INFO item = new WECHAT_ORDER_INFO();
        item.appid = object.optString("appid");
        item.partnerid = object.optString("partnerid");
        item.prepayid = object.optString("prepayid");
        item.packageX = object.optString("package");
        item.noncestr = object.optString("noncestr");
        item.timestamp = object.optString("timestamp");
        item.sign = object.optString("sign");
        return item;
    }
}
