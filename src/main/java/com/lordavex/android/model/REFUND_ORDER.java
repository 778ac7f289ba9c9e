/*
 * Holds one refund entry read from JSON, all as strings: refund number and id, note, goods name,
 * time and status.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class REFUND_ORDER {
    public String refund_order_sn;
    public String refund_id;
    public String refund_note;
    public String goods_name;
    public String add_time;
    public String t_order_status;
    
    /**
     * Null in gives null out, and a missing key gives an empty string rather than null. Nothing is
     * converted, so times and statuses keep whatever text form the JSON used.
     */
    public static REFUND_ORDER fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        REFUND_ORDER item;
        item = new REFUND_ORDER();
        item.refund_order_sn = jo.optString("refund_order_sn");
        item.refund_id = jo.optString("refund_id");
        item.refund_note = jo.optString("refund_note");
        item.goods_name = jo.optString("goods_name");
        item.add_time = jo.optString("add_time");
        item.t_order_status = jo.optString("t_order_status");
        return item;
    }
    
}
