/*
 * Posts an order id together with the session to the payment endpoint. When the reply arrives, its
 * succeed code is stored in the shared status field and the JSON is handed to every listener
 * registered by then.
 */
package com.galmeto.mobile.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.network.AsyncHttpClientUtil;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.lordavex.android.model.SESSION;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads an order's payment details from the server and hands each reply to its listeners.
 */
public class OrderLoader
{
	/**
	 * The reply's status: code is the server's "succeed" (1 for success).
	 */
	public static class Status
	{
		public int code;
	}

	public Status status = new Status();

	private final ArrayList<ResponseCallback> listeners = new ArrayList<ResponseCallback>();

	public OrderLoader(Context context)
	{
	}

	public void addResponseListener(ResponseCallback listener)
	{
		listeners.add(listener);
	}

	/**
	 * Asks for the payment details of the order with this id.
	 */
	public void requestOrder(String orderId)
	{
		JSONObject request = new JSONObject();
		JSONObject postData = new JSONObject();
		// A JSONException here is only printed, so the request still goes out with whatever fields
		// were put before the failure.
		try {
			postData.put("type", "android");
			postData.put("order_id", orderId);
			request.put("post_data", postData);
			request.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole request travels to the server as one form field named json.
		params.put("json", request.toString());
		AsyncHttpClientUtil.postNew(ApiConstants.ORDER_PAY, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				JSONObject statusJson = response.optJSONObject("status");
				// A reply without a status object counts as code 0, which means not success.
				status.code = statusJson == null ? 0 : statusJson.optInt("succeed");
				// Listeners get an AjaxStatus built from the HTTP status code, with the message
				// OK.
				AjaxStatus ajaxStatus = new AjaxStatus(statusCode, "OK");
				for (ResponseCallback listener : listeners) {
					// A JSONException thrown by one listener is printed and does not stop the
					// listeners after it.
					try {
						listener.handleOrderResponse(ApiConstants.ORDER_PAY, response, ajaxStatus);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
