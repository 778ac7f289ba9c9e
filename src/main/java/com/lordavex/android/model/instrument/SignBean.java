/*
 * Parses a sign-in response holding a user info object and a list of check entries. fromJson
 * passes the "info" object to InfoBean.fromJson and each element of the "check" array to
 * CheckBean.fromJson, keeping array order. Both nested factories return null for a null input.
 */
package com.lordavex.android.model.instrument;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class SignBean {
	public InfoBean info;
	public List<CheckBean> check;

	public static SignBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final SignBean localItem = new SignBean();

			// optJSONObject returns null when "info" is absent or not an object, so info can be
			// null even though the parse succeeds.
			localItem.info = InfoBean.fromJson(jsonObject.optJSONObject("info"));

			// check is always a list after fromJson, empty when "check" is missing; elements that
			// are not objects become null entries in it.
			localItem.check = new ArrayList<SignBean.CheckBean>();
			final JSONArray checkJA = jsonObject.optJSONArray("check");
			if (checkJA != null) {
				for (int i = 0; i < checkJA.length(); i++) {
					final CheckBean bean = CheckBean.fromJson(checkJA.optJSONObject(i));
					localItem.check.add(bean);
				}
			}
			return localItem;
		}
	}

	public static class InfoBean {
		public String user_name;
		public String sex;
		public String head_pic;

		public static InfoBean fromJson(final JSONObject jsonObject) throws JSONException {
			if (jsonObject == null) {
				return null;
			} else {
				final InfoBean localItem = new InfoBean();
				localItem.user_name = jsonObject.optString("user_name");
				localItem.sex = jsonObject.optString("sex");
				localItem.head_pic = jsonObject.optString("head_pic");
				return localItem;
			}
		}

	}

	/**
	 * One day's entry: date and has_check are kept as strings exactly as sent.
	 */
	public static class CheckBean {
		public String date;
		public String has_check;

		public static CheckBean fromJson(final JSONObject jsonObject) throws JSONException {
			if (jsonObject == null) {
				return null;
			} else {
				final CheckBean localItem = new CheckBean();
				localItem.date = jsonObject.optString("date");
				localItem.has_check = jsonObject.optString("has_check");
				return localItem;
			}
		}

	}
}
