package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment state of an order group. pay_status above 0 means paid; allow_edit_surplus "1" lets the
 * user pay part with the balance, up to max_surplus.
 */
public class ORDER_GROUP_DETAIL {

    public String order_amount;
    public String formated_order_amount;
    public String pay_status;
    public String allow_edit_surplus;
    public String max_surplus;

    public static ORDER_GROUP_DETAIL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ORDER_GROUP_DETAIL localItem = new ORDER_GROUP_DETAIL();
        localItem.order_amount = jsonObject.optString("order_amount");
        localItem.formated_order_amount = jsonObject.optString("formated_order_amount");
        localItem.pay_status = jsonObject.optString("pay_status");
        localItem.allow_edit_surplus = jsonObject.optString("allow_edit_surplus");
        localItem.max_surplus = jsonObject.optString("max_surplus");
        return localItem;
    }
}
