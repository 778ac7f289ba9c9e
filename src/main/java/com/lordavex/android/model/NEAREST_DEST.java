/*
 * Holds a nearby destination's id and name read from JSON. fromJson returns null for null input,
 * and a missing catId or catName becomes an empty string.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A destination near the user, as listed by the nearest-destinations answer.
 */
public class NEAREST_DEST {

    public String catId;
    public String catName;

    public static NEAREST_DEST fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        NEAREST_DEST localItem = new NEAREST_DEST();
        localItem.catId = jsonObject.optString("catId");
        localItem.catName = jsonObject.optString("catName");
        return localItem;
    }
}
