/*
 * Maps one goods entry of a refund detail between a JSON object and public string fields. fromJson
 * and toJson use the same five keys, so an object that is read and written back keeps those
 * values.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: 退订详情商品列表
 */
public class UNSUBSCRIBE_DETAIL_GOODS_LIST {
    public String refund_cause;
    public String goods_attr;
    public String goods_name;
    public String goods_number;
    public String format_svr_date;

    /**
     * Returns null for a null object. Any missing key becomes an empty string through optString,
     * so the fields read here are never null.
     */
    public static UNSUBSCRIBE_DETAIL_GOODS_LIST fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        UNSUBSCRIBE_DETAIL_GOODS_LIST item = new UNSUBSCRIBE_DETAIL_GOODS_LIST();
        item.refund_cause = object.optString("refund_cause");
        item.goods_attr = object.optString("goods_attr");
        item.goods_name = object.optString("goods_name");
        item.goods_number = object.optString("goods_number");
        item.format_svr_date = object.optString("format_svr_date");
        return item;
    }

    /**
     * Writes all five fields read by fromJson, so a round trip keeps them.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject item = new JSONObject();
        item.put("refund_cause", refund_cause);
        item.put("goods_attr", goods_attr);
        item.put("goods_name", goods_name);
        item.put("goods_number", goods_number);
        item.put("format_svr_date", format_svr_date);
        return item;
    }
}
