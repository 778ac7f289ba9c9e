/*
 * Converts one route stop between JSON and three public string fields. fromJson reads the keys,
 * and toJsonObject writes the same three back.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stop of a planned route: the destination and its dates (yyyy-MM-dd).
 */
public class SetRouteBean {

    public String dest_name;
    public String start_date;
    public String end_date;

    public static SetRouteBean fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        SetRouteBean localItem = new SetRouteBean();
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.start_date = jsonObject.optString("start_date");
        localItem.end_date = jsonObject.optString("end_date");
        return localItem;
    }

    /**
     * A null field is left out of the result, because put with a null value removes the key.
     * Fields filled by fromJson are never null, since missing keys read as "".
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("dest_name", dest_name);
        localItemObject.put("start_date", start_date);
        localItemObject.put("end_date", end_date);
        return localItemObject;
    }
}
