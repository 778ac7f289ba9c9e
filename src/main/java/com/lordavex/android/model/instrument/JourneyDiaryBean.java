/*
 * Maps a diary JSON object onto five public string fields: id, title, content and both image
 * strings. Each is read with optString, so absent keys become empty strings. A null object returns
 * null, and the image values are stored unparsed.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class JourneyDiaryBean {
	public String diary_id;
	public String title;
	public String content;
	public String img;
	public String thumb_img;

	public static JourneyDiaryBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final JourneyDiaryBean localItem = new JourneyDiaryBean();
			localItem.diary_id = jsonObject.optString("diary_id");
			localItem.title = jsonObject.optString("title");
			localItem.content = jsonObject.optString("content");
			localItem.img = jsonObject.optString("img");
			localItem.thumb_img = jsonObject.optString("thumb_img");
			return localItem;
		}
	}

}
