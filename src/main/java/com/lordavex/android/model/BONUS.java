/*
 * Reads a bonus record from a server object, copying eight keys into string fields without
 * converting them; amounts, dates and status_id stay text, so callers compare status_id with the
 * string codes and parse money or dates themselves.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A red envelope (bonus) of the user. status_id: "1" not started, "2" expired, "3" unused,
 * "4" used. type_money is its value as text.
 */
public class BONUS {

    public String bonus_id;
    public String type_name;
    public String type_money;
    public String bonus_money_formated;
    public String min_goods_amount;
    public String use_startdate;
    public String use_enddate;
    public String status_id;

    /**
     * Returns null for a null object; any of the eight keys that is absent reads as "" rather than
     * null.
     */
    public static BONUS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        BONUS localItem = new BONUS();
        localItem.bonus_id = jsonObject.optString("bonus_id");
        localItem.type_name = jsonObject.optString("type_name");
        localItem.type_money = jsonObject.optString("type_money");
        localItem.bonus_money_formated = jsonObject.optString("bonus_money_formated");
        localItem.min_goods_amount = jsonObject.optString("min_goods_amount");
        localItem.use_startdate = jsonObject.optString("use_startdate");
        localItem.use_enddate = jsonObject.optString("use_enddate");
        localItem.status_id = jsonObject.optString("status_id");
        return localItem;
    }
}
