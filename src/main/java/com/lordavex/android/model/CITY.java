/*
 * Maps one destination city from JSON, keeping ids and coordinates as strings exactly as received.
 * fromJson fills every field except sortLetters, and toString prints all eight fields for logging.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 數據示例:"destinations": [热门城市]	没数据为空
 * {
 * "cid": "2",
 * "cn_name": "北京",
 * "en_name": "Beijing",
 * "longitude": "116.46",
 * "latitude": "39.92",
 * "navigate_url": ...
 * }
 */
public class CITY {

    public String cid;                //目的地id
    public String cn_name;            //目的地中文名
    public String en_name;            //目的地英文名
    public String longitude;        //经度
    public String latitude;            //纬度
    public String navigate_url;
    public String parent_name;
    /**
     * Not read by fromJson; it stays null until a caller assigns it, and toString then shows it as
     * "null".
     */
    public String sortLetters;        //显示首字母

    /**
     * A null input gives null; absent keys give empty strings, so longitude and latitude need
     * parsing by the caller before any numeric use.
     */
    public static CITY fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        CITY item = new CITY();
        item.cid = jsonObject.optString("cid");
        item.cn_name = jsonObject.optString("cn_name");
        item.en_name = jsonObject.optString("en_name");
        item.longitude = jsonObject.optString("longitude");
        item.latitude = jsonObject.optString("latitude");
        item.navigate_url = jsonObject.optString("navigate_url");
        item.parent_name = jsonObject.optString("parent_name");
        return item;
    }

    @Override
    public String toString() {
        // Fields that were never set, such as sortLetters, appear as the text null here.
        return "CITY{" +
                "cid='" + cid + '\'' +
                ", cn_name='" + cn_name + '\'' +
                ", en_name='" + en_name + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", navigate_url='" + navigate_url + '\'' +
                ", parent_name='" + parent_name + '\'' +
                '}';
    }
}
