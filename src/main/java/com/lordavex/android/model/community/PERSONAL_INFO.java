/*
 * Carries one user's profile parsed from a JSON object: identity strings, counts and flag strings.
 * fromJson creates the instance and copies each key through its setter. The other methods are
 * plain accessors with no checks, so any value can be overwritten after parsing.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

public class PERSONAL_INFO {
	private String icon;
	private String user_name;
	private String user_level;
	private String sex;
	private String user_id;

	/**
	 * The count fields are ints read with optInt, so a missing or non-numeric key leaves 0.
	 */
	private int focusCount;// 关注数量
	private int followers; // 粉丝
	private String community_user_name;
	private int msg_count; // 发布了多少帖子
	/**
	 * Kept as the raw string from the server with no conversion to boolean, so callers must
	 * compare against the server's own values.
	 */
	private String is_concern;
	private String signature;

	/**
	 * Like is_concern, this is stored as the raw string value rather than a boolean.
	 */
	private String is_admin;// 是否是管理员

	/**
	 * Returns null when given null; otherwise builds a fully populated instance. Every string key
	 * falls back to an empty string and every int key to 0 when absent, and only opt methods are
	 * used, so a sparse response does not throw despite the declared JSONException.
	 */
	public static PERSONAL_INFO fromJson(JSONObject jsonObject)
			throws JSONException {

		PERSONAL_INFO localItem;
		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new PERSONAL_INFO();
			localItem.setIcon(jsonObject.optString("icon"));
			localItem.setUser_name(jsonObject.optString("user_name"));
			localItem.setUser_level(jsonObject.optString("user_level"));
			localItem.setSex(jsonObject.optString("sex"));
			localItem.setUser_id(jsonObject.optString("user_id"));
			localItem.setFocusCount(jsonObject.optInt("focusCount"));

			localItem.setFollowers(jsonObject.optInt("followers"));
			localItem.setIs_concern(jsonObject.optString("is_concern"));
			localItem.setMsg_count(jsonObject.optInt("msg_count"));
			localItem.setCommunity_user_name(jsonObject
					.optString("community_user_name"));

			localItem.setSignature(jsonObject.optString("signature"));
			
			localItem.setIs_admin(jsonObject.optString("is_admin"));

		}
		return localItem;
	}

	public String getIs_admin() {
		return is_admin;
	}

	public void setIs_admin(String is_admin) {
		this.is_admin = is_admin;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getFollowers() {
		return followers;
	}

	public void setFollowers(int followers) {
		this.followers = followers;
	}

	public String getCommunity_user_name() {
		return community_user_name;
	}

	public void setCommunity_user_name(String community_user_name) {
		this.community_user_name = community_user_name;
	}

	public int getMsg_count() {
		return msg_count;
	}

	public void setMsg_count(int msg_count) {
		this.msg_count = msg_count;
	}

	public String getIs_concern() {
		return is_concern;
	}

	public void setIs_concern(String is_concern) {
		this.is_concern = is_concern;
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

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getFocusCount() {
		return focusCount;
	}

	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}

}
