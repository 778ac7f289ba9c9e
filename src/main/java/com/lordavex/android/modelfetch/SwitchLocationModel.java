/*
 * Holds city lists behind a shared instance. getCityData posts to the city list endpoint,
 * optionally flagged is_all, and refills the recommended list in either mode. It sends the
 * normal_city entries into either the "all" lists or the default lists, depending on that flag.
 * Each object list has a string list of cn_name values kept in the same order. Listeners hear
 * through OnMessageResponse after parsing.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CITY;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchLocationModel extends BaseModelFetch {

	private static SwitchLocationModel instance = null;

	/** 热门城市列表 */
	public ArrayList<CITY> recommentCityList = new ArrayList<CITY>();

	/** 已开通的城市列表 */
	public ArrayList<CITY> normalCityList = new ArrayList<CITY>();

	/** 所有城市列表 */
	public ArrayList<CITY> allNormalCityList = new ArrayList<CITY>();

	/**
	 * cn_name of each entry in allNormalCityList, index for index.
	 */
	public ArrayList<String> allNormalCityStringList = new ArrayList<String>();

	/** 已开通的城市列表. String */
	public ArrayList<String> normalCityStringList = new ArrayList<String>();

	public SwitchLocationModel(Context context) {
		super(context);
	}

	/**
	 * Unlike the area-code model there is no seeding, so every list is empty until getCityData
	 * succeeds; only the first call's context is kept.
	 */
	public static SwitchLocationModel getInstance(Context context) {
		//先检查实例是否存在，如果不存在才进入下面的同步块。
		if (instance == null) {
			//同步块，线程安全的创建实例。
			synchronized (SwitchLocationModel.class) {
				//再次检查实例是否存在，如果不存在才真的创建实例。
				if (instance == null) {
					instance = new SwitchLocationModel(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获取城市列表数据
	 */
	public void getCityData() {
		// A null flag selects the default lists and sends no is_all parameter.
		getCityData(null);
	}

	/**
	 * 获取城市列表数据
	 */
	public void getCityData(String isAll) {
		final String url = UrlConst.CITY_LIST;
		RequestParams params = new RequestParams();
		// Any non-null value, even "0" or an empty string, sends is_all=1; the text itself is
		// never read.
		if (isAll != null) {
			params.put("is_all", "1");
		}
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

					// 成功接收
					if (responseStatus.succeed == 1) {

						JSONArray recommendArray = response.optJSONObject("data").optJSONArray("recommend_city");

						// An empty or missing recommend_city array leaves the old recommended list
						// in place.
						if (recommendArray != null && recommendArray.length() > 0) {
							recommentCityList.clear();

							for (int i = 0; i < recommendArray.length(); i++) {
								JSONObject itemObject = recommendArray.getJSONObject(i);
								CITY cityItem = CITY.fromJson(itemObject);
								recommentCityList.add(cityItem);
							}
						}

						JSONArray normalArray = response.optJSONObject("data").optJSONArray("normal_city");

						if (normalArray != null && normalArray.length() > 0) {
							// Only the lists of the chosen mode are cleared, so the default and
							// "all" results coexist after calls in both modes.
							if (isAll != null) {
								allNormalCityList.clear();
								allNormalCityStringList.clear();
							} else {
								normalCityList.clear();
								normalCityStringList.clear();
							}

							for (int i = 0; i < normalArray.length(); i++) {
								JSONObject itemObject = normalArray.getJSONObject(i);
								CITY cityItem = CITY.fromJson(itemObject);

								if (isAll != null) {
									allNormalCityList.add(cityItem);
									allNormalCityStringList.add(cityItem.cn_name);
								} else {
									normalCityList.add(cityItem);
									normalCityStringList.add(cityItem.cn_name);
								}
							}
						}

						// Reached even when both arrays were missing or empty, in which case no
						// list changed.
						OnMessageResponse(url, response,false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						}
					}
				} catch (JSONException e) {
					// A bad element stops the loop after the clear, leaving that mode's lists
					// partly filled and skipping the notification.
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
