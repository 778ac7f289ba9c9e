/*
 * Maps one redeemable goods entry from JSON to public string fields, including the points and
 * amount it needs, its hot and exchange flags, and the user rank and purchase limits that apply.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TRAVEL_FUND_GOODS_LIST {

    public String goods_name;//商品名称
    public String cat_id;//分类id
    public String goods_type;//商品分类id
    public String goods_brief;//商品简介
    public String goods_img;
    public String goods_id;//商品id
    public String exchange_integral;//所需旅游积分
    public String goods_price;//旅游金额
    public String is_exchange;//是否可以兑换
    public String is_hot;//是否是热门商品
    public String limit_count;//限购数量
    public String limit_rank;//可兑换用户等级
    public String limit_rank_name;//可兑换用户等级名称
    /**
     * fromJson does not read this field, so it stays null until a caller assigns it.
     */
    public String mType;

    /**
     * Returns null only for a null argument. Each key is copied with optString, so missing keys
     * give empty strings, and nothing is validated or converted to a number.
     */
    public static TRAVEL_FUND_GOODS_LIST fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        TRAVEL_FUND_GOODS_LIST localItem = new TRAVEL_FUND_GOODS_LIST();
        localItem.goods_name = jsonObject.optString("goods_name");
        localItem.cat_id = jsonObject.optString("cat_id");
        localItem.goods_type = jsonObject.optString("goods_type");
        localItem.goods_brief = jsonObject.optString("goods_brief");
        localItem.goods_img = jsonObject.optString("goods_img");
        localItem.goods_id = jsonObject.optString("goods_id");
        // Kept as a string, so callers that compare it with a balance must parse it themselves. An
        // empty string means the key was absent.
        localItem.exchange_integral = jsonObject.optString("exchange_integral");
        localItem.goods_price = jsonObject.optString("goods_price");
        localItem.is_exchange = jsonObject.optString("is_exchange");
        localItem.is_hot = jsonObject.optString("is_hot");
        localItem.limit_count = jsonObject.optString("limit_count");
        localItem.limit_rank = jsonObject.optString("limit_rank");
        localItem.limit_rank_name = jsonObject.optString("limit_rank_name");

        return localItem;
    }
}
