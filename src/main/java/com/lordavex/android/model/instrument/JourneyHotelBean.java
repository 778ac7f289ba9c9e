/*
 * Reads a hotel's id and name from a JSON object into public string fields; a null object yields
 * null and any missing key yields an empty string.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class JourneyHotelBean {
	public String hotel_id;
	public String hotel_name;

	public static JourneyHotelBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final JourneyHotelBean localItem = new JourneyHotelBean();
			localItem.hotel_id = jsonObject.optString("hotel_id");
			localItem.hotel_name = jsonObject.optString("hotel_name");
			return localItem;
		}
	}

}
