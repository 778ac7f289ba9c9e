/*
 * Builds a trip list entry from JSON: id, title, cover, destination and the is_private flag, all
 * strings read with optString. A null object returns null, and is_private is not turned into a
 * boolean.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class TripListBean {
	public String trip_id;
	public String title;
	public String cover;
	public String dest;
	public String is_private;

	public static TripListBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final TripListBean localItem = new TripListBean();
			localItem.trip_id = jsonObject.optString("trip_id");
			localItem.title = jsonObject.optString("title");
			localItem.cover = jsonObject.optString("cover");
			localItem.dest = jsonObject.optString("dest");
			localItem.is_private = jsonObject.optString("is_private");
			return localItem;
		}
	}
}
