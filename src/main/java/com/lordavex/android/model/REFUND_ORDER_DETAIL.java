/*
 * Copies a full refund record out of a JSON object into twenty-three public string fields, each
 * filled from the key of the same name. Amounts arrive twice, as a raw value such as refund_money
 * and as a matching _formated string, and both are kept as text with no parsing. No total is
 * computed here; total_formated is only read. There is no toJson, so this type is only ever built
 * from JSON.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class REFUND_ORDER_DETAIL {
    public String refund_id;
    public String refund_order_sn;
    public String user_id;
    public String order_id;
    public String order_sn;
    public String rec_order_id;
    public String rec_order_sn;
    public String add_time;
    public String guest;
    public String guest_mobile;
    public String update_admin;
    public String refund_note;
    /**
     * The raw amounts stay strings, so code doing arithmetic on refund_money, refund_fund,
     * refund_surplus or refund_other_money must parse them and handle the empty string a missing
     * key produces.
     */
    public String refund_money;
    public String refund_fund;
    public String refund_status;
    public String refund_surplus;
    public String refund_other_money;
    public String refund_order_status;
    public String refund_money_formated;
    public String refund_fund_formated;
    public String refund_surplus_formated;
    public String refund_other_money_formated;
    public String total_formated;
    
    /**
     * Returns null for null input, otherwise a new object. None of these optString reads throws,
     * whatever the JSON holds.
     */
    public static REFUND_ORDER_DETAIL fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        REFUND_ORDER_DETAIL item;
        item = new REFUND_ORDER_DETAIL();
        item.refund_id = jo.optString("refund_id");
        item.refund_order_sn = jo.optString("refund_order_sn");
        item.user_id = jo.optString("user_id");
        item.order_id = jo.optString("order_id");
        item.order_sn = jo.optString("order_sn");
        item.rec_order_id = jo.optString("rec_order_id");
        item.rec_order_sn = jo.optString("rec_order_sn");
        item.add_time = jo.optString("add_time");
        item.guest = jo.optString("guest");
        item.guest_mobile = jo.optString("guest_mobile");
        item.update_admin = jo.optString("update_admin");
        item.refund_note = jo.optString("refund_note");
        item.refund_money = jo.optString("refund_money");
        item.refund_fund = jo.optString("refund_fund");
        item.refund_status = jo.optString("refund_status");
        item.refund_surplus = jo.optString("refund_surplus");
        item.refund_other_money = jo.optString("refund_other_money");
        item.refund_order_status = jo.optString("refund_order_status");
        item.refund_money_formated = jo.optString("refund_money_formated");
        item.refund_fund_formated = jo.optString("refund_fund_formated");
        item.refund_surplus_formated = jo.optString("refund_surplus_formated");
        item.refund_other_money_formated = jo.optString("refund_other_money_formated");
        item.total_formated = jo.optString("total_formated");
        return item;
    }
    
}
