/*
 * Carries a response status as a success flag, an error code and a text for each, converted to and
 * from JSON with the same four keys.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class STATUS {
    public int succeed;
    public String succeed_desc;
    public int error_code;
    public String error_desc;
    
    /**
     * optInt gives 0 for a missing or non-numeric succeed or error_code, so a JSON object with no
     * status fields reads as succeed 0 and error_code 0 with empty texts.
     */
    public static STATUS fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        STATUS item;
        item = new STATUS();
        item.succeed = jo.optInt("succeed");
        item.succeed_desc = jo.optString("succeed_desc");
        item.error_code = jo.optInt("error_code");
        item.error_desc = jo.optString("error_desc");
        return item;
    }
    
    /**
     * The int fields are always written; a null text field is dropped from the output by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("succeed",succeed);
        jo.put("succeed_desc", succeed_desc);
        jo.put("error_code", error_code);
        jo.put("error_desc", error_desc);
        return jo;
    }
}
