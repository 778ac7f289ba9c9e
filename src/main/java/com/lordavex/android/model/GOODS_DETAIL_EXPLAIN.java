/*
 * Parses a titled section of goods details from JSON, turning each element of its detail_value
 * array into a DETAIL_VALUE, in order.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_DETAIL_EXPLAIN {

    /**
     * A null object gives null rather than an empty item.
     */
    public static GOODS_DETAIL_EXPLAIN fromJson(JSONObject jsonObject) throws JSONException {
        GOODS_DETAIL_EXPLAIN localItem = null;
        if (jsonObject != null) {
            localItem = new GOODS_DETAIL_EXPLAIN();
            localItem.title = jsonObject.optString("title");
            JSONArray subItemArray = jsonObject.optJSONArray("detail_value");
            // Without the array the list stays empty; an element that is not an object makes
            // getJSONObject throw, and the whole parse fails.
            if (subItemArray != null) {
                for (int i = 0; i < subItemArray.length(); i++) {
                    JSONObject subItemObject = subItemArray.getJSONObject(i);
                    DETAIL_VALUE subItem = DETAIL_VALUE.fromJson(subItemObject);
                    localItem.detail_value.add(subItem);
                }
            }
        }
        return localItem;
    }

    public String title;
    public ArrayList<DETAIL_VALUE> detail_value = new ArrayList<DETAIL_VALUE>();
}
