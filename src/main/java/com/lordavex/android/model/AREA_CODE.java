/*
 * Name and code pair, built directly or from a JSON object; in the JSON case absent keys become
 * empty strings, and a null object gives null.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AREA_CODE {
    public String name;
    public String code;

    public AREA_CODE() {

    }

    public AREA_CODE(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public static AREA_CODE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        AREA_CODE localItem = new AREA_CODE();
        localItem.name = jsonObject.optString("name");
        localItem.code = jsonObject.optString("code");
        return localItem;
    }
}
