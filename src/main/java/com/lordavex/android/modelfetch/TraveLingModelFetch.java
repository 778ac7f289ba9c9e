/*
 * Publishes a travel-companion listing and reads the user's booked goods page by page. Every
 * request puts the current SESSION as JSON under "session" and sends the body as the form field
 * "json". After a verified response, responseStatus holds the parsed status, and succeed == 1
 * leads to OnMessageResponse with false. orderGetOrderedGoods clears orderedGoodsList and asks for
 * page 1; orderGetOrderedGoodsLodeMore derives the next page from the list's current size and
 * appends to it. The first must therefore run before the second for the page numbers to line up.
 * Non-success statuses toast the server's description or a fallback message.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.OrderedGoods;
import com.lordavex.android.tool.ReplaceAllStr;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraveLingModelFetch extends BaseModelFetch {

	/**
	 * Shared by both paging methods: the first replaces its contents and the second appends. Its
	 * size also decides which page the second method requests.
	 */
	public List<OrderedGoods> orderedGoodsList = new ArrayList<OrderedGoods>();

	/**
	 * Holds the "paginated" block from the most recent successful paging response of either
	 * method.
	 */
	public PAGINATED paginatedGoods;
	/**
	 * Overwritten on every verified response from any of the three requests, whether or not it
	 * succeeded.
	 */
	public STATUS responseStatus;

	/**
	 * Page size sent with each paging request. It is also the divisor in the load-more page
	 * calculation, so changing it between calls shifts the computed page.
	 */
	public int PAGE_COUNT_GOODS = 5;

	public TraveLingModelFetch(Context context) {
		super(context);
	}

	/**
	 * 发布旅友信息
	 */
	public void addTraveling(String start_time, String end_time, String dest_id, String tag, String description,
			String goods_id, String plan_goods_id, SweetAlertDialog pDialog) {
		final String url = UrlConst.TRAVELING_COMPANION_ADD;

		// The description is passed through ReplaceAllStr.relaceLineStr before it goes into the
		// request body.
		description = ReplaceAllStr.relaceLineStr(description);

		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("start_time", start_time);
			localItemObject.put("end_time", end_time);
			localItemObject.put("dest_id", dest_id);
			localItemObject.put("tag", tag);
			localItemObject.put("description", description);
			localItemObject.put("goods_id", goods_id);
			// plan_goods_id is sent under the key "ordered_goods_id".
			localItemObject.put("ordered_goods_id", plan_goods_id);
			localItemObject.put("start_time", start_time);
			localItemObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The JSONObject itself is handed to params.put here, whereas TabsFragmentLocalModel and
		// TackeALookModelFetch pass its toString().
		params.put("json", localItemObject);
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(url, pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						// Success only notifies listeners; nothing is parsed from the response
						// body into fields.
						if (responseStatus.succeed == 1) {

							OnMessageResponse(url, response, false);
						} else {
							if (responseStatus.error_desc != null) {
								ToastUtils.show(responseStatus.error_desc);
							} else {
								// Used when the server reports failure without an error_desc.
								ToastUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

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

	/**
	 * 从我的订单中获取已预订商品列表
	 */
	public void orderGetOrderedGoods(SweetAlertDialog pDialog) {
		final String url = UrlConst.ORDER_GET_ORDERED_GOODS;
		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();
		// A fresh load always requests the first page at the configured page size.
		pagination.page = 1;
		pagination.count = PAGE_COUNT_GOODS;

		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
			localItemObject.put("pagination", pagination.toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", localItemObject);
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(url, pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							// The list is cleared only on success, so a failed refresh keeps the
							// old entries.
							orderedGoodsList.clear();
							// 已预订商品
							JSONArray dataJA = response.optJSONArray("data");
							for (int i = 0; i < dataJA.length(); i++) {
								OrderedGoods orderedGoods = OrderedGoods.fromJson(dataJA.optJSONObject(i));
								orderedGoodsList.add(orderedGoods);

							}
							// Replaced together with the list before listeners are notified.
							paginatedGoods = PAGINATED.fromJson(response.optJSONObject("paginated"));

							OnMessageResponse(url, response, false);
						} else {
							if (responseStatus.error_desc != null) {
								ToastUtils.show(responseStatus.error_desc);
							} else {
								ToastUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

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

	/**
	 * 从我的订单中加载更多已预订商品
	 */
	public void orderGetOrderedGoodsLodeMore(SweetAlertDialog pDialog) {
		final String url = UrlConst.ORDER_GET_ORDERED_GOODS;
		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();

		// Example with a page size of 5: 10 items give ceil(2.0) = 2, so page 3 is requested. 7
		// items give ceil(1.4) = 2, again page 3. An empty list gives 0, so page 1 is requested.
		int i = (int) Math.ceil(orderedGoodsList.size() * 1.0 / PAGE_COUNT_GOODS);
		pagination.page = i + 1;
		pagination.count = PAGE_COUNT_GOODS;

		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
			localItemObject.put("pagination", pagination.toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", localItemObject);
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(url, pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							// 已预订商品
							JSONArray dataJA = response.optJSONArray("data");
							for (int i = 0; i < dataJA.length(); i++) {
								OrderedGoods orderedGoods = OrderedGoods.fromJson(dataJA.optJSONObject(i));
								// Appends after the existing entries without clearing, so each
								// loaded page extends the list that the next page calculation
								// counts.
								orderedGoodsList.add(orderedGoods);

							}
							// Always overwritten with the block from the latest page.
							paginatedGoods = PAGINATED.fromJson(response.optJSONObject("paginated"));

							OnMessageResponse(url, response, false);
						} else {
							if (responseStatus.error_desc != null) {
								ToastUtils.show(responseStatus.error_desc);
							} else {
								ToastUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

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
