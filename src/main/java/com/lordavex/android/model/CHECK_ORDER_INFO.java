/*
 * Parses the order-check JSON reply into one object holding the points rules, the price totals and
 * the list of usable coupons. fromJson reads the points and coupon flags from the top level, reads
 * the price fields from the nested "total" object, and then turns each element of the "bonus"
 * array into a BONUS entry. Missing string keys come back as empty strings, and missing numeric
 * keys come back as NaN.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "allow_use_integral": "0",
 * "order_max_integral": "0",
 * "your_integral": "700",
 * "total": {
 * "goods_price": "7300",
 * "formated_goods_price": "￥7300.00"
 * },
 * "allow_use_bonus": "1",
 * "bonus": [优惠券]	如果没有可用优惠券，则为空
 */
public class CHECK_ORDER_INFO {
    /**
     * Starts empty and is filled in array order by fromJson; it stays empty when the reply has no
     * "bonus" array or an empty one.
     */
    public ArrayList<BONUS> bonusList = new ArrayList<>();                          //优惠券
    /**
     * total
     */
    public String original_goods_price_formated;                                    //商品原价格式化
    public String original_goods_price;                                             //商品原价
    public String integral_formated;                                                //积分抵扣格式化
    public String format_save_total;                                                //节省合计格式化
    public String save_total;                                                       //节省合计
    public String will_get_integral;
    /**
     * Read with optDouble, so "7300" becomes 7300.0, while a missing or non-numeric value becomes
     * NaN rather than 0.
     */
    public double goods_price;                                                      //商品总价
    public String formated_goods_price;                                             //商品总价格式化
    public double vip_discount;                                                     //vip优惠金额

    public String allow_use_integral;                                               //是否允许使用积分结算，0不允许，1允许
    public String your_integral;                                                    //用户的积分
    public String allow_use_bonus;                                                  //是否允许使用优惠券，0不允许，1允许
    public String order_max_integral;                                               //订单最多可使用积分

    /**
     * Returns null for a null input; otherwise every field is assigned, with strings defaulting to
     * "".
     */
    public static CHECK_ORDER_INFO fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        CHECK_ORDER_INFO item = new CHECK_ORDER_INFO();
        item.allow_use_integral = jsonObject.optString("allow_use_integral");
        item.order_max_integral = jsonObject.optString("order_max_integral");
        item.your_integral = jsonObject.optString("your_integral");
        // All price fields from here through vip_discount come from this nested object, not from
        // the top level.
        JSONObject jo = jsonObject.optJSONObject("total");
        item.original_goods_price_formated = jo.optString("original_goods_price_formated");
        item.original_goods_price = jo.optString("original_goods_price");
        item.integral_formated = jo.optString("integral_formated");
        item.format_save_total = jo.optString("format_save_total");
        item.save_total = jo.optString("save_total");
        item.will_get_integral = jo.optString("will_get_integral");
        item.goods_price = jo.optDouble("goods_price");
        item.formated_goods_price = jo.optString("formated_goods_price");
        item.vip_discount = jo.optDouble("vip_discount");
        item.allow_use_bonus = jsonObject.optString("allow_use_bonus");

        JSONArray subItemArray = jsonObject.optJSONArray("bonus");
        if (subItemArray != null) {
            JSONObject subItemObject = null;
            BONUS subItem = null;
            // Each element must be a JSON object: getJSONObject throws JSONException otherwise,
            // and that exception leaves this method, so no partial result is returned.
            for (int i = 0; i < subItemArray.length(); i++) {
                subItemObject = subItemArray.getJSONObject(i);
                subItem = BONUS.fromJson(subItemObject);
                item.bonusList.add(subItem);
            }
        }

        return item;
    }

}
