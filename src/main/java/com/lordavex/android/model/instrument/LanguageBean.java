/*
 * Reads a language's name, short name and icon from JSON. isSelect and sortLetters are not read
 * from the JSON and keep their defaults, false and null, until a caller sets them.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class LanguageBean {
	public String name;
	public String short_name;
	public String icon;
	public boolean isSelect;
	public String sortLetters;

	public static LanguageBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final LanguageBean localItem = new LanguageBean();
			localItem.name = jsonObject.optString("name");
			localItem.short_name = jsonObject.optString("short_name");
			localItem.icon = jsonObject.optString("icon");
			return localItem;
		}
	}

}
