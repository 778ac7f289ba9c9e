/*
 * Groups the two sections parsed from one JSON object, an exp_detail text section and a detail_img
 * image section, and delegates each to its own fromJson.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_TAKE_LOOK {

	public GOODS_TAKE_LOOK_EXP_DETIAL exp_detail;
	public GOODS_TAKE_LOOK_DETAIL_IMG detail_img;


	/**
	 * optJSONObject yields null for a key that is absent or not an object, and both nested
	 * fromJson methods return null for null input, so either field can be null while the outer
	 * object is not.
	 */
	public static GOODS_TAKE_LOOK fromJson(JSONObject jsonObject) throws JSONException {
		GOODS_TAKE_LOOK localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_TAKE_LOOK();
			localItem.exp_detail = GOODS_TAKE_LOOK_EXP_DETIAL.fromJson(jsonObject.optJSONObject("exp_detail"));
			localItem.detail_img = GOODS_TAKE_LOOK_DETAIL_IMG.fromJson(jsonObject.optJSONObject("detail_img"));
		}

		return localItem;
	}

}
