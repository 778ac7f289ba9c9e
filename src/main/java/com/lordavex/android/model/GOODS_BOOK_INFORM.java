/*
 * Parses one booking line item from JSON: the goods identity, the price and quantity strings, the
 * optional hotel and flight sub-objects, and a list of passport entries, each handed to its own
 * fromJson. The fields after the parsed ones are not set by fromJson and hold client-side state,
 * such as the chosen fund amount and flags for what the user edited, starting at their defaults.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_BOOK_INFORM {

    /**
     * A null object gives null; otherwise each string key that is missing becomes an empty string.
     */
    public static GOODS_BOOK_INFORM fromJson(JSONObject jsonObject) throws JSONException {
        GOODS_BOOK_INFORM localItem = null;
        if (jsonObject != null) {
            localItem = new GOODS_BOOK_INFORM();
            // optJSONObject yields null when the key is missing or not an object, and that null is
            // passed straight to the sub-parser.
            JSONObject hotel_info_json = jsonObject.optJSONObject("hotel_info");
            localItem.hotel_info = HOTEL_INFO.fromJson(hotel_info_json);
            JSONObject flight_info_json = jsonObject.optJSONObject("flight_info");
            localItem.flight_info = FLIGHT_INFO.fromJson(flight_info_json);
            JSONArray passport_info_array = jsonObject.optJSONArray("passport_info");
            // A missing array leaves passport_info_list empty; an element that is not an object
            // makes getJSONObject throw, which abandons the whole parse.
            if (passport_info_array != null) {
                for (int i = 0; i < passport_info_array.length(); i++) {
                    JSONObject passportInfoItemObject = passport_info_array.getJSONObject(i);
                    PASSPORT_INFO passport_info_item = PASSPORT_INFO.fromJson(passportInfoItemObject);
                    localItem.passport_info_list.add(passport_info_item);
                }
            }
            localItem.goods_sn = jsonObject.optString("goods_sn");//商品编号
            localItem.svr_time = jsonObject.optString("svr_time");//时间（服务类型 2服务）
            localItem.goods_number = jsonObject.optString("goods_number");// 商品数量
            // The image field reads the server key goods_thumb, not a key named img.
            localItem.img = jsonObject.optString("goods_thumb");//商品图片
            localItem.goods_name = jsonObject.optString("goods_name");//商品名称
            localItem.svr_date = jsonObject.optString("svr_date");//日期（服务类型 ： 2服务时间，3运输时间）
            localItem.subtotal = jsonObject.optString("subtotal");//总价
            localItem.opt_status = jsonObject.optString("opt_status");
            localItem.goods_price = jsonObject.optString("goods_price");//价格
            localItem.goods_attr = jsonObject.optString("goods_attr");//规格/型
            localItem.recid_give_fund = jsonObject.optString("recid_give_fund");
            localItem.goods_attr_id = jsonObject.optString("goods_attr_id");
            localItem.market_price = jsonObject.optString("market_price");//市场价格
            localItem.rec_id = jsonObject.optString("rec_id");
            localItem.goods_id = jsonObject.optString("goods_id");
            localItem.handler = jsonObject.optString("handler");// 124 不可操作 125其它
            localItem.format_t_subtotal = jsonObject.optString("format_t_subtotal");//商品总价格※
            localItem.is_need_hotel = jsonObject.optString("is_need_hotel");
            localItem.is_need_flight = jsonObject.optString("is_need_flight");
            localItem.is_need_passport = jsonObject.optString("is_need_passport");
            localItem.format_t_fund = jsonObject.optString("format_t_fund");
        }
        return localItem;
    }

    public HOTEL_INFO hotel_info;//酒店信息
    public FLIGHT_INFO flight_info;//航班信息
    /**
     * Initialised here so it starts empty rather than null when fromJson finds no passport array.
     */
    public ArrayList<PASSPORT_INFO> passport_info_list = new ArrayList<PASSPORT_INFO>();//游客信息
    public String goods_sn;//商品编号
    public String svr_time;//时间（服务类型 2服务）
    public String goods_number;//商品数量
    public String img;//商品图片
    public String goods_name;//商品名称
    public String svr_date;//日期（服务类型 ： 2服务时间，3运输时间）
    public String subtotal;//总价
    public String opt_status;
    public String goods_price;//价格
    public String goods_attr;//商品属性 ，例如颜色或者型号
    public String recid_give_fund;
    public String goods_attr_id;
    public String market_price;//市场价
    public String rec_id;
    public String goods_id;
    public String handler;// 124 不可操作 125其它
    public String format_t_subtotal;//商品总价格※
    public String is_need_hotel; // 是否需要酒店信息
    public String is_need_flight; // 是否需要航班信息
    public String is_need_passport;// 是否需要护照
    public String format_t_fund;// 基金

    public int flag = 0; //0相应点击，1，屏蔽点击
    /**
     * Defaults to the text 0.00; like the price fields it is a string, so it must be parsed before
     * any arithmetic.
     */
    public String change_money = "0.00"; //用户选择基金钱数，默认是0

    //以下字段表示用户修改过的字段
    public Boolean click_context = false;//默认为false，当用户与航班或者护照信息交互之后为true，小于1024及startActivityForResult返回requestCode改成true
    /**
     * These edit flags default to false and fromJson never sets them, so a freshly parsed item
     * reports no user changes.
     */
    public Boolean number_change = false;//用户修改数量
    public Boolean spec_change = false;//用户修改规格
    public Boolean svrdate_change = false;//用户修改时间

}
