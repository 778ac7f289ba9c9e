/*
 * Sends a withdrawal request of the given amount with a note for the current session and reports
 * the outcome asynchronously. A reply that passes verify with status.succeed of 1 goes to
 * OnMessageResponse, keyed by the URL. Other statuses toast the server's error text when it is not
 * blank. Transport failures toast a fixed message and go to OnNetWorkError.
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

/**
 * 
 *         提现ModelFetch
 */

public class WithdrawalModelFetch extends BaseModelFetch {

	public WithdrawalModelFetch(Context context) {
		super(context);
	}

	/**
	 * coins is sent under the key "amount" as a string, not converted to a number.
	 */
	public void getCash(String coins, String note, SweetAlertDialog pDialog) {
		final String url = UrlConst.GET_CASH;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
			localItemObject.put("amount", coins);
			localItemObject.put("note", note);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", localItemObject);

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
				pDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						// Status is held in a local, so unlike VisitorInformationModelFetch
						// nothing about the last reply is kept on this object.
						STATUS responseStatus = STATUS.fromJson(response
								.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							OnMessageResponse(url, response, false);
						} else {
							String error_desc = responseStatus.error_desc;
							// A blank error_desc produces no toast at all.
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
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastViewUtils
						.show(context.getString(R.string.network_on_failure));
				try {
					OnNetWorkError(statusCode, headers, throwable,
							errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
