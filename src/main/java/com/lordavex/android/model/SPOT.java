/*
 * Holds one place entry parsed from JSON: goods id, name, summary, distance and image URL. All are
 * strings, so distance is text and must be parsed before any numeric comparison. Null input
 * returns null.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SPOT {
    public String goods_id;
    public String name;
    public String summary;
    public String distance;
    public String img_url;
    
    public static SPOT fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        SPOT item;
        item = new SPOT();
        item.goods_id = jo.optString("goods_id");
        item.name = jo.optString("name");
        item.summary = jo.optString("summary");
        item.distance = jo.optString("distance");
        item.img_url = jo.optString("img_url");
        return item;
    }
    
}
