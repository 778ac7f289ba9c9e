/*
 * Holds one goods line of a complaint order, copying seven string fields from JSON. It is built
 * per element by COMPLAIN_ORDER_DETAIL.fromJson.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/*
    "rec_id": "8010",
    "goods_id": "69",
    "goods_name": "客服测试产品8",
    "goods_sn": "QZS120004",
    "svr_date": "2014-07-18",
    "goods_attr" : "2/1"
    "goods_number": "2"
 */

public class COMPLAIN_DETAIL_GOODS_LIST {
    public String rec_id;
    public String goods_id;
    public String goods_name;
    public String goods_sn;
    public String svr_date;
    /**
     * Kept as the raw text, e.g. "2/1"; nothing here splits it.
     */
    public String goods_attr;       //2/1
    /**
     * Kept as a string, so "2" must be parsed by the caller before arithmetic.
     */
    public String  goods_number;

    /**
     * Returns null for null input; any missing key becomes "".
     */
    public static COMPLAIN_DETAIL_GOODS_LIST fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;
        COMPLAIN_DETAIL_GOODS_LIST item = new COMPLAIN_DETAIL_GOODS_LIST();
        item.rec_id = jsonObject.optString("rec_id");
        item.goods_id = jsonObject.optString("goods_id");
        item.goods_name = jsonObject.optString("goods_name");
        item.goods_sn = jsonObject.optString("goods_sn");
        item.svr_date = jsonObject.optString("svr_date");
        item.goods_attr = jsonObject.optString("goods_attr");
        item.goods_number = jsonObject.optString("goods_number");

        return item;
    }
}
