/*
 * Holds one order of a refund list as five strings, copied from and back to JSON under matching
 * keys.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: 退订列表订单
 */
public class UNSUBSCRIBE_ORDER {
    public String t_order_id;
    public String t_order_sn;
    public String submit_time;
    public String t_order_status;
    public String goods_name;

    /**
     * A null object gives null, and optString turns a missing key into an empty string.
     */
    public static UNSUBSCRIBE_ORDER fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        UNSUBSCRIBE_ORDER item = new UNSUBSCRIBE_ORDER();
        item.t_order_id = object.optString("t_order_id");
        item.t_order_sn = object.optString("t_order_sn");
        item.submit_time = object.optString("submit_time");
        item.t_order_status = object.optString("t_order_status");
        item.goods_name = object.optString("goods_name");
        return item;
    }

    /**
     * A field set to null, for example on an object built by hand, leaves its key out, because
     * JSONObject.put drops a name whose value is null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject item = new JSONObject();
        item.put("t_order_id", t_order_id);
        item.put("t_order_sn", t_order_sn);
        item.put("submit_time", submit_time);
        item.put("t_order_status", t_order_status);
        item.put("goods_name", goods_name);
        return item;
    }
}
