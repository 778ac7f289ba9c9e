/*
 * Parses one search suggestion from JSON into eight string fields. Each field reads the key
 * spelled exactly like it, so most keys are camelCase (destId, goodsName, shopPrice) while
 * selling_price uses an underscore.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SEARCH_HINT {
    public String destId;
    public String destName;
    public String goodsId;
    public String goodsName;
    public String shopPrice;
    public String catName;
    public String type;
    public String selling_price;
    
    /**
     * Null input returns null. Any absent key becomes an empty string, so a hint carrying only
     * destination keys leaves the goods fields empty.
     */
    public static SEARCH_HINT fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        SEARCH_HINT item;
        item = new SEARCH_HINT();
        item.destId = jo.optString("destId");
        item.destName = jo.optString("destName");
        item.goodsId = jo.optString("goodsId");
        item.goodsName = jo.optString("goodsName");
        item.shopPrice = jo.optString("shopPrice");
        item.catName = jo.optString("catName");
        item.type = jo.optString("type");
        item.selling_price = jo.optString("selling_price");
        return item;
    }
    
}
