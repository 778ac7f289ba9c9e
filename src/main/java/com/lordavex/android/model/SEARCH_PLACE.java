/*
 * Reads a destination's destId and destName from JSON; a null object gives null, and a missing key
 * gives an empty string.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SEARCH_PLACE {
    public String destId;
    public String destName;
    
    public static SEARCH_PLACE fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        SEARCH_PLACE item;
        item = new SEARCH_PLACE();
        item.destId = jo.optString("destId");
        item.destName = jo.optString("destName");
        return item;
    }
    
}
