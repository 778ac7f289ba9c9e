/*
 * Maps one follower JSON object onto the same five string fields as CONCERN_SEARCH_USER plus an
 * integer concern_id. A null object returns null, and missing string keys become "".
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取关注者
 */
public class FOLLOWER {
	private String icon;
	private String user_name;
	private String sex;
	private String is_concern;
	private String user_id;
	/**
	 * optInt gives 0 when the key is missing or not numeric, so a stored 0 cannot be told apart
	 * from an absent value.
	 */
	private int concern_id;

	public static FOLLOWER fromJson(JSONObject jo) throws JSONException {
		if (jo == null) {
			return null;
		}
		FOLLOWER localItem = new FOLLOWER();
		localItem.setIcon(jo.optString("icon"));
		localItem.setUser_name(jo.optString("user_name"));
		localItem.setSex(jo.optString("sex"));
		localItem.setIs_concern(jo.optString("is_concern"));
		localItem.setUser_id(jo.optString("user_id"));

		localItem.setConcern_id(jo.optInt("concern_id"));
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

	public int getConcern_id() {
		return concern_id;
	}

	public void setConcern_id(int concern_id) {
		this.concern_id = concern_id;
	}

}
