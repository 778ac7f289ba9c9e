/*
 * Holds one image entry with an id, full and thumbnail URLs and a description. fromJson reads it
 * from a JSON object, turning each missing key into an empty string and a null input into null.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_TAKE_LOOK_DETAIL_IMG_GOODS {

	public String img_id;
	public String img_url;
	public String thumb_url;
	public String img_desc;

	/**
	 * Does not throw for a non-null object, because optString falls back to an empty string
	 * instead of failing on a missing key.
	 */
	public static GOODS_TAKE_LOOK_DETAIL_IMG_GOODS fromJson(JSONObject jsonObject) throws JSONException {
		GOODS_TAKE_LOOK_DETAIL_IMG_GOODS localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_TAKE_LOOK_DETAIL_IMG_GOODS();
			localItem.img_id = jsonObject.optString("img_id");
			localItem.img_url = jsonObject.optString("img_url");
			localItem.thumb_url = jsonObject.optString("thumb_url");
			localItem.img_desc = jsonObject.optString("img_desc");
		}

		return localItem;
	}

}
