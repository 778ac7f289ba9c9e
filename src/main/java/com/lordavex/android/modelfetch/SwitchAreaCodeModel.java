/*
 * Keeps calling-code lists. A shared instance created on the first getInstance call is seeded with
 * three fixed recommended codes. getAreaCodeData posts an empty request, and the "data" array in
 * the response replaces the normal list and its parallel display strings before OnMessageResponse
 * is called.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.AREA_CODE;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家代码model
 */
public class SwitchAreaCodeModel extends BaseModelFetch {

	private static SwitchAreaCodeModel instance = null;

	public ArrayList<AREA_CODE> recommentAreaCodeList = new ArrayList<AREA_CODE>(); // 热门国家代码
	public ArrayList<AREA_CODE> normalAreaCodeList = new ArrayList<AREA_CODE>(); //  普通国家代码
	/**
	 * Index i here is the display text for index i of normalAreaCodeList; both are cleared and
	 * filled together.
	 */
	public ArrayList<String> normalAreaCodeStringList = new ArrayList<String>();  // 普通国家代码. 字符串

	/**
	 * Constructing directly skips initData, so such an instance starts with an empty recommended
	 * list.
	 */
	public SwitchAreaCodeModel(Context context) {
		super(context);
	}

	/**
	 * Only the context from the first call is kept; contexts passed later are ignored.
	 */
	public static SwitchAreaCodeModel getInstance(Context context) {
		//先检查实例是否存在，如果不存在才进入下面的同步块。
		if (instance == null) {
			//同步块，线程安全的创建实例。
			synchronized (SwitchAreaCodeModel.class) {
				//再次检查实例是否存在，如果不存在才真的创建实例。
				if (instance == null) {
					instance = new SwitchAreaCodeModel(context);
					instance.initData();
				}
			}
		}

		return instance;
	}

	private void initData() {
		// Cleared first so a repeated call does not duplicate the three entries.
		recommentAreaCodeList.clear();

		recommentAreaCodeList.add(new AREA_CODE("中国", "+86"));
		recommentAreaCodeList.add(new AREA_CODE("香港", "+852"));
		recommentAreaCodeList.add(new AREA_CODE("澳门", "+853"));
	}

	/**
	 * 获取国家列表数据
	 */
	public void getAreaCodeData() {
		final String url = UrlConst.GET_AREA_CODE;
		RequestParams params = new RequestParams();

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

					// 成功接收
					if (responseStatus.succeed == 1) {

						JSONArray dataArray = response.optJSONArray("data");

						// A missing or empty array keeps the previously loaded lists, yet
						// listeners are still notified.
						if (dataArray != null && dataArray.length() > 0) {
							normalAreaCodeList.clear();
							normalAreaCodeStringList.clear();

							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject itemObject = dataArray.getJSONObject(i);
								AREA_CODE item = AREA_CODE.fromJson(itemObject);

								normalAreaCodeList.add(item);
								// Name and code joined with four spaces, e.g. name 中国 and code +86
								// give "中国    +86".
								normalAreaCodeStringList.add(item.name + "    " + item.code);
							}
						}

						OnMessageResponse(url, response,false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						}
					}
				} catch (JSONException e) {
					// A parse error on any element stops the loop after clearing, leaving partial
					// lists and no notification.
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
