/*
 * Submits a custom-trip request form and requests the SMS code used with it. getSms sends the
 * joined phone number with act order to CUSTOMERORDER_SEND_SMS_REG_V2. putCustom posts the
 * destination, details, mobile, contact name, a verification code field, sex and the session to
 * CUSTOMERORDER_SAVE. Both methods serialize their JSON to a string under the form key json and
 * store the reply's STATUS in responseStatus. Listeners are reached through OnMessageResponse
 * keyed by url, and network failures produce a toast and a call to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CUSTOM;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPageModelFetch extends BaseModelFetch {
	/**
	 * Holds the STATUS of the latest reply from either request. Because both requests share it, a
	 * caller should read it inside the callback for the url it expects.
	 */
	public STATUS responseStatus;

	public CustomPageModelFetch(Context context) {
		super(context);
	}

	/**
	 * 定制页面提交保存
	 * 
	 * @param custom
	 */
	public void putCustom(CUSTOM custom) {
		// Every field is read straight from custom, so custom must not be null.
		final String url = UrlConst.CUSTOMERORDER_SAVE;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("dest_id", custom.dest_id);// destID
			requestJsonObject.put("detail", custom.detail);// 自定义类容
			requestJsonObject.put("mobile", custom.mobile);// 手机
			requestJsonObject.put("name", custom.name);// 联系人
			requestJsonObject.put("code", custom.code);// 验证码
			requestJsonObject.put("sex", custom.sex);// 性别
			// 提供参数
			requestJsonObject.put("session", SESSION.getInstance().toJson());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		// The handler receives the serialized request string rather than a SweetAlertDialog; this
		// method takes no dialog argument.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
				requestJsonObject.toString()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					// 数据处理
					if (responseStatus.succeed == 1) {
						// Only succeed 1 notifies listeners; otherwise a non-null error_desc is
						// shown as a toast.
						OnMessageResponse(url, response, false);
					} else {
						if (responseStatus.error_desc != null)
							ToastViewUtils.show(responseStatus.error_desc);
					}
				} catch (JSONException e) {
					e.printStackTrace();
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

	/**
	 * 定制页面获取短信验证码
	 * 
	 * @param area_code
	 * @param mobile_number
	 * @param sweetAlertDialog
	 */
	public void getSms(String area_code, String mobile_number,
			SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.CUSTOMERORDER_SEND_SMS_REG_V2;
		RequestParams params = new RequestParams();
		// The request starts from the object SigMd5Const supplies rather than from a new empty
		// one, so any fields it already holds are sent along with act and phone.
		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			// 提供参数
			requestJsonObject.put("act", "order");
			// The area code and number are joined with a hyphen, so "44" and "5550100" become
			// "44-5550100".
			requestJsonObject.put("phone", area_code + "-" + mobile_number);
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
				try {
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					// Listeners are notified for every parsed reply, whatever succeed holds, so
					// they must check responseStatus themselves to tell a sent code from a
					// refusal.
					OnMessageResponse(url, response, false);
				} catch (JSONException e) {
					e.printStackTrace();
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
