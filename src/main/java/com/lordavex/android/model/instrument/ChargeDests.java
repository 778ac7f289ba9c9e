/*
 * Holds a destination id and name parsed from JSON, returning null for a null object and empty
 * strings for missing keys.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeDests {
    public String dest_id;
    public String dest_name;

    public static ChargeDests fromJson(JSONObject jsonObject) throws JSONException {
        ChargeDests localItem;
        if (jsonObject == null) {
            localItem = null;
        } else {
            localItem = new ChargeDests();
            localItem.dest_id = jsonObject.optString("dest_id");
            localItem.dest_name = jsonObject.optString("dest_name");
        }
        return localItem;
    }
}
