/*
 * Maps one city JSON object onto public string fields, including coordinates and several URLs, in
 * a single static factory; nothing converts or checks the values.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LOCAL_RECOMMEND_MAIN_CITY
{
    public String       cid;
    public String       cn_name;
    public String       en_name;
    public String       longitude;
    public String       latitude;
    public String       light_travel_url;
    public String       light_travel_img;
    public String       google_map_url;
    public String       navigate_url;

    public static LOCAL_RECOMMEND_MAIN_CITY fromJson(JSONObject localItemObject)
        throws JSONException
    {
        LOCAL_RECOMMEND_MAIN_CITY localItem;
        // A null object yields null, not an empty city.
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new LOCAL_RECOMMEND_MAIN_CITY();
            localItem.cid = localItemObject.optString("cid");
            localItem.cn_name = localItemObject.optString("cn_name");
            localItem.en_name = localItemObject.optString("en_name");
            // Longitude and latitude stay strings; a caller needing numbers must parse them, and a
            // missing key gives "", which Double.parseDouble rejects with NumberFormatException.
            localItem.longitude = localItemObject.optString("longitude");
            localItem.latitude = localItemObject.optString("latitude");
            localItem.light_travel_url = localItemObject.optString("light_travel_url");
            localItem.light_travel_img = localItemObject.optString("light_travel_img");
            localItem.google_map_url = localItemObject.optString("google_map_url");
            localItem.navigate_url = localItemObject.optString("navigate_url");
        }
        return localItem;
    }
}
