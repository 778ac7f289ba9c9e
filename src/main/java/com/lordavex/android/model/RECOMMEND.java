/*
 * Maps a JSON object's goods_id and goods_name into a small holder; fromJson returns null for null
 * input, and optString gives an empty string for any missing key.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RECOMMEND {
    public String goods_id;
    public String goods_name;
    
    public static RECOMMEND fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        RECOMMEND item;
        item = new RECOMMEND();
        item.goods_id = jo.optString("goods_id");
        item.goods_name = jo.optString("goods_name");
        return item;
    }
   
}
