/*
 * Fetches world-clock data for destinations from one endpoint in two ways. getDestTimezone clears
 * clockBeanList and sets clockBean from the reply. getDestTimezoneAdd appends each returned clock
 * to clockBeanList after marking it deletable, tagging it with the destination id and calling
 * save() on it. Both send a body built on the SigMd5Const object with the session and a
 * one-element dest_ids array, and both report success through OnMessageResponse. Because they use
 * the same url, the add path passes "addClock" as the first argument, so the two replies differ
 * there. Other statuses toast error_desc when present, and network failures toast a generic
 * message before OnNetWorkError.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.InstrumentClockBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentModelFetch extends BaseModelFetch {
	/**
	 * Clocks held as a list: getDestTimezone empties it on any successful HTTP reply, and
	 * getDestTimezoneAdd adds to it.
	 */
	public List<InstrumentClockBean> clockBeanList = new ArrayList<InstrumentClockBean>();
	/**
	 * Clock set by getDestTimezone; after a reply with several entries it holds the last one.
	 */
	public InstrumentClockBean clockBean;

	public InstrumentModelFetch(Context context) {
		super(context);
	}

	public void getDestTimezone(String destId) {

		final String url = UrlConst.TOOLS_CLOCK_GET_WORLD_CLOCK;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();

		try {

			JSONArray destIdsJA = new JSONArray();
			destIdsJA.put(destId);

			requestJsonObject.put("session", SESSION.getInstance().toJson());

			requestJsonObject.put("dest_ids", destIdsJA);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
					// The list is cleared before the status check and never refilled in this
					// method, so after this reply it is empty whatever the status.
					clockBeanList.clear();
					if (response_status.succeed == 1) {
						JSONArray dataJA = response.optJSONArray("data");
						// The null check sits in the loop condition, so a missing data array skips
						// the loop. Each pass overwrites clockBean, so three entries leave it set
						// to the third.
						for (int i = 0; dataJA != null && i < dataJA.length(); i++) {
							clockBean = InstrumentClockBean.fromJson(dataJA.optJSONObject(i));
						}
						OnMessageResponse(url, response, false);

					} else {
						// 失败
						if (response_status.error_desc != null) {
							ToastViewUtils.show(response_status.error_desc);

						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);

				ToastViewUtils.show(context.getString(R.string.network_on_failure));
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * destId is final because the callback uses it to tag each added clock.
	 */
	public void getDestTimezoneAdd(final String destId) {
		final String url = UrlConst.TOOLS_CLOCK_GET_WORLD_CLOCK;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();

		try {

			JSONArray destIdsJA = new JSONArray();
			destIdsJA.put(destId);

			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("dest_ids", destIdsJA);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
					if (response_status.succeed == 1) {
						JSONArray dataJA = response.optJSONArray("data");
						for (int i = 0; dataJA != null && i < dataJA.length(); i++) {
							InstrumentClockBean addedClock = InstrumentClockBean.fromJson(dataJA.optJSONObject(i));
							// Each clock is flagged with show_del, given the requested destId and
							// passed to save() before it joins the list, so all entries from one
							// reply share the same destination id even when several come back.
							addedClock.setShow_del(true);
							addedClock.setDest_id(destId);
							addedClock.save();
							clockBeanList.add(addedClock);
						}
						OnMessageResponse("addClock", response, false);

					} else {
						// 失败
						if (response_status.error_desc != null) {
							ToastViewUtils.show(response_status.error_desc);

						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);

				ToastViewUtils.show(context.getString(R.string.network_on_failure));
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		});
	}

}
