/*
 * Parses a translation response into the sl and tl strings and a list of src and dst pairs,
 * passing each "results" element through ResultsBean.fromJson in array order.
 */
package com.lordavex.android.model.instrument;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class TranslateBean {
	public String sl;
	public String tl;
	public List<ResultsBean> results;

	public static TranslateBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final TranslateBean localItem = new TranslateBean();

			localItem.sl = jsonObject.optString("sl");
			localItem.tl = jsonObject.optString("tl");

			// results is never null after fromJson: a missing "results" array leaves it empty, and
			// an element that is not an object adds a null entry.
			localItem.results = new ArrayList<ResultsBean>();
			final JSONArray resultsJA = jsonObject.optJSONArray("results");
			if (resultsJA != null) {
				for (int i = 0; i < resultsJA.length(); i++) {
					final ResultsBean bean = ResultsBean.fromJson(resultsJA.optJSONObject(i));
					localItem.results.add(bean);
				}
			}
			return localItem;
		}
	}

	/**
	 * One pair of src and dst strings, each read with optString, so a missing side becomes an
	 * empty string.
	 */
	public static class ResultsBean {
		public String src;
		public String dst;

		public static ResultsBean fromJson(final JSONObject jsonObject) throws JSONException {
			if (jsonObject == null) {
				return null;
			} else {
				final ResultsBean localItem = new ResultsBean();
				localItem.src = jsonObject.optString("src");
				localItem.dst = jsonObject.optString("dst");
				return localItem;
			}
		}
	}
}
