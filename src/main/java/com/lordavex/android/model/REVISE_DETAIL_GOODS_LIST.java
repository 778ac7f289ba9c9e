/*
 * Holds one goods line of an order change as paired string fields, a g_ prefixed value beside an
 * unprefixed one, for attribute id, attribute text, quantity and service date. It also holds the
 * goods name and a nested BOOKING_INFO. fromJson and toJson use the same keys for every field.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class REVISE_DETAIL_GOODS_LIST {
    public BOOKING_INFO booking_info;
    public String g_goods_attr_id;
    public String goods_attr_id;
    public String g_goods_attr;
    public String goods_attr;
    public String goods_name;
    public String g_goods_number;
    public String goods_number;
    public String g_svr_date;
    public String svr_date;

    public static REVISE_DETAIL_GOODS_LIST fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        REVISE_DETAIL_GOODS_LIST item;
        item = new REVISE_DETAIL_GOODS_LIST();
        // optJSONObject yields null when booking_info is absent or not an object, and that null is
        // passed on to BOOKING_INFO.fromJson.
        item.booking_info = BOOKING_INFO.fromJson(jo.optJSONObject("booking_info"));
        item.g_goods_attr_id = jo.optString("g_goods_attr_id");
        item.goods_attr_id = jo.optString("goods_attr_id");
        item.goods_attr = jo.optString("goods_attr");
        item.g_goods_attr = jo.optString("g_goods_attr");
        item.goods_name = jo.optString("goods_name");
        item.goods_number = jo.optString("goods_number");
        item.g_goods_number = jo.optString("g_goods_number");
        item.svr_date = jo.optString("svr_date");
        item.g_svr_date = jo.optString("g_svr_date");
        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("g_goods_attr_id", g_goods_attr_id);
        jo.put("goods_attr_id", goods_attr_id);
        jo.put("goods_attr", goods_attr);
        jo.put("g_goods_attr", g_goods_attr);
        jo.put("goods_name", goods_name);
        jo.put("goods_number", goods_number);
        jo.put("g_goods_number", g_goods_number);
        jo.put("svr_date", svr_date);
        jo.put("g_svr_date", g_svr_date);
        // The check avoids calling toJson on a missing booking; in that case the booking_info key
        // is simply left out.
        if (booking_info != null)
            jo.put("booking_info", booking_info.toJson());
        return jo;
    }
}
