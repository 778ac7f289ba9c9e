/*
 * Holds an integer minimum and maximum price and converts them to and from JSON under the same two
 * keys.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PRICE_RANGE {
	public int price_min ;
	public int price_max ;
	
	public static PRICE_RANGE fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        PRICE_RANGE localItem = new PRICE_RANGE();
        // optInt returns 0 for a missing key, so JSON with only "price_max": 500 reads as the
        // range 0 to 500.
        localItem.price_min = jsonObject.optInt("price_min");
        localItem.price_max = jsonObject.optInt("price_max");
        
        return localItem;
    }
	
	public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("price_min", price_min);
        localItemObject.put("price_max", price_max);
        return localItemObject;
    }
}
