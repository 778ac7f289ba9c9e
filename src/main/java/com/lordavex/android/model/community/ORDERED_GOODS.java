/*
 * Holds a destination name, goods name and goods id read from a JSON object; fromJson creates and
 * fills it, and the accessors read and write the three string fields without checks.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

public class ORDERED_GOODS {
	
	private String dest_name;
	private String goods_name;
	private String goods_id;
	
	/**
	 * Returns null for a null object; otherwise each key is read with optString, so a missing key
	 * yields an empty string instead of an exception.
	 */
	public static ORDERED_GOODS fromJson(JSONObject jsonObject) throws JSONException {

		ORDERED_GOODS localItem;
		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new ORDERED_GOODS();
			localItem.setDest_name(jsonObject.optString("dest_name"));
			localItem.setGoods_name(jsonObject.optString("goods_name"));
			localItem.setGoods_id(jsonObject.optString("goods_id"));
		}
		return localItem;
	}

	public String getDest_name() {
		return dest_name;
	}

	public void setDest_name(String dest_name) {
		this.dest_name = dest_name;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	
}
