/*
 * Parses a JSON array of followed-user entries into two lists, split by whether concern_type
 * equals "1". fromJson creates both lists and fills them. addfromJson appends a further array to
 * the same lists, so it must be called on an instance built by fromJson, because the list fields
 * are otherwise null. Within each list, entries keep their order from the array.
 */
package com.lordavex.android.model.community;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索关注的人
 */
public class CONCERN_SEARCH {
	public List<CONCERN_SEARCH_BEN> concernSearchList1;// concern_type 为 "1"
	public List<CONCERN_SEARCH_BEN> concernSearchList2;// 其他 concern_type

	public static CONCERN_SEARCH fromJson(JSONArray ja) throws JSONException {
		if (ja == null) {
			return null;
		}
		CONCERN_SEARCH localItem = new CONCERN_SEARCH();
		localItem.concernSearchList1 = new ArrayList<CONCERN_SEARCH_BEN>();
		localItem.concernSearchList2 = new ArrayList<CONCERN_SEARCH_BEN>();
		// Elements that are not objects give null from optJSONObject and are skipped. An empty
		// array yields two empty lists.
		for (int i = 0; i < ja.length(); i++) {
			CONCERN_SEARCH_BEN person = CONCERN_SEARCH_BEN.fromJson(ja.optJSONObject(i));
			if (person == null) {
				continue;
			}
			// optString supplies "" for a missing concern_type, so equals always has a string to
			// test, and such entries go to concernSearchList2.
			if (person.getConcern_type().equals("1")) {
				localItem.concernSearchList1.add(person);
			} else {
				localItem.concernSearchList2.add(person);
			}
		}
		return localItem;
	}

	public void addfromJson(JSONArray ja) throws JSONException {
		if (ja == null) {
			return;
		}
		// Appends without checking for users already present, so adding the same array twice lists
		// each user twice.
		for (int i = 0; i < ja.length(); i++) {
			CONCERN_SEARCH_BEN person = CONCERN_SEARCH_BEN.fromJson(ja.optJSONObject(i));
			if (person != null) {
				if (person.getConcern_type().equals("1")) {
					concernSearchList1.add(person);
				} else {
					concernSearchList2.add(person);
				}
			}
		}
		return;
	}

	public static class CONCERN_SEARCH_BEN {
		private String icon;
		private String user_name;
		private String sex;
		private String is_concern;
		private String user_id;
		private String concern_type;

		public static CONCERN_SEARCH_BEN fromJson(JSONObject jo) throws JSONException {
			if (jo == null) {
				return null;
			}
			CONCERN_SEARCH_BEN localItem = new CONCERN_SEARCH_BEN();
			localItem.setIcon(jo.optString("icon"));
			localItem.setUser_name(jo.optString("user_name"));
			localItem.setSex(jo.optString("sex"));
			localItem.setIs_concern(jo.optString("is_concern"));
			localItem.setUser_id(jo.optString("user_id"));
			localItem.setConcern_type(jo.optString("concern_type"));
			return localItem;
		}

		public String getConcern_type() {
			return concern_type;
		}

		public void setConcern_type(String concern_type) {
			this.concern_type = concern_type;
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

}
