/*
 * Holds one row of an account change list parsed from JSON: money, points, timestamps,
 * descriptions and related order and goods ids, all as strings. A single static factory fills it;
 * nothing here computes or validates.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;


public class MY_BALANCE_LIST_CELL
{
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
    public String type;
    public String short_change_desc;
    public String amount;

    public static MY_BALANCE_LIST_CELL fromJson(JSONObject localItemObject)
        throws JSONException
    {
        MY_BALANCE_LIST_CELL mACCOUNTItem;
        // Returns null for a null object; any non-null object yields an instance whose sixteen
        // fields are all non-null.
        if (localItemObject == null)
        {
            mACCOUNTItem = null;
        } else
        {
            mACCOUNTItem = new MY_BALANCE_LIST_CELL();
            mACCOUNTItem.log_id = localItemObject.optString("log_id");
            mACCOUNTItem.user_id = localItemObject.optString("user_id");
            // user_money, frozen_money and the points fields are copied as text, so a caller doing
            // arithmetic must parse them and handle the empty string a missing key leaves.
            mACCOUNTItem.user_money = localItemObject.optString("user_money");
            mACCOUNTItem.frozen_money = localItemObject.optString("frozen_money");
            mACCOUNTItem.rank_points = localItemObject.optString("rank_points");
            mACCOUNTItem.pay_points = localItemObject.optString("pay_points");
            mACCOUNTItem.change_time = localItemObject.optString("change_time");
            mACCOUNTItem.change_desc = localItemObject.optString("change_desc");
            mACCOUNTItem.change_type = localItemObject.optString("change_type");
            mACCOUNTItem.order_id = localItemObject.optString("order_id");
            mACCOUNTItem.goods_id = localItemObject.optString("goods_id");
            mACCOUNTItem.fund_status = localItemObject.optString("fund_status");
            mACCOUNTItem.account_date = localItemObject.optString("account_date");
            mACCOUNTItem.type = localItemObject.optString("type");
            // short_change_desc and change_desc come from separate keys; nothing here derives one
            // from the other.
            mACCOUNTItem.short_change_desc = localItemObject.optString("short_change_desc");
            mACCOUNTItem.amount = localItemObject.optString("amount");

        }
        return mACCOUNTItem;
    }

}
