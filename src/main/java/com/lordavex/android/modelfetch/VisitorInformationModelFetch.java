/*
 * Posts the current session to the server to fetch the user's saved visitor list, or posts a new
 * visitor's details to add one. Both methods wrap their fields in one JSON object under the "json"
 * parameter and handle the reply asynchronously. If verify accepts the reply and status.succeed is
 * 1, the fetch refills the list and either method calls OnMessageResponse with its URL, so a
 * listener can tell which request finished. Otherwise the server's error text is toasted.
 * responseStatus and mVisitorInformationList are shared by both methods and are written from the
 * callbacks.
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
import com.lordavex.android.model.VisitorInformationModel;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         常用访客信息ModelFetch
 * 
 */

public class VisitorInformationModelFetch extends BaseModelFetch {

	/**
	 * Status of the most recent reply from either method; stays null until a reply that passes
	 * verify arrives.
	 */
	public STATUS responseStatus;
	/**
	 * Replaced on each successful fetch; addVisitorInformation never touches it, so it shows a
	 * newly added visitor only after another fetch.
	 */
	public ArrayList<VisitorInformationModel> mVisitorInformationList = new ArrayList<VisitorInformationModel>();

	public VisitorInformationModelFetch(Context context) {
		super(context);
	}

	/**
	 * Fetches the visitor list; the session is the only field sent, and the dialog is handed to
	 * the response handler.
	 */
	public void getTopVisitorList(SweetAlertDialog pDialog) {
		final String url = UrlConst.VISITOR_INFORMATION;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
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
						responseStatus = STATUS.fromJson(response
								.optJSONObject("status"));
						// Only succeed == 1 counts as success; any other value takes the error
						// branch.
						if (responseStatus.succeed == 1) {

							// Clearing before the loop keeps a repeated fetch from doubling the
							// entries.
							mVisitorInformationList.clear();

							JSONArray item = response.optJSONArray("data");
							for (int i = 0; i < item.length(); i++) {
								mVisitorInformationList
										.add(VisitorInformationModel
												.fromJson(item.getJSONObject(i)));
							}

							// Called after the list is filled, so listeners read the complete
							// result.
							OnMessageResponse(url, response, false);
						} else {
							String error_desc = responseStatus.error_desc;
							// A blank error_desc shows nothing, so a failure reply without text
							// gives no feedback here.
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
				// Transport failures show a fixed message first, then go on to OnNetWorkError.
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

	/**
	 * Adds a visitor; every field, isDefault included, is sent as the string given, with no format
	 * check made here.
	 */
	public void addVisitorInformation(String cnName, String enName,
			String passportNo, String birthday, String sex, String isDefault,
			SweetAlertDialog pDialog) {
		final String url = UrlConst.VISITOR_INFORMATION_ADD;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
			localItemObject.put("cnName", cnName);
			localItemObject.put("enName", enName);
			localItemObject.put("passportNo", passportNo);
			localItemObject.put("birthday", birthday);
			localItemObject.put("sex", sex);
			localItemObject.put("isDefault", isDefault);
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
						responseStatus = STATUS.fromJson(response
								.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							// Success only notifies; the reply's data is not parsed into any
							// field.
							OnMessageResponse(url, response, false);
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
