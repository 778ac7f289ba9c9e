/*
 * Reads and acts on a refund order through one endpoint, UrlConst.T_ORDER, where the "act" field
 * ("detail" or "stop_refund") selects the operation. Both requests also carry "t_id" and the
 * session. fetchOrderDetail stores the parsed detail and pagination in public fields before
 * calling OnMessageResponse, while stopEdit only notifies. On a verified response whose succeed is
 * not 1, neither method shows a message or notifies listeners. Network failures show a toast and
 * are passed to OnNetWorkError.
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
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.UNSUBSCRIBE_DETAIL;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款ModelFetch
 */
public class UnsubscribeOrderModelFetch extends BaseModelFetch {

	/**
	 * Set by fetchOrderDetail from the response's "data" object on success.
	 */
	public UNSUBSCRIBE_DETAIL unsubscribe_detail;

	/**
	 * Set from the "paginated" object of the same detail response.
	 */
	public PAGINATED paginated;

	public UnsubscribeOrderModelFetch(Context context) {
		super(context);
	}

	/**
	 * 获取退款详情
	 * 
	 * act=detail&t_id=
	 */
	public void fetchOrderDetail(String unsubscribe_order_id, final SweetAlertDialog pDialog) {
		final String url = UrlConst.T_ORDER;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			// "act" selects the operation on the shared endpoint; stopEdit sends "stop_refund" to
			// the same URL.
			localItemObject.put("act", "detail");
			localItemObject.put("t_id", unsubscribe_order_id);
			localItemObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", localItemObject.toString());
		// The handler is built with only the dialog, without the request string or key passed by
		// the other fetchers.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							// Both fields are replaced before listeners are notified, so they read
							// consistent data.
							unsubscribe_detail = UNSUBSCRIBE_DETAIL.fromJson(response.optJSONObject("data"));
							paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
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
	 * 停止修改
	 * 
	 * act=stop_refund&t_id=:tid
	 */
	public void stopEdit(String t_order_id, final SweetAlertDialog pDialog) {
		final String url = UrlConst.T_ORDER;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("act", "stop_refund");
			localItemObject.put("t_id", t_order_id);
			localItemObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", localItemObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {

							// No fields are updated; listeners receive only the raw response.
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
