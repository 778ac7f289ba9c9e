/*
 * Converts one order-change entry between JSON and five string fields, in both directions, using
 * the same five keys.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class REVISEORDER {
    public String g_order_id;
    public String g_order_sn;
    public String goods_name;
    public String submit_time;
    public String g_order_status;

    /**
     * Null input returns null. Any absent key becomes an empty string, so a parsed object has no
     * null fields.
     */
    public static REVISEORDER fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        REVISEORDER item;
        item = new REVISEORDER();
        item.g_order_id = jo.optString("g_order_id");
        item.g_order_sn = jo.optString("g_order_sn");
        item.goods_name = jo.optString("goods_name");
        item.submit_time = jo.optString("submit_time");
        item.g_order_status = jo.optString("g_order_status");
        return item;
    }

    /**
     * Builds a new object from the five fields. org.json's put drops a key whose value is null, so
     * a field never set is left out, while an object that came from fromJson writes all five keys
     * back.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("g_order_id", g_order_id);
        jo.put("g_order_sn", g_order_sn);
        jo.put("goods_name", goods_name);
        jo.put("submit_time", submit_time);
        jo.put("g_order_status", g_order_status);
        return jo;
    }
}
