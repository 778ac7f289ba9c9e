/*
 * Represents search filter criteria that round-trip through JSON. fromJson reads the keys with
 * optString and hands price_range to PRICE_RANGE.fromJson; toJson writes them back, adding
 * price_range and from_home_page only when they are non-null. A null JSON object gives a null
 * filter.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FILTER {
    /**
     * Defaults are empty strings, so toJson writes these keys unless they are later set to null;
     * from_home_page starts null and fromJson never reads it.
     */
    public String keywords = "", sort_by = "", brand_id = "", category_id = "",
            dest_id = "", category_name = "", from_home_page;

    public PRICE_RANGE price_range;

    //用filter记录history list
    public ArrayList<String> history = new ArrayList<String>();


    public static FILTER fromJson(JSONObject filterObject) throws JSONException {
        FILTER filter = null;
        if (filterObject == null) {

        } else {
            filter = new FILTER();
            filter.keywords = filterObject.optString("keywords");
            filter.sort_by = filterObject.optString("sort_by");
            filter.brand_id = filterObject.optString("brand_id");
            filter.category_id = filterObject.optString("category_id");
            filter.dest_id = filterObject.optString("dest_id");
            filter.category_name = filterObject.optString("category_name");
            // optJSONObject returns null for a missing or non-object value, so the result then
            // depends on how PRICE_RANGE.fromJson treats null.
            filter.price_range = PRICE_RANGE.fromJson(filterObject.optJSONObject("price_range"));
        }
        return filter;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject filterObject = new JSONObject();
        filterObject.put("keywords", keywords);

        filterObject.put("sort_by", sort_by);
        filterObject.put("brand_id", brand_id);
        filterObject.put("category_id", category_id);
        filterObject.put("dest_id", dest_id);
        filterObject.put("category_name", category_name);
        if (price_range != null)
            filterObject.put("price_range", price_range.toJson());
        if (from_home_page != null)
            filterObject.put("from_home_page", from_home_page);
        return filterObject;
    }
}
