/*
 * Serves three requests that share this object's lists. getDest reads the destination tab list
 * from the handler's cache callback and again from the network. Each time it rebuilds the static
 * destArrayList and copies it into the STRATEGY_DEST_LIST singleton. getSearchHint fetches page 1
 * of places matching a name and replaces searchPlaceList. fetchPreSearchMore works out the next
 * page from the list's current size and appends to it, so it relies on getSearchHint having filled
 * the first page. Each path calls OnMessageResponse only when parsing succeeds.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.STRATEGY_DEST;
import com.lordavex.android.model.STRATEGY_DEST_LIST;
import com.lordavex.android.model.STRATEGY_SEARCH_PLACE;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyDestModelFetch extends BaseModelFetch {

	public STATUS responseStatus;
	/**
	 * Static, so every instance reads and rewrites the same list; resolveDEST clears it only when
	 * a non-empty array arrives.
	 */
	public static LinkedList<STRATEGY_DEST> destArrayList = new LinkedList<STRATEGY_DEST>();
	public PAGINATED paginated;
	public ArrayList<STRATEGY_SEARCH_PLACE> searchPlaceList = new ArrayList<STRATEGY_SEARCH_PLACE>();

	/**
	 * Page size, used both as the requested count and as the divisor when fetchPreSearchMore
	 * derives the next page number.
	 */
	public int PAGE_COUNT = 10;

	public StrategyDestModelFetch(Context context) {
		super(context);
	}

	/**
	 * 获取目的地列表
	 * @param dialog
	 */
	public void getDest(SweetAlertDialog dialog) {
		final String url = UrlConst.STRATEGY_TAB;

		AsyncHttpClientUtil.postNew(url,  new JsonHttpResponseHandler(url, dialog) {

			@Override
			public void onCache(boolean isHas, boolean hasNew, String cacheData) {
				super.onCache(isHas, hasNew, cacheData);

				// Nothing is parsed unless the cache holds data. A cached success notifies
				// listeners, and a network success notifies them again, so one getDest call can
				// produce two notifications.
				if (isHas) {
					try {
						JSONObject response = new JSONObject(cacheData);
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));

						// 成功接收
						if (responseStatus.succeed == 1) {
							if (resolveDEST(response,true)) {
								OnMessageResponse(url, response,true);
							}
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					responseStatus = STATUS.fromJson(response.optJSONObject("status"));

					// 成功接收
					if (responseStatus.succeed == 1) {
						if (resolveDEST(response,true)) {
							OnMessageResponse(url, response,true);
						}
					} else {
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

	/**
	 * Returns false only when "data" is missing or not an array, which suppresses
	 * OnMessageResponse. An empty array returns true but leaves both lists as they were. An
	 * element that fails to parse is skipped while the loop goes on. isCache is passed through to
	 * STRATEGY_DEST.fromJson for each element.
	 */
	private boolean resolveDEST(JSONObject response,boolean isCache){
		JSONArray data = response.optJSONArray("data");

		if (data == null) {
			return false;
		}

		if (data.length() > 0) {
			STRATEGY_DEST category = null;

			destArrayList.clear();

			for (int i = 0; i < data.length(); i++) {
				try {
					JSONObject categoryObject = data.getJSONObject(i);
					category = STRATEGY_DEST.fromJson(categoryObject,isCache);
					destArrayList.add(category);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The singleton is cleared before the copy so it ends up holding exactly the entries
			// just parsed.
			STRATEGY_DEST_LIST.getInstance().clear();
			STRATEGY_DEST_LIST.getInstance().destArrayList.addAll(destArrayList);
		}

		return true;
	}


	/**
	 * Always asks for page 1 with PAGE_COUNT items. It has no failure override, so a network error
	 * produces no toast or OnNetWorkError call from here.
	 */
	public void getSearchHint(final String dest_name) {
		final String url = UrlConst.STRATEGY_SEARCH;
		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = PAGE_COUNT;

		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("dest_name", dest_name);
			requestJsonObject.put("pagination", pagination.toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					responseStatus = STATUS.fromJson(response.optJSONObject("status"));

					// 成功接收
					if (responseStatus.succeed == 1) {

						paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

						// getJSONArray throws when "data" is absent, jumping to the catch before
						// searchPlaceList is cleared, so old results stay and no notification is
						// sent; the null check below therefore never fails.
						JSONArray data = response.getJSONArray("data");

						// Cleared right before filling, so an element that fails to parse mid-loop
						// leaves a partial list and skips OnMessageResponse.
						searchPlaceList.clear();

						if (data != null) {
							for (int i = 0; i < data.length(); i++) {
								STRATEGY_SEARCH_PLACE item = STRATEGY_SEARCH_PLACE.fromJson(data.getJSONObject(i));
								searchPlaceList.add(item);
							}
						}

						OnMessageResponse(url, response,false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						} else {
							// Unlike the other requests, a failure without error_desc still shows
							// a generic message.
							ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	public void fetchPreSearchMore(final String dest_name) {
		final String url = UrlConst.STRATEGY_SEARCH;
		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();
		// Next page is the number of pages already held plus one: 10 items gives ceil(1.0)+1 = 2,
		// 15 items gives ceil(1.5)+1 = 3, and an empty list gives 1.
		pagination.page = (int) Math.ceil(searchPlaceList.size() * 1.0/ PAGE_COUNT) + 1;
		pagination.count = PAGE_COUNT;

		JSONObject requestJsonObject = new JSONObject();

		try {

			requestJsonObject.put("dest_name", dest_name);
			requestJsonObject.put("pagination", pagination.toJson());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(requestJsonObject.toString()) {


			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					// Local STATUS, so unlike getDest and getSearchHint this callback leaves the
					// responseStatus field unchanged.
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

					// 成功接收
					if (responseStatus.succeed == 1) {

						paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

						JSONArray data = response.getJSONArray("data");

						if (data != null) {
							for (int i = 0; i < data.length(); i++) {
								STRATEGY_SEARCH_PLACE item = STRATEGY_SEARCH_PLACE.fromJson(data.getJSONObject(i));
								// Appended without clearing, so results accumulate across pages
								// after those from getSearchHint.
								searchPlaceList.add(item);
							}
						}

						OnMessageResponse(url, response,false);
					} else {
						if (responseStatus.error_desc != null) {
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
