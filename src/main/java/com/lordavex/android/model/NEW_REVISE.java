/*
 * Builds the request body for revising an order. toJson walks goods_list and writes each service's
 * new values, change flags and booking details into one JSON object. The caller fills the list
 * before calling toJson; an empty list yields {"goods_list":[]}. Hotel and flight entries come
 * straight from their own toJson, while each passport also gets obi_id added.
 */
package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 修改订单提交的内容：订单中每个服务修改后的出行日期、规格、数量、预订信息，以及各项是否修改
 */
public class NEW_REVISE {
    /**
     * Starts empty. Each GOOD_SERVICE added here becomes one entry of the array, in list order.
     */
    public ArrayList<GOOD_SERVICE> goods_list = new ArrayList<GOOD_SERVICE>();

    /**
     * {"goods_list":[...]}: for each service its rec_id and goods_id, the new svr_date,
     * goods_attr, goods_attr_id and goods_number with their *_is_modify flags ("0" unchanged, "1"
     * changed), booking_info_is_modify, and booking_info {hotel_info, flight_info, passport_info}
     * in the shape the order detail sends it (each passport also carries its obi_id).
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        JSONArray goodsArray = new JSONArray();
        for (int i = 0; i < goods_list.size(); i++) {
            GOOD_SERVICE goods = goods_list.get(i);
            JSONObject goodsObject = new JSONObject();
            goodsObject.put("rec_id", goods.rec_id);
            goodsObject.put("goods_id", goods.goods_id);
            goodsObject.put("svr_date", goods.svr_date);
            goodsObject.put("svr_date_is_modify", goods.svr_date_is_modify);
            goodsObject.put("goods_attr", goods.goods_attr);
            goodsObject.put("goods_attr_id", goods.goods_attr_id);
            goodsObject.put("goods_attr_id_is_modify", goods.goods_attr_id_is_modify);
            goodsObject.put("goods_number", goods.goods_number);
            goodsObject.put("goods_number_is_modify", goods.goods_number_is_modify);
            goodsObject.put("booking_info_is_modify", goods.booking_info_is_modify);

            // booking_info always carries all three arrays, empty ones included, so a service
            // without hotels still sends "hotel_info":[].
            JSONObject bookingInfo = new JSONObject();
            JSONArray ja = new JSONArray();
            for (int r = 0; r < goods.hotel_info_list.size(); r++) {
                ja.put(goods.hotel_info_list.get(r).toJson());
            }
            bookingInfo.put("hotel_info", ja);
            // A fresh array for each section; reusing the previous one would put flights into the
            // hotel array.
            ja = new JSONArray();
            for (int r = 0; r < goods.flight_info_list.size(); r++) {
                ja.put(goods.flight_info_list.get(r).toJson());
            }
            bookingInfo.put("flight_info", ja);
            ja = new JSONArray();
            for (int r = 0; r < goods.passport_info_list.size(); r++) {
                PASSPORT_INFO passport = goods.passport_info_list.get(r);
                JSONObject passportObject = passport.toJson();
                // obi_id is put onto the object that PASSPORT_INFO.toJson returns, alongside
                // whatever keys that method writes.
                passportObject.put("obi_id", passport.obi_id);
                ja.put(passportObject);
            }
            bookingInfo.put("passport_info", ja);
            goodsObject.put("booking_info", bookingInfo);

            goodsArray.put(goodsObject);
        }
        jo.put("goods_list", goodsArray);
        return jo;
    }
}
