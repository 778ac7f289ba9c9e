/*
 * Parses a single goods entry from a flat JSON object into six string fields; one field is read
 * from a key that differs from its name.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class HOME_ITEM_GOODS_ITEM {

    // filled from the "id" key
    public String goods_item_id;

    public String shop_price;
    public String market_price;
    public String name;
    public String url;
    public String goods_img;


    /**
     * Returns null for null input. Each absent key yields an empty string through optString, so no
     * field of a parsed object is null, and numeric prices arrive as their text form.
     */
    public static HOME_ITEM_GOODS_ITEM fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        HOME_ITEM_GOODS_ITEM localItem = new HOME_ITEM_GOODS_ITEM();

        localItem.goods_item_id = jsonObject.optString("id");
        localItem.shop_price = jsonObject.optString("shop_price");
        localItem.market_price = jsonObject.optString("market_price");
        localItem.name = jsonObject.optString("name");
        localItem.url = jsonObject.optString("url");
        localItem.goods_img = jsonObject.optString("goods_img");

        return localItem;
    }
}
