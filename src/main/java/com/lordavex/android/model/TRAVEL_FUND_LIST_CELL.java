/*
 * Holds one entry of a user's fund log parsed from JSON: money amounts, points, the change time
 * and description, the linked order and goods ids, and status values, all kept as strings.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TRAVEL_FUND_LIST_CELL {
    public String log_id;
    public String user_id;
    public String user_money;
    public String frozen_money;
    public String rank_points;
    public String pay_points;
    public String change_time;
    public String change_desc;
    public String change_type;
    public String order_id;
    public String goods_id;
    public String fund_status;
    public String account_date;
    public String fund_status_txt;

    /**
     * Copies all fourteen keys one to one with optString. Absent keys become empty strings, so
     * amounts such as user_money stay unparsed text and may be empty. Returns null only for a null
     * argument.
     */
    public static TRAVEL_FUND_LIST_CELL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        TRAVEL_FUND_LIST_CELL localItem = new TRAVEL_FUND_LIST_CELL();
        localItem.log_id = jsonObject.optString("log_id");
        localItem.user_id = jsonObject.optString("user_id");
        localItem.user_money = jsonObject.optString("user_money");
        localItem.frozen_money = jsonObject.optString("frozen_money");
        localItem.rank_points = jsonObject.optString("rank_points");
        localItem.pay_points = jsonObject.optString("pay_points");
        localItem.change_time = jsonObject.optString("change_time");
        localItem.change_desc = jsonObject.optString("change_desc");
        localItem.change_type = jsonObject.optString("change_type");
        localItem.order_id = jsonObject.optString("order_id");
        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.fund_status = jsonObject.optString("fund_status");
        localItem.account_date = jsonObject.optString("account_date");
        // fund_status_txt is taken as given next to fund_status; nothing here derives one from the
        // other.
        localItem.fund_status_txt = jsonObject.optString("fund_status_txt");

        return localItem;
    }
}
