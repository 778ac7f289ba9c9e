/*
 * Fetches the "take a look" data for one goods id into goodsTakeALook, from either a cached copy
 * or a live response. The handler is built with url + goodId as its first argument. onCache parses
 * the cached text when isHas is true and hasNew is false, and announces it with
 * OnMessageResponse(url, json, true). onSuccess runs the same parse on a verified live response
 * whose succeed is 1 and announces it with false. Both paths go through resolveTackeALook and so
 * write the same field.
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
import com.lordavex.android.model.GOODS_TAKE_LOOK;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TackeALookModelFetch extends BaseModelFetch {

	public GOODS_TAKE_LOOK goodsTakeALook;

	public TackeALookModelFetch(Context context) {
		super(context);
	}

	public void getTackeALook(String goodId) {
		// Convenience overload that sends the request with no dialog.
		getTackeALook(goodId, null);
	}

	/**
	 * 顺便看看
	 */
	public void getTackeALook(String goodId, final SweetAlertDialog pDialog) {
		final String url = UrlConst.GOODS_TAKE_LOOK;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("goods_id", goodId);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", localItemObject.toString());
		// Example: for goods id "42" the handler receives UrlConst.GOODS_TAKE_LOOK followed by
		// "42", so each goods id gets a distinct first argument.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(url + goodId, pDialog) {
			@Override
			public void onCache(boolean isHas, boolean hasNew, String cache) {
				super.onCache(isHas, hasNew, cache);
				// Only this flag combination parses the cache; in every other case the data comes
				// only from onSuccess.
				if (isHas && !hasNew) {
					try {
						// An empty cache string is skipped rather than passed to the JSONObject
						// constructor, which throws on empty text.
						if (!cache.isEmpty()) {
							JSONObject cacheJson = new JSONObject(cache);
							resolveTackeALook(cacheJson);
							// true marks this notification as built from cached text rather than a
							// live response.
							OnMessageResponse(url, cacheJson, true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Responses that fail verify are dropped silently, with no toast and no
				// notification.
				if (verify(response)) {
					try {
						STATUS status = STATUS.fromJson(response.optJSONObject("status"));
						if (status.succeed == 1) {
							resolveTackeALook(response);
							OnMessageResponse(url, response, false);
						} else {
							if (status.error_desc != null) {
								ToastViewUtils.show(status.error_desc);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
	 * Leaves goodsTakeALook unchanged when "data" is absent, so an earlier value, cached or live,
	 * survives.
	 */
	private void resolveTackeALook(JSONObject json) throws JSONException {
		JSONObject dataJO = json.optJSONObject("data");
		if (dataJO != null) {
			goodsTakeALook = GOODS_TAKE_LOOK.fromJson(dataJO);
		}
	}
}
