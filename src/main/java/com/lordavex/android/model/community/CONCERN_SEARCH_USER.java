/*
 * Maps one user JSON object onto five string fields, each taken from the key of the same name. A
 * null object returns null, and a missing key becomes "" through optString. It holds the same
 * fields as CONCERN_SEARCH_BEN except concern_type.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取关注人的信息
 */
public class CONCERN_SEARCH_USER {
	private String icon;
	private String user_name;
	private String sex;
	/**
	 * Kept as text; no boolean conversion is done, so checks must compare against the JSON string.
	 */
	private String is_concern;
	private String user_id;

	public static CONCERN_SEARCH_USER fromJson(JSONObject jo) throws JSONException {
		if (jo == null) {
			return null;
		}
		CONCERN_SEARCH_USER localItem = new CONCERN_SEARCH_USER();
		localItem.setIcon(jo.optString("icon"));
		localItem.setUser_name(jo.optString("user_name"));
		localItem.setSex(jo.optString("sex"));
		localItem.setIs_concern(jo.optString("is_concern"));
		localItem.setUser_id(jo.optString("user_id"));
		return localItem;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIs_concern() {
		return is_concern;
	}

	public void setIs_concern(String is_concern) {
		this.is_concern = is_concern;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
