/*
 * Parses a refund detail from JSON: order and refund ids, statuses and preformatted money strings,
 * plus a list of activity entries and a list of goods entries. fromJson copies the scalars with
 * optString and passes each array element to the fromJson method of that element's type. Both
 * lists are created empty with the object, so after parsing they are never null, only empty when
 * the JSON lacks the array.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UNSUBSCRIBE_DETAIL {
    public String t_order_id;
    public String refund_status;
    public String order_id;
    public String refund_cause;
    public String t_order_sn;
    public String order_sn;
    public String t_order_status;
    public String other_fee_total;
    public String pay_status;
    public String formated_total_fee;
    public String formated_money_paid;
    public String formated_other_money_paid;
    public String formated_bonus;
    public String formated_integral_money;
    public String formated_surplus;
    public String refund_id;

    /**
     * Filled from the JSON key goods_list, not from a key matching this field's name.
     */
    public ArrayList<UNSUBSCRIBE_DETAIL_GOODS_LIST> unsubscribe_detail_goods_list = new ArrayList<>();
    public ArrayList<ACT_LIST> act_list = new ArrayList<>();
    
    /**
     * Returns null only for a null argument. The scalars are read before both arrays, so a failure
     * on a bad array element discards values that were already read.
     */
    public static UNSUBSCRIBE_DETAIL fromJson (JSONObject jsonObject)throws JSONException{
        if (jsonObject == null) {
            return null;
        }
        UNSUBSCRIBE_DETAIL localItem = new UNSUBSCRIBE_DETAIL();
        localItem.t_order_id = jsonObject.optString("t_order_id");
        localItem.refund_status = jsonObject.optString("refund_status");
        localItem.order_id = jsonObject.optString("order_id");
        localItem.refund_cause = jsonObject.optString("refund_cause");
        localItem.t_order_sn = jsonObject.optString("t_order_sn");
        localItem.order_sn = jsonObject.optString("order_sn");
        localItem.t_order_status = jsonObject.optString("t_order_status");
        localItem.other_fee_total = jsonObject.optString("other_fee_total");
        localItem.pay_status = jsonObject.optString("pay_status");
        localItem.formated_total_fee = jsonObject.optString("formated_total_fee");
        localItem.formated_money_paid = jsonObject.optString("formated_money_paid");
        localItem.formated_other_money_paid = jsonObject.optString("formated_other_money_paid");
        localItem.formated_bonus = jsonObject.optString("formated_bonus");
        localItem.formated_integral_money = jsonObject.optString("formated_integral_money");
        localItem.formated_surplus = jsonObject.optString("formated_surplus");
        localItem.refund_id = jsonObject.optString("refund_id");
        // If act_list is absent or not an array, the list stays empty. An array of three objects
        // gives three entries in JSON order.
        JSONArray subItemArray = jsonObject.optJSONArray("act_list");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {
                // getJSONObject throws JSONException when an entry is not an object, so one bad
                // element aborts the whole parse.
                JSONObject subItemObject = subItemArray.getJSONObject(i);
                ACT_LIST subItem = ACT_LIST.fromJson(subItemObject);
                localItem.act_list.add(subItem);
            }
        }
        // The same local is reused for the second array; nothing from the first loop is kept in
        // it.
        subItemArray = jsonObject.optJSONArray("goods_list");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {
                JSONObject subItemObject = subItemArray.getJSONObject(i);
                UNSUBSCRIBE_DETAIL_GOODS_LIST subItem = UNSUBSCRIBE_DETAIL_GOODS_LIST.fromJson(subItemObject);
                localItem.unsubscribe_detail_goods_list.add(subItem);
            }
        }
        return localItem;
    }
}
