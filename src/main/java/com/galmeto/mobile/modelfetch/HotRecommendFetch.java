/*
 * Fetches the hot-recommendation block from the server and keeps it in hot_recommend for
 * listeners. The request sends no parameters and uses AQuery's file cache. The cache key is the
 * URL followed by the text of an unfilled JSON object, and its lifetime comes from
 * QzFrameworkConst.expire.
 */
package com.galmeto.mobile.modelfetch;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.modelfetch.BaseModel;
import com.galmeto.QzFramework.net.QzCallback;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.Const.QzFrameworkConst;
import com.galmeto.mobile.model.HOTRECOMMEND;
import com.galmeto.mobile.model.STATUS;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotRecommendFetch extends  BaseModel {
	/**
	 * Starts as a fresh object, so readers never see null before the first reply; it is replaced
	 * only by a successful reply that has a data object.
	 */
	public HOTRECOMMEND hot_recommend = new HOTRECOMMEND();

	public HotRecommendFetch(Context context) {
		super(context);
	}

	public void fetchHotRecommend() {
		String url = ProtocolConst.HOT_RECOMMEND;
		QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				HotRecommendFetch.this.callback(url, jo, status);
				if (jo == null) {
					return;
				}
				try {
					STATUS responseStatus = STATUS.fromJson(jo
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						JSONObject dataJSONObject = jo.optJSONObject("data");
						if (dataJSONObject != null) {
							hot_recommend = HOTRECOMMEND.fromJson(dataJSONObject);
							// Listeners are called only on success with data; failure statuses and
							// JSONExceptions end silently after the base callback.
							HotRecommendFetch.this.OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
				}
			}
		};
		JSONObject requestJsonObject = new JSONObject();
		Map<String, String> params = new HashMap<String, String>();
		cb.url(url).type(JSONObject.class).params(params);
		
		String fileCacheUrl = url + requestJsonObject.toString();
		// The second chain turns on file caching, so a cached reply younger than the expire value
		// can be served instead of a network call.
		cb.type(JSONObject.class).url(url).fileCacheUrl(fileCacheUrl).fileCache(true).expire(QzFrameworkConst.expire);

		aq.ajax(cb);
	}

}
