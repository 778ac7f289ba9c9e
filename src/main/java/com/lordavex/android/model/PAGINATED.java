package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paging state of a list answer: total items, and more = 1 while further pages exist.
 */
public class PAGINATED {

    public int total;
    public int more;

    /**
     * Returns null for a null object. Missing values read as 0.
     */
    public static PAGINATED fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        PAGINATED localItem = new PAGINATED();
        localItem.total = jsonObject.optInt("total");
        localItem.more = jsonObject.optInt("more");
        return localItem;
    }
}
