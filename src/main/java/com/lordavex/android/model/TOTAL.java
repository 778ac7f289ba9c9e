package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Totals of the shopping cart: goods_price is the formatted sum, goods_amount the plain number.
 */
public class TOTAL {

    public String goods_price;
    public String goods_amount;

    public static TOTAL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        TOTAL localItem = new TOTAL();
        localItem.goods_price = jsonObject.optString("goods_price");
        localItem.goods_amount = jsonObject.optString("goods_amount");
        return localItem;
    }
}
