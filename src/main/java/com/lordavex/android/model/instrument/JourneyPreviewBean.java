/*
 * Builds a journey day preview from a flat JSON object, copying each key into the public field of
 * the same name. Every field is a string read with optString, except charge_count.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class JourneyPreviewBean {

	public String day_id;
	public String name;
	public String time;
	public String dest;
	public String date;
	public String week;
	public String trip_dest;
	public String hotel;
	public int charge_count;
	public String diary;
	public String diary_img;
	public String show_today_charge;
	public String formated_charge_count;

	public static JourneyPreviewBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final JourneyPreviewBean localItem = new JourneyPreviewBean();
			localItem.day_id = jsonObject.optString("day_id");
			localItem.name = jsonObject.optString("name");
			localItem.time = jsonObject.optString("time");
			localItem.dest = jsonObject.optString("dest");
			localItem.date = jsonObject.optString("date");
			localItem.week = jsonObject.optString("week");
			localItem.trip_dest = jsonObject.optString("trip_dest");
			localItem.hotel = jsonObject.optString("hotel");
			// optInt gives 0 when the key is missing or cannot be read as a number, so a count of
			// 0 and an absent count look the same; formated_charge_count keeps the server's text
			// separately.
			localItem.charge_count = jsonObject.optInt("charge_count");
			localItem.diary = jsonObject.optString("diary");
			localItem.diary_img = jsonObject.optString("diary_img");

			// show_today_charge stays a raw string; nothing here turns it into a boolean.
			localItem.show_today_charge = jsonObject.optString("show_today_charge");
			localItem.formated_charge_count = jsonObject.optString("formated_charge_count");

			return localItem;
		}
	}
}
