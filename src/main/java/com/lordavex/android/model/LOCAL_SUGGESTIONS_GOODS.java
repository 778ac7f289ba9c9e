/*
 * Parses one suggested goods entry from JSON into string fields and can write most of them back
 * out. Prices, sales count and type all stay as the raw strings the JSON gave.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LOCAL_SUGGESTIONS_GOODS
{
    public String       goods_id;
    public String       name;
    public String       market_price;
    public String       shop_price;
    public String       goods_type;
    public String       app_cut_price;
    public String       app_cut_price_desc;
    public String       img;
    public String       selling_price;
    public String       sales;

    public static LOCAL_SUGGESTIONS_GOODS fromJson(JSONObject localItemObject)
        throws JSONException
    {
        LOCAL_SUGGESTIONS_GOODS localItem;
        // A null object returns null; any other object yields an instance whose ten fields are all
        // non-null.
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new LOCAL_SUGGESTIONS_GOODS();
            // optString gives "" for a missing key, so a goods entry without a name shows an empty
            // name rather than null.
            localItem.goods_id = localItemObject.optString("goods_id");
            localItem.name = localItemObject.optString("name");
            localItem.market_price = localItemObject.optString("market_price");
            localItem.shop_price = localItemObject.optString("shop_price");
            localItem.goods_type = localItemObject.optString("goods_type");
            localItem.app_cut_price = localItemObject.optString("app_cut_price");
            localItem.app_cut_price_desc = localItemObject.optString("app_cut_price_desc");
            localItem.img = localItemObject.optString("img");
            localItem.selling_price = localItemObject.optString("selling_price");
            localItem.sales = localItemObject.optString("sales");
        }
        return localItem;
    }

    /**
     * Writes eight of the ten fields; selling_price and sales are read by fromJson but not put
     * here, so a fromJson then toJson round trip drops them. A null field is left out because
     * JSONObject.put removes the key for null.
     */
    public JSONObject toJson() throws JSONException
    {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("goods_id", goods_id);
        localItemObject.put("name", name);
        localItemObject.put("market_price", market_price);
        localItemObject.put("shop_price", shop_price);
        localItemObject.put("goods_type", goods_type);
        localItemObject.put("app_cut_price", app_cut_price);
        localItemObject.put("app_cut_price_desc", app_cut_price_desc);
        localItemObject.put("img", img);
        return localItemObject;
    }
}
