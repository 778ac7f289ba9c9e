/*
 * Fetches one refund order's detail and keeps the parsed result on the object. fetchOrderDetail
 * posts act "detail", the refund_id and the current SESSION as the "json" form field. A verified
 * successful reply fills refund_order_detail from "data" and paginated from "paginated" before
 * OnMessageResponse fires. A failed status toasts error_desc when present, and a transport failure
 * toasts a generic message and calls OnNetWorkError.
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
import com.lordavex.android.model.REFUND_ORDER_DETAIL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundOrderModelFetch extends BaseModelFetch {

	/**
	 * This is replaced on each successful fetchOrderDetail. When a request fails it keeps its
	 * previous value, which is null before the first success.
	 */
	public REFUND_ORDER_DETAIL refund_order_detail;
	public PAGINATED paginated;

	public RefundOrderModelFetch(Context context) {
		super(context);

	}
	

	
	public void fetchOrderDetail(String refund_id, SweetAlertDialog progressDialog) {

		final String url = UrlConst.REFUND_ORDER;

		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("act", "detail");
			requestJsonObject.put("refund_id", refund_id);
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler(progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,	JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							refund_order_detail = REFUND_ORDER_DETAIL.fromJson(response.optJSONObject("data"));
							// Both fields are set before the callback, so a listener inside
							// OnMessageResponse sees the new detail and paging data together.
							paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
							OnMessageResponse(url, response,false);
						} else {
							if(responseStatus.error_desc != null) {
								ToastViewUtils.show(responseStatus.error_desc);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable,errorResponse);
				ToastViewUtils.show(context.getString(R.string.network_on_failure));
				try {
					OnNetWorkError(statusCode, headers,throwable, errorResponse);
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			}

		});
	}

}
