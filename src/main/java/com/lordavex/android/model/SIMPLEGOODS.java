/*
 * Reads one goods entry of a search or favourites list: ids, name, type, several price strings,
 * the sales count and an image. fromJson copies each key as text and hands the img object to
 * PHOTO.fromJson.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表项（搜索结果、收藏）。rec_id 只在收藏列表中有值，是删除收藏用的记录号
 */
public class SIMPLEGOODS {
    public String goods_id;
    /**
     * Compare against "" rather than null to spot a non-favourite entry, since an absent key reads
     * as an empty string.
     */
    public String rec_id;
    public String name;
    public String goods_type;
    public String market_price;
    public String selling_price;
    public String app_cut_price;
    public String app_cut_price_desc;
    /**
     * Kept as a string; nothing here parses it into a number.
     */
    public String sales;
    public PHOTO img;

    /**
     * Returns null for null input. Absent string keys become "", and a missing img object leaves
     * img null.
     */
    public static SIMPLEGOODS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        SIMPLEGOODS localItem = new SIMPLEGOODS();

        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.rec_id = jsonObject.optString("rec_id");
        localItem.name = jsonObject.optString("name");
        localItem.goods_type = jsonObject.optString("goods_type");
        localItem.market_price = jsonObject.optString("market_price");
        localItem.selling_price = jsonObject.optString("selling_price");
        localItem.app_cut_price = jsonObject.optString("app_cut_price");
        localItem.app_cut_price_desc = jsonObject.optString("app_cut_price_desc");
        localItem.sales = jsonObject.optString("sales");
        localItem.img = PHOTO.fromJson(jsonObject.optJSONObject("img"));

        return localItem;
    }
}
