/*
 * Parses a complaint order: its ids, statuses and guest text, plus two nested arrays. fromJson
 * copies the scalar fields first, then builds act_list through ACT_LIST.fromJson and
 * complain_detail_goods_list through COMPLAIN_DETAIL_GOODS_LIST.fromJson, preserving array order.
 * Both lists start empty, so a missing array leaves an empty list rather than null.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    "opi_order_id": "20",
    "order_sn": "13988324557216",
    "opi_order_status": "2",
    "opinion_status": "2",
    "guest_opinion": "1\r\n2",
    "opi_order_sn": "15970603140737",
    "order_id": "89"
    "act_list": "aa","ab"],
    "goods_list" :
 */


public class COMPLAIN_ORDER_DETAIL {
    /**
     * Filled from the JSON key "goods_list", not from a key named after this field.
     */
    public ArrayList<COMPLAIN_DETAIL_GOODS_LIST> complain_detail_goods_list = new ArrayList<COMPLAIN_DETAIL_GOODS_LIST>();
    public ArrayList<ACT_LIST> act_list = new ArrayList<ACT_LIST>();
    public String opi_order_id;
    public String order_sn;
    public String opi_order_status;
    public String order_id;

    public String opinion_status;
    /**
     * Stored as received, so line breaks such as "\r\n" stay in the text.
     */
    public String guest_opinion;
    public String opi_order_sn;

    /**
     * Null input returns null; a non-object element in either array makes getJSONObject throw,
     * which aborts the whole parse.
     */
    public static COMPLAIN_ORDER_DETAIL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;
        COMPLAIN_ORDER_DETAIL item = new COMPLAIN_ORDER_DETAIL();

        item.opinion_status = jsonObject.optString("opinion_status");
        item.guest_opinion = jsonObject.optString("guest_opinion");
        item.opi_order_sn = jsonObject.optString("opi_order_sn");
        item.opi_order_id = jsonObject.optString("opi_order_id");
        item.order_sn = jsonObject.optString("order_sn");
        item.order_id = jsonObject.optString("order_id");
        item.opi_order_status = jsonObject.optString("opi_order_status");
        JSONArray subItemArray = jsonObject.optJSONArray("act_list");
        if (subItemArray != null) {
            JSONObject subItemObject = null;
            ACT_LIST subItem = null;
            for (int i = 0; i < subItemArray.length(); ++i) {
                subItemObject = subItemArray.getJSONObject(i);
                subItem = ACT_LIST.fromJson(subItemObject);
                item.act_list.add(subItem);
            }
        }

        // Reuses the same local array variable; the act_list loop has already finished with it, so
        // nothing carries over.
        subItemArray = jsonObject.optJSONArray("goods_list");
        if (subItemArray != null) {
            JSONObject subItemObject = null;
            COMPLAIN_DETAIL_GOODS_LIST subItem = null;
            for (int i = 0; i < subItemArray.length(); ++i) {
                subItemObject = subItemArray.getJSONObject(i);
                subItem = COMPLAIN_DETAIL_GOODS_LIST.fromJson(subItemObject);
                item.complain_detail_goods_list.add(subItem);
            }
        }

        return item;
    }
}
