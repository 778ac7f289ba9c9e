/*
 * Maps a medal JSON object to five public string fields. has_medal and type are kept as the
 * server's text, not converted to a boolean or a number, so callers compare strings. A null object
 * gives null.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class MedalBean {

	public String has_medal;
	public String medal_id;
	public String medal_name;
	public String tips;
	public String type;

	public static MedalBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final MedalBean localItem = new MedalBean();
			localItem.has_medal = jsonObject.optString("has_medal");
			localItem.medal_id = jsonObject.optString("medal_id");
			localItem.medal_name = jsonObject.optString("medal_name");
			localItem.tips = jsonObject.optString("tips");
			localItem.type = jsonObject.optString("type");
			return localItem;
		}
	}
}
