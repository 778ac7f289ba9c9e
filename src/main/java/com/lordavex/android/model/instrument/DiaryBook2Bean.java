/*
 * Builds one day's entry of notepads from a JSON object. The outer fromJson reads the date and
 * week strings, then passes each element of the "notepads" array to NotepadsBean.fromJson and
 * collects the results in array order. Every text field is read with optString, so a missing key
 * gives an empty string rather than null. Both factories return null for a null input instead of
 * throwing.
 */
package com.lordavex.android.model.instrument;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class DiaryBook2Bean {
	private String date;
	private String week;
	private List<NotepadsBean> notepads;

	public static DiaryBook2Bean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final DiaryBook2Bean localItem = new DiaryBook2Bean();

			localItem.setDate(jsonObject.optString("date"));
			localItem.setWeek(jsonObject.optString("week"));

			// The list is created before the array is read, so getNotepads returns an empty list,
			// not null, when "notepads" is absent or not an array; only setNotepads can make it
			// null.
			localItem.notepads = new ArrayList<DiaryBook2Bean.NotepadsBean>();
			final JSONArray notepadsJA = jsonObject.optJSONArray("notepads");
			if (notepadsJA != null) {
				for (int i = 0; i < notepadsJA.length(); i++) {
					// optJSONObject yields null for an element that is not an object, and fromJson
					// then returns null, so for [{...}, 5] the list holds two items, the second
					// null.
					final NotepadsBean notepadsBean = NotepadsBean.fromJson(notepadsJA.optJSONObject(i));
					localItem.notepads.add(notepadsBean);
				}
			}
			return localItem;
		}
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public List<NotepadsBean> getNotepads() {
		return notepads;
	}

	public void setNotepads(List<NotepadsBean> notepads) {
		this.notepads = notepads;
	}

	/**
	 * One notepad entry; every field, including need_caution, imgs and caution_time, is kept as
	 * the raw string from the JSON with no parsing or splitting.
	 */
	public static class NotepadsBean {
		private String notepad_id;
		private String title;
		private String content;
		private String need_caution;
		private String imgs;
		private String note_date;
		private String caution_time;

		public static NotepadsBean fromJson(final JSONObject jsonObject) throws JSONException {
			if (jsonObject == null) {
				return null;
			} else {
				final NotepadsBean localItem = new NotepadsBean();

				localItem.setNotepad_id(jsonObject.optString("notepad_id"));
				localItem.setTitle(jsonObject.optString("title"));
				localItem.setContent(jsonObject.optString("content"));
				localItem.setNeed_caution(jsonObject.optString("need_caution"));
				localItem.setImgs(jsonObject.optString("imgs"));
				localItem.setNote_date(jsonObject.optString("note_date"));
				localItem.setCaution_time(jsonObject.optString("caution_time"));

				return localItem;
			}
		}

		public String getNotepad_id() {
			return notepad_id;
		}

		public void setNotepad_id(String notepad_id) {
			this.notepad_id = notepad_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getNeed_caution() {
			return need_caution;
		}

		public void setNeed_caution(String need_caution) {
			this.need_caution = need_caution;
		}

		public String getImgs() {
			return imgs;
		}

		public void setImgs(String imgs) {
			this.imgs = imgs;
		}

		public String getNote_date() {
			return note_date;
		}

		public void setNote_date(String note_date) {
			this.note_date = note_date;
		}

		public String getCaution_time() {
			return caution_time;
		}

		public void setCaution_time(String caution_time) {
			this.caution_time = caution_time;
		}
	}
}
