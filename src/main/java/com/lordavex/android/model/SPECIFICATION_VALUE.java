package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One choosable value of a goods specification, e.g. "Double room". specification points back to
 * the specification it belongs to; SPECIFICATION.fromJson sets it.
 */
public class SPECIFICATION_VALUE {

    public String id;
    public String label;
    public SPECIFICATION specification;

    /**
     * Returns null for a null object. Missing keys read as "".
     */
    public static SPECIFICATION_VALUE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        SPECIFICATION_VALUE localItem = new SPECIFICATION_VALUE();
        localItem.id = jsonObject.optString("id");
        localItem.label = jsonObject.optString("label");
        return localItem;
    }
}
