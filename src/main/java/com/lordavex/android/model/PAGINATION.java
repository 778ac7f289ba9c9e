/*
 * Carries a count and a page number for paged results and maps them one-to-one to and from a JSON
 * object.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PAGINATION {
	public int count ;
	public int page ;
	
	public static PAGINATION fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        PAGINATION localItem = new PAGINATION();
        // optInt gives 0 for a missing or non-numeric value, so an absent "page" reads as page 0.
        localItem.count = jsonObject.optInt("count");
        localItem.page = jsonObject.optInt("page");
        
        return localItem;
    }
	
	public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", count);
        localItemObject.put("page", page);
        return localItemObject;
    }
	
}
