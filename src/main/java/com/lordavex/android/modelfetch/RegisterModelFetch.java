/*
 * Registers accounts and requests phone verification codes. register posts name, password, email,
 * type and othername as separate form fields, while getIdentifyingCode and registerNew each send a
 * single "json" field. A successful register or registerNew loads the returned session and user
 * into the SESSION and USER singletons and saves uid and sid in preferences. Later requests that
 * include SESSION depend on that stored data. getIdentifyingCode posts the phone with act
 * "signup", and registerNew takes a phoneCode together with the phone number.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.USER;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModelFetch extends BaseModelFetch {

	/**
	 * This holds the status of the latest verified reply from any of the three requests and is
	 * overwritten each time. Read it right after the callback of the request you care about.
	 */
	public STATUS responseStatus;

	public RegisterModelFetch(Context context) {
		super(context);
	}

	public void register(String name, String password, String email, String type, String othername,SweetAlertDialog progressDialog) {

		final String url = UrlConst.SIGNUP;

		RequestParams params = new RequestParams();

		// These fields go out as plain form parameters, with no JSON wrapper and no session.
		params.put("name", name);
		params.put("password", password);
		params.put("email", email);
		params.put("type", type);
		params.put("othername", othername);
		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler(progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							JSONObject data =response.optJSONObject("data");
							
							// The singletons are filled first so that uid and sid can be read from
							// SESSION and persisted. Listeners told by OnMessageResponse then find
							// the new session already in place.
							SESSION.getInstance().fromJson(data.optJSONObject("session"));
							USER.getInstance().fromJson(data.optJSONObject("user"));
							
							PreferencesUtils.putString("uid",SESSION.getInstance().uid);
							PreferencesUtils.putString("sid",SESSION.getInstance().sid);

							OnMessageResponse(url, response,false);
						} else {
							String error_desc = responseStatus.error_desc;
							if (!StringUtils.isBlank(error_desc)) {
								ToastUtils.show(error_desc);
							}
						}
					} catch (Exception e) {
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

	public void getIdentifyingCode(String phone,SweetAlertDialog progressDialog) {

		final String url = UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2;

		RequestParams params = new RequestParams();
		// The body starts from the object SigMd5Const returns, with phone and act "signup" added,
		// so it carries whatever fields that object already holds.
		JSONObject localItemObject = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			localItemObject.put("phone", phone);
			localItemObject.put("act", "signup");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		params.put("json", localItemObject);

		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler(progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));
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
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable,JSONObject errorResponse) {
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

	/**
	 * Creates an account tied to a phone number and the code sent to it. The body carries type,
	 * othername, phone, phoneCode, password, email and name, with no session.
	 */
	public void registerNew(String type, String othername,String phone,String phoneCode,String password,String email,String name,SweetAlertDialog progressDialog) {

		final String url = UrlConst.REGISTER_ACCOUMT_BY_PHONE;

		RequestParams params = new RequestParams();

		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("type", type);
			localItemObject.put("othername", othername);
			localItemObject.put("phone", phone);
			localItemObject.put("phoneCode", phoneCode);
			localItemObject.put("password", password);
			localItemObject.put("email", email);
			localItemObject.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", localItemObject);
		
		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler(progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							JSONObject data =response.optJSONObject("data");
							
							// As in register, the new session and user replace the singletons'
							// data, and uid and sid are persisted before the callback.
							SESSION.getInstance().fromJson(data.optJSONObject("session"));
							USER.getInstance().fromJson(data.optJSONObject("user"));
							
							PreferencesUtils.putString("uid",SESSION.getInstance().uid);
							PreferencesUtils.putString("sid",SESSION.getInstance().sid);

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
