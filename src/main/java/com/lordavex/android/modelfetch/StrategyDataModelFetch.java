/*
 * Requests one strategy detail record. The optional destination and topic ids and the current
 * session are packed into a JSON object and sent as the single form field "json". A response whose
 * status has succeed == 1 is parsed into detail, and then OnMessageResponse is called. A failed
 * status only shows a toast. A network failure shows a toast and calls OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;
import android.text.TextUtils;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.STRATEGY_DETAIL;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyDataModelFetch extends BaseModelFetch {

	public STRATEGY_DETAIL detail;
	public STATUS responseStatus;

	public StrategyDataModelFetch(Context context) {
		super(context);
	}

	/**
	 * 获取攻略和游记详情
	 * @param dialog
	 * @param dest_id
	 * @param topic_id
	 */
	public void getStrategyDetail(SweetAlertDialog dialog, String dest_id, String topic_id) {
		final String url = UrlConst.STRATEGY_GETSTRATEGYDETAIL;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();

		try {
			// Empty or null ids are left out of the request rather than sent as empty strings;
			// both can be absent, leaving only the session.
			if(!TextUtils.isEmpty(dest_id)){
				requestJsonObject.put("dest_id", dest_id);
			}

			if(!TextUtils.isEmpty(topic_id)){
				requestJsonObject.put("topic_id", topic_id);
			}

			requestJsonObject.put("session",SESSION.getInstance().toJson());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(dialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					// This local STATUS hides the responseStatus field, so this callback never
					// updates the field.
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

					// 成功接收
					if (responseStatus.succeed == 1) {

						JSONObject dataJsonObject = response.optJSONObject("data");

						// If the response has no "data" object, detail keeps whatever an earlier
						// call stored, yet OnMessageResponse below still fires.
						if (dataJsonObject != null) {
							detail = STRATEGY_DETAIL.fromJson(dataJsonObject);
						}

						OnMessageResponse(url, response,false);
					} else {
						// When the server reports failure without error_desc, nothing is shown and
						// listeners are not notified.
						if(responseStatus.error_desc != null){
							ToastViewUtils.show(responseStatus.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);

				// 系统提示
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
