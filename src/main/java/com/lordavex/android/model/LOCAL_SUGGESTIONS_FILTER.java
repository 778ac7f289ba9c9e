/*
 * Carries the filter for a suggestions request: fromJson fills it from JSON, toJson writes the
 * same six keys back, and clear resets the instance so it can be filled again.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LOCAL_SUGGESTIONS_FILTER
{
    public String       longitude;
    public String       latitude;
    public String       dest_id;
    public String       category_id;
    public String       distance;
    public String       price;

    public static LOCAL_SUGGESTIONS_FILTER fromJson(JSONObject localItemObject)
        throws JSONException
    {
        // Null input returns null; otherwise each of the six fields is set, with "" for any
        // missing key.
        LOCAL_SUGGESTIONS_FILTER localItem;
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new LOCAL_SUGGESTIONS_FILTER();
            localItem.longitude = localItemObject.optString("longitude");
            localItem.latitude = localItemObject.optString("latitude");
            localItem.dest_id = localItemObject.optString("dest_id");
            localItem.category_id = localItemObject.optString("category_id");
            localItem.distance = localItemObject.optString("distance");
            localItem.price = localItemObject.optString("price");
        }
        return localItem;
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject localItemObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so after clear() every key is left out
        // and the result is an empty object; after fromJson, absent keys come back as empty
        // strings instead.
        localItemObject.put("longitude", longitude);
        localItemObject.put("latitude", latitude);
        localItemObject.put("dest_id", dest_id);
        localItemObject.put("category_id", category_id);
        localItemObject.put("distance", distance);
        localItemObject.put("price", price);
        return localItemObject;
    }

    /**
     * Nulls all six fields; a toJson call that follows then writes none of the keys.
     */
    public void clear()
    {
        longitude = null;
        latitude = null;
        dest_id = null;
        category_id = null;
        distance = null;
        price = null;
    }

}
