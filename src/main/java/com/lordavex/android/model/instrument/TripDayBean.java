/*
 * Maps a trip day JSON object to twelve public string fields, one per key, with optString giving
 * an empty string for absent keys. Unlike JourneyPreviewBean, charge_count, dest_count and
 * notepad_count stay strings here, so callers must parse them before doing arithmetic.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class TripDayBean {
	public String day_id;
	public String name;
	public String dest;
	public String date;
	public String week;
	public String dest_count;
	public String hotel;
	public String charge_count;
	public String notepad_count;
	public String diary;
	public String diary_img;
	public String formated_charge_count;

	public static TripDayBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final TripDayBean localItem = new TripDayBean();
			localItem.day_id = jsonObject.optString("day_id");
			localItem.name = jsonObject.optString("name");
			localItem.dest = jsonObject.optString("dest");
			localItem.date = jsonObject.optString("date");
			localItem.week = jsonObject.optString("week");
			localItem.dest_count = jsonObject.optString("dest_count");
			localItem.hotel = jsonObject.optString("hotel");
			// charge_count holds the raw text; formated_charge_count, read below, is a separate
			// server value and is not computed from it.
			localItem.charge_count = jsonObject.optString("charge_count");
			localItem.notepad_count = jsonObject.optString("notepad_count");
			localItem.diary = jsonObject.optString("diary");
			localItem.diary_img = jsonObject.optString("diary_img");
			localItem.formated_charge_count = jsonObject.optString("formated_charge_count");
			return localItem;
		}
	}
}
