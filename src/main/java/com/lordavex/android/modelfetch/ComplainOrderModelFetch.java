/*
 * Sends two requests about a complaint order to the same OPI_ORDER endpoint and tells them apart
 * by the act field: detail loads the order, and add_opinion posts a guest's extra reason. Each
 * method packs its own fields and the session JSON into one object, posts it as a string under the
 * form key json, and handles the reply asynchronously. When the reply's status has succeed equal
 * to 1, listeners are told through OnMessageResponse with the url, so callers match on
 * UrlConst.OPI_ORDER. On a transport failure a toast is shown and OnNetWorkError is called. Only
 * the detail request fills the two public fields.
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
import com.lordavex.android.model.COMPLAIN_ORDER_DETAIL;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainOrderModelFetch extends BaseModelFetch {

	/**
	 * OPI投诉订单详情
	 */
	public PAGINATED paginated;
	/**
	 * Set only after a successful detail reply. It stays null until then, and a later failed reply
	 * leaves the previous order's value in place.
	 */
	public COMPLAIN_ORDER_DETAIL complain_order_detail;

	public ComplainOrderModelFetch(Context context) {
		super(context);
	}

	public void fetchOrderDetail(String opt_order_id,
			SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.OPI_ORDER;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			// The act value selects the operation on the shared OPI_ORDER url; here it asks for
			// the order detail.
			requestJsonObject.put("act", "detail");
			requestJsonObject.put("opi_id", opt_order_id);
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The whole request travels as one serialized JSON string in the form field json, not as
		// separate form fields.
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
				sweetAlertDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Nothing further happens unless verify accepts the response; only then is STATUS
				// read from the status object.
				if (verify(response)) {
					try {
						STATUS responseStatus;
						responseStatus = STATUS.fromJson(response
								.optJSONObject("status"));

						if (responseStatus.succeed == 1) {
							// Both the detail and the paging objects are parsed before listeners
							// are notified, so a listener can read them from this instance inside
							// its callback.
							complain_order_detail = COMPLAIN_ORDER_DETAIL
									.fromJson(response.optJSONObject("data"));
							paginated = PAGINATED.fromJson(response
									.optJSONObject("paginated"));
							OnMessageResponse(url, response, false);

						} else {
							if (responseStatus.error_desc != null) {

							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// The generic toast comes first, and then OnNetWorkError passes the raw failure on
				// to the base class handling.
				ToastViewUtils.show(context
						.getString(R.string.network_on_failure));
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 提交补充理由
	 * 
	 * @param opi_order_id
	 * @param guest_opinion
	 * @param sweetAlertDialog
	 */
	public void updataSupplyReason(String opi_order_id, String guest_opinion,
			SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.OPI_ORDER;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("act", "add_opinion");
			requestJsonObject.put("opi_order_id", opi_order_id);
			requestJsonObject.put("guest_opinion", guest_opinion);
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
				sweetAlertDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus;
						responseStatus = STATUS.fromJson(response
								.optJSONObject("status"));

						// Only a succeed value of 1 notifies listeners. Any other value shows the
						// server's error_desc as a toast when one is present, and listeners hear
						// nothing.
						if (responseStatus.succeed == 1) {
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
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastViewUtils.show(context
						.getString(R.string.network_on_failure));
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

}
