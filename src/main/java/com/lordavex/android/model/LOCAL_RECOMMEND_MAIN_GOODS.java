/*
 * Maps one recommended goods entry from a server object onto six string fields, one per key;
 * nothing is parsed or checked.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods entry recommended for the current city. Prices are kept as the text sent.
 */
public class LOCAL_RECOMMEND_MAIN_GOODS {

    public String goods_id;
    public String goods_type;
    public String name;
    public String img;
    public String market_price;
    public String shop_price;

    /**
     * Returns null for a null object; an absent key reads as "", so an absent shop_price gives an
     * empty string rather than 0 and needs a check before any number parse.
     */
    public static LOCAL_RECOMMEND_MAIN_GOODS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        LOCAL_RECOMMEND_MAIN_GOODS localItem = new LOCAL_RECOMMEND_MAIN_GOODS();
        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.goods_type = jsonObject.optString("goods_type");
        localItem.name = jsonObject.optString("name");
        localItem.img = jsonObject.optString("img");
        localItem.market_price = jsonObject.optString("market_price");
        localItem.shop_price = jsonObject.optString("shop_price");
        return localItem;
    }
}
