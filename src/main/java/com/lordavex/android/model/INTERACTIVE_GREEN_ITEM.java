package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动专区·绿卡派对活动
 */
public class INTERACTIVE_GREEN_ITEM {
    public String goods_id;
    public String goods_name;
    public String shop_price;
    public String thumb;
    // Not sent by the server: the fetcher sets it by the list the item came in ("being" or "end").
    public boolean ongoing;

    /**
     * Returns null for null input. Absent keys become "" rather than null.
     */
    public static INTERACTIVE_GREEN_ITEM fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        INTERACTIVE_GREEN_ITEM localItem = new INTERACTIVE_GREEN_ITEM();

        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.goods_name = jsonObject.optString("goods_name");
        localItem.shop_price = jsonObject.optString("shop_price");
        localItem.thumb = jsonObject.optString("thumb");

        return localItem;
    }
}
