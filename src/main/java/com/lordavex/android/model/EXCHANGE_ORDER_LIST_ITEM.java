/*
 * Parses one row of the trade order list from a JSON object into public string fields. Each key is
 * read with optString, so absent keys become empty strings, and a null object gives a null item.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：交易订单列表Item
 */

public class EXCHANGE_ORDER_LIST_ITEM {
    public String order_id, order_sn, format_goods_name, submit_time,
            ex_order_step_state, ex_order_step_txt, formated_goods_amount;

    public static EXCHANGE_ORDER_LIST_ITEM fromJson(JSONObject exchangeOrderDetailObject) throws JSONException {
        EXCHANGE_ORDER_LIST_ITEM item = null;
        if (exchangeOrderDetailObject == null) {

        } else {
            item = new EXCHANGE_ORDER_LIST_ITEM();
            item.order_id = exchangeOrderDetailObject.optString("order_id");
            item.order_sn = exchangeOrderDetailObject.optString("order_sn");
            item.format_goods_name = exchangeOrderDetailObject.optString("format_goods_name");
            item.submit_time = exchangeOrderDetailObject.optString("submit_time");
            item.ex_order_step_state = exchangeOrderDetailObject.optString("ex_order_step_state");
            item.ex_order_step_txt = exchangeOrderDetailObject.optString("ex_order_step_txt");
            // The amount is kept as the server's formatted text; no numeric parsing happens here.
            item.formated_goods_amount = exchangeOrderDetailObject.optString("formated_goods_amount");
        }
        return item;
    }
}
