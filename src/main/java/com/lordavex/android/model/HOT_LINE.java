/*
 * Parses a named telephone line from the name and tel keys of a JSON object, returning null for
 * null input and empty strings for missing keys.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class HOT_LINE {
    public String name;
    public String tel;

    public static HOT_LINE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        HOT_LINE localItem = new HOT_LINE();

        localItem.name = jsonObject.optString("name");
        localItem.tel = jsonObject.optString("tel");

        return localItem;
    }
}
