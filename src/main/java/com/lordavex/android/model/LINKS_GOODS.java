/*
 * Parses a linked goods reference (its id, name and shop price) from a flat JSON object.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LINKS_GOODS {

    public String goods_id;
    public String name;
    public String shop_price;

    /**
     * Returns null for null input; missing keys give empty strings, and a numeric price arrives as
     * its text.
     */
    public static LINKS_GOODS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        LINKS_GOODS localItem = new LINKS_GOODS();

        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.name = jsonObject.optString("name");
        localItem.shop_price = jsonObject.optString("shop_price");

        return localItem;
    }
}
