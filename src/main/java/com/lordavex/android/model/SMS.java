/*
 * Reads rand_code and uid from a JSON object into a new holder; null input gives null, and missing
 * keys give empty strings.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SMS {
    public String rand_code;
    public String uid;
    
    public static SMS fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        SMS item;
        item = new SMS();
        item.rand_code = jo.optString("rand_code");
        item.uid = jo.optString("uid");
        return item;
    }
    
}
