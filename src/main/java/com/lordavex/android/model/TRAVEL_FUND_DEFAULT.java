/*
 * Parses a user's fund and points summary from JSON. As a side effect it publishes the available
 * balance, parsed as a double, in the static field fund.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TRAVEL_FUND_DEFAULT {

    /**
     * This field is shared by all instances and overwritten by each successful fromJson call, so
     * it holds the balance from the most recent parse. It stays 0.0 until the first parse.
     */
    public static double fund;//旅游基金可用余额
    public String user_id;//用户id
    public String user_name;//用户名
    public String pay_points;//消费积分
    public String rank_points;//等级积分
    public String total_fund;//基金总余额
    public String enble_fund;//基金可用余额
    public String disble_fund;//基金不可用余额
    public String total_fund_income;

    public static TRAVEL_FUND_DEFAULT fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        TRAVEL_FUND_DEFAULT localItem = new TRAVEL_FUND_DEFAULT();
        localItem.user_id = jsonObject.optString("user_id");
        localItem.user_name = jsonObject.optString("user_name");
        localItem.pay_points = jsonObject.optString("pay_points");
        localItem.rank_points = jsonObject.optString("rank_points");
        localItem.total_fund = jsonObject.optString("total_fund");
        localItem.enble_fund = jsonObject.optString("enble_fund");
        localItem.disble_fund = jsonObject.optString("disble_fund");
        localItem.total_fund_income = jsonObject.optString("total_fund_income");

        try {
            // A missing enble_fund key yields an empty string, which parseDouble rejects. For
            // "12.50", fund becomes 12.5.
            fund = Double.parseDouble(localItem.enble_fund);
        } catch (NumberFormatException e) {
            // Rethrown as JSONException so callers can handle it like any other malformed
            // response. In this case fund keeps its previous value.
            throw new JSONException("enble_fund is not a number: " + localItem.enble_fund);
        }

        return localItem;
    }
}
