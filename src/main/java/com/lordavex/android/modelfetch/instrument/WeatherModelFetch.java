/*
 * Fetches the weather list for one destination. queryWeather builds a JSON body that holds the
 * session and dest_id and posts it asynchronously. On a success status it rebuilds weatherBeanList
 * from the response's data array and then calls the inherited OnMessageResponse. A failing status
 * with an error_desc shows that text as a toast, and a transport failure shows the network-failure
 * toast and goes to OnNetWorkError.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.WeatherBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气
 * 
 */
public class WeatherModelFetch extends BaseModelFetch {

	/**
	 * Shared with callers and rewritten only by a successful response, so it keeps its old
	 * contents when a request fails or the status is not 1.
	 */
	public List<WeatherBean> weatherBeanList = new ArrayList<WeatherBean>();

	public WeatherModelFetch(Context context) {
		super(context);
	}

	/**
	 * 获取不同目的地天气接口
	 */
	public void queryWeather(final String dest_id, SweetAlertDialog pd) {
		final String url = UrlConst.TOOLS_WEATHER_GET_WEATHER;
		RequestParams params = new RequestParams();
		// The body starts from the object SigMd5Const returns and gets session and dest_id added.
		// If a put throws, the exception is only printed and the request is still sent without the
		// remaining fields.
		JSONObject jo = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			jo.put("session", SESSION.getInstance().toJson());
			jo.put("dest_id", dest_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", jo.toString());
		AsyncHttpClientUtil.postNew(url, params,
				new JsonHttpResponseHandler(pd) {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							STATUS status = STATUS.fromJson(response.optJSONObject("status"));
							if (status.succeed == 1) {
								// Cleared only after a success status, so a refresh replaces the
								// previous destination's entries instead of appending to them.
								weatherBeanList.clear();
								JSONArray dataJA = response.optJSONArray("data");
								// A response without a data array leaves the list empty and still
								// reaches OnMessageResponse.
								if(null!=dataJA){
									for (int i = 0; i < dataJA.length(); i++) {
										WeatherBean bean = WeatherBean.fromJson(dataJA.optJSONObject(i));
										weatherBeanList.add(bean);
									}
								}
								// Runs after the list is rebuilt, so anything reacting to this
								// call already sees the new weatherBeanList.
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
						// The toast is shown before OnNetWorkError, and the list is not touched on
						// this path.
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
