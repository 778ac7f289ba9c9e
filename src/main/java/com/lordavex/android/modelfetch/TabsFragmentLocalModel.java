/*
 * Sends the device's longitude and latitude to two server endpoints and keeps the results in
 * public fields for callers to read once a response is announced. Each request builds a small JSON
 * body and sends its text as the single form field "json" through AsyncHttpClientUtil.postNew. The
 * anonymous JsonHttpResponseHandler reads the "status" object and, only when succeed is 1, fills
 * the fields and then calls OnMessageResponse, so listeners notified there already see the new
 * values. Any other status leaves the fields alone and toasts the server's error text. Network
 * failures show a toast and are passed on to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.LOCAL_RECOMMEND_MAIN_CITY;
import com.lordavex.android.model.LOCAL_RECOMMEND_MAIN_GOODS;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabsFragmentLocalModel extends BaseModelFetch {

	/**
	 * Refilled by getCurrentDestData, but cleared only when the response has a non-empty goods
	 * array, so a missing or empty array leaves the previous goods in place.
	 */
	public ArrayList<LOCAL_RECOMMEND_MAIN_GOODS> simpleGoodsList = new ArrayList<LOCAL_RECOMMEND_MAIN_GOODS>();
	/**
	 * Replaced from data.city on every successful getCurrentDestData response, whether or not
	 * goods came back.
	 */
	public LOCAL_RECOMMEND_MAIN_CITY city;

	public TabsFragmentLocalModel(Context context) {
		super(context);
	}

	/**
	 * 获取当前地址下的真地团信息
	 */
	public void getCurrentDestData(String longitude, String latitude, final SweetAlertDialog pDialog) {
		final String url = UrlConst.LOCAL_RECOMMEND_MAIN;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("longitude", longitude);
			localItemObject.put("latitude", latitude);

		} catch (JSONException e1) {
			// A JSONException here is only printed, and the request is still sent with whatever
			// keys were added before it.
			e1.printStackTrace();
		}
		// The coordinates travel as one serialized JSON string under the form key "json", not as
		// separate form parameters.
		params.put("json", localItemObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(localItemObject.toString(), pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					// Only succeed == 1 counts as success; any other value, 0 included, takes the
					// error branch.
					if (responseStatus.succeed == 1) {
						JSONArray dataJA = response.optJSONObject("data").optJSONArray("goods");
						// Example: a goods array of 3 entries clears the list and refills it with
						// 3 items in array order. A null or zero-length array skips both the clear
						// and the refill.
						if (dataJA != null && dataJA.length() > 0) {
							simpleGoodsList.clear();
							for (int i = 0; i < dataJA.length(); i++) {

								JSONObject jsonObject = dataJA.getJSONObject(i);
								LOCAL_RECOMMEND_MAIN_GOODS faultGoods = LOCAL_RECOMMEND_MAIN_GOODS
										.fromJson(jsonObject);
								simpleGoodsList.add(faultGoods);

							}
						}
						// The city is parsed independently of the goods branch, so it can change
						// while the list keeps older entries.
						JSONObject itemCity = response.optJSONObject("data").optJSONObject("city");
						city = LOCAL_RECOMMEND_MAIN_CITY.fromJson(itemCity);
						// Passes false, as every live response in these fetchers does; only the
						// cache path in TackeALookModelFetch passes true.
						OnMessageResponse(url, response, false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// The user sees a generic network message first. The status, headers and cause
				// then go to OnNetWorkError, and a JSONException from that call is only printed.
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
	 * 获取旅友数量
	 */
	public void getCompanionUserCount(String longitude, String latitude) {
		final String url = UrlConst.COMPANION_COMPLAIN;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("longitude", longitude);
			localItemObject.put("latitude", latitude);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", localItemObject.toString());
		// Same coordinate body as getCurrentDestData, but no dialog is handed to the handler here.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(localItemObject.toString()) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// Read with optString, so a numeric value such as 12 is stored as "12",
						// and a missing key yields an empty string.
						count = response.optString("data");
						OnMessageResponse(url, response, false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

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
	 * Holds the last successful result of getCompanionUserCount; it is null until the first one
	 * arrives.
	 */
	public String count;

}
