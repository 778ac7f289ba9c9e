/*
 * Asks the currency endpoint to convert one unit of a chosen source currency into a list of target
 * currencies. transferCurrency starts its body from the SigMd5Const object, adds the session, the
 * source id, the amount and the target ids, and posts it as the json form field. A reply whose
 * succeed is 1 goes to OnMessageResponse with the url as first argument. Other statuses toast
 * error_desc when present, and network failures toast a generic message before OnNetWorkError. The
 * class keeps no fields, so results reach callers only through OnMessageResponse.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.CurrencyCache;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangRateModelFetch extends BaseModelFetch {

	public ExchangRateModelFetch(Context context) {
		super(context);
	}

	/**
	 * 货币换算
	 * 
	 * @param currencyBean
	 *            选中兑换货币
	 * @param currencyList
	 *            兑换相应货币
	 */
	public void transferCurrency(final CurrencyCache currencyBean, List<CurrencyCache> currencyList) {
		final String url = UrlConst.TOOLS_CURRENCY_TRANSFER_CURRENCY;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			// currencyBean and currencyList must be non-null, because a NullPointerException here
			// is not caught by the JSONException handler.
			requestJsonObject.put("sid", currencyBean.getCurId());
			requestJsonObject.put("amount", "1");

			JSONArray tidsJA = new JSONArray();

			// Target ids go into tids in list order, and an empty list sends an empty array.
			for (int i = 0; i < currencyList.size(); i++) {
				tidsJA.put(currencyList.get(i).getCurId());
			}
			requestJsonObject.put("tids", tidsJA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
					if (response_status.succeed == 1) {
						// 成功

						OnMessageResponse(url, response, false);
					} else {
						// 失败
						if (response_status.error_desc != null) {
							ToastViewUtils.show(response_status.error_desc);

						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			};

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
