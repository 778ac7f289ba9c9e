/*
 * Holds a titled text section with a detail value and an image string. fromJson parses it from a
 * JSON object, returning null for null input and an empty string for each missing key.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_TAKE_LOOK_EXP_DETIAL {

	public String title;
	public String detail_value;
	public String image;

	/**
	 * GOODS_TAKE_LOOK.fromJson calls this with its exp_detail object, which may be null.
	 */
	public static GOODS_TAKE_LOOK_EXP_DETIAL fromJson(JSONObject jsonObject) throws JSONException {
		GOODS_TAKE_LOOK_EXP_DETIAL localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_TAKE_LOOK_EXP_DETIAL();
			localItem.title = jsonObject.optString("title");
			localItem.detail_value = jsonObject.optString("detail_value");
			localItem.image = jsonObject.optString("image");
		}

		return localItem;
	}

}
