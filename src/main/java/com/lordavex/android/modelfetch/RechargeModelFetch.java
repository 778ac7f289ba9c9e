/*
 * Submits a recharge request with an amount and a note, then reports the outcome. recharge packs
 * the current SESSION, amount and note into one JSON object under the "json" form field. A
 * verified reply with status.succeed 1 goes to OnMessageResponse, and a failed status toasts
 * error_desc unless it is blank. On transport failure a generic toast is shown before
 * OnNetWorkError. Nothing from the reply is stored on the object, so callers read it from the
 * callback.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeModelFetch extends BaseModelFetch {


	public RechargeModelFetch(Context context) {
		super(context);
	}

	/**
	 * amount and note are sent as given, with no checks here, and progressDialog is passed to the
	 * response handler.
	 */
	public void recharge(String amount,String note, SweetAlertDialog progressDialog) {

		// The request goes to the UrlConst.GET_CASH endpoint.
		final String url = UrlConst.GET_CASH;

		RequestParams params = new RequestParams();

		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
			localItemObject.put("amount", amount);
			localItemObject.put("note", note);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSONObject itself, not its string form, is handed to RequestParams.
		params.put("json", localItemObject);
		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler(progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							OnMessageResponse(url, response,false);
						} else {
							String error_desc = responseStatus.error_desc;
							if (!StringUtils.isBlank(error_desc)) {
								ToastUtils.show(error_desc);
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
