/*
 * Fetches the voucher record for one order. getOrderVoucher posts the order_id and current session
 * asynchronously. On a success status it stores the parsed "data" object in travelProve and then
 * calls OnMessageResponse. A failing status shows its error_desc as a toast, and a transport
 * failure shows the network-failure toast and goes to OnNetWorkError.
 */
package com.lordavex.android.modelfetch.shequ;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.TravelProve;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线行程单凭证
 * 
 */
public class TravelProveModelFetch extends BaseModelFetch {


	/**
	 * Set only by a successful response, so it stays null before the first success and keeps its
	 * previous value after a failure.
	 */
	public TravelProve travelProve;

	public TravelProveModelFetch(Context context) {
		super(context);
	}

	/**
	 * 在线行程单凭证获取接口
	 */
	public void getOrderVoucher(final String order_id,SweetAlertDialog progressDialog) {
		final String url = UrlConst.ORDER_GET_ORDER_VOUCHER;
		RequestParams params = new RequestParams();

		JSONObject jo = new JSONObject();
		try {
			jo.put("order_id", order_id);
			// A put failure is only printed, and the request is still posted with the fields added
			// so far.
			jo.put("session",SESSION.getInstance().toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", jo.toString());
		AsyncHttpClientUtil.postNew(url, params,
				new JsonHttpResponseHandler(jo.toString(),progressDialog) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							STATUS status = STATUS.fromJson(response.optJSONObject("status"));
							if (status.succeed == 1) {
								// optJSONObject returns null when "data" is missing, and that null
								// is passed to TravelProve.fromJson as it stands.
								travelProve = TravelProve.fromJson(response.optJSONObject("data"));

								// Called after travelProve is assigned, so readers of the field
								// see the new voucher.
								OnMessageResponse(url, response, false);
							} else if (status.error_desc != null) {
								ToastViewUtils.show(status.error_desc);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						// travelProve is left unchanged on this path.
						ToastViewUtils.show(context.getString(R.string.network_on_failure));
						try {
							OnNetWorkError(statusCode, headers, throwable, errorResponse);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}


}
