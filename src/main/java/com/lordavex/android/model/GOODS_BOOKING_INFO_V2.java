/*
 * Reads from a JSON object which traveller details a booking must collect, such as hotel, flight,
 * passport, height or birthday. Each flag is kept as the raw string sent by the server, and a
 * passport count is taken from the length of an array.
 */
package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_BOOKING_INFO_V2 {
    public String is_need_hotel; // 是否需要酒店信息
    public String is_need_flight; // 是否需要航班信息
    public String passport_number;// 游客份数
    public String is_need_passport;// 是否需要护照
    public String is_need_height;// 是否需要身高信息
    public String is_need_weight;// 是否需要体重信息
    public String is_need_shoe_size;// 是否需要鞋码信息
    public String is_need_cn_name;// 是否需要中文名信息
    public String is_need_en_name;// 是否需要英文名信息
    public String is_need_passport_no;// 是否需要护照编号信息
    public String is_need_sex;// 是否需要性别信息
    public String is_need_birthday;// 是否需要生日信息

    /**
     * The object must not be null, because it is used without a check; flag keys that are missing
     * come back as empty strings.
     */
    public static GOODS_BOOKING_INFO_V2 fromJson(JSONObject jsonObject) throws JSONException {
        GOODS_BOOKING_INFO_V2 localItem = new GOODS_BOOKING_INFO_V2();

        localItem.is_need_hotel = jsonObject.optString("is_need_hotel");
        localItem.is_need_flight = jsonObject.optString("is_need_flight");

        // passport_number holds the array size as text, so a three-element array gives "3"; when
        // the array is missing or empty the field stays null rather than "0".
        JSONArray passportJsonArray = jsonObject.optJSONArray("passport");
        if (passportJsonArray != null && passportJsonArray.length() > 0) {
            localItem.passport_number = passportJsonArray.length() + "";
        }
        localItem.is_need_passport = jsonObject.optString("is_need_passport");
        localItem.is_need_height = jsonObject.optString("is_need_height");
        localItem.is_need_weight = jsonObject.optString("is_need_weight");
        localItem.is_need_shoe_size = jsonObject.optString("is_need_shoe_size");
        localItem.is_need_cn_name = jsonObject.optString("is_need_cn_name");
        localItem.is_need_en_name = jsonObject.optString("is_need_en_name");
        localItem.is_need_passport_no = jsonObject.optString("is_need_passport_no");
        localItem.is_need_sex = jsonObject.optString("is_need_sex");
        localItem.is_need_birthday = jsonObject.optString("is_need_birthday");
        return localItem;
    }
}
