/*
 * Turns a JSON object into a trip destination holding its id and name as strings; a null object
 * gives null, and missing keys give empty strings through optString.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class JourneyDestBean {

	public String trip_dest_id;
	public String dest_name;

	public static JourneyDestBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final JourneyDestBean localItem = new JourneyDestBean();
			localItem.trip_dest_id = jsonObject.optString("trip_dest_id");
			localItem.dest_name = jsonObject.optString("dest_name");
			return localItem;
		}
	}

}
