/*
 * Parses a message with text and images from JSON, then splits the comma-separated image strings
 * into arrays. isSelect is never set by fromJson and starts false.
 */
package com.lordavex.android.model.instrument;

import com.lordavex.android.tool.instrument.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class JourneyTodayMsgBean {
	public String msg_id;
	public String content;
	public String thumb_imgs;
	public String imgs;
	public String dest_name;
	public String dest_en_name;
	public String[] thumbImgS;
	public String[] imgS;
	public boolean isSelect;

	public static JourneyTodayMsgBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final JourneyTodayMsgBean localItem = new JourneyTodayMsgBean();
			localItem.msg_id = jsonObject.optString("msg_id");
			localItem.content = jsonObject.optString("content");
			localItem.thumb_imgs = jsonObject.optString("thumb_imgs");
			localItem.imgs = jsonObject.optString("imgs");
			localItem.dest_name = jsonObject.optString("dest_name");
			localItem.dest_en_name = jsonObject.optString("dest_en_name");
			// The arrays stay null when TextUtil.isEmpty reports the source string empty.
			// Otherwise "a.jpg,b.jpg" becomes a two-element array, and a string without commas
			// gives a one-element array.
			if (!TextUtil.isEmpty(localItem.thumb_imgs)) localItem.thumbImgS = localItem.thumb_imgs.split(",");
			if (!TextUtil.isEmpty(localItem.imgs)) localItem.imgS = localItem.imgs.split(",");
			return localItem;
		}
	}

}
