/*
 * Loads a paged list of items related to one message id from STRATEGY_GET_RELATED_STRATEGYS. Each
 * request carries msg_id, the session and pagination. getRelatedStrategys fetches page 1 and
 * replaces strategyRelatedBeanList. getRelatedStrategysMore derives the next page from the list
 * size and appends. paginatedStrategy is refreshed on every success, and OnMessageResponse is
 * called only after both fields are updated.
 */
package com.lordavex.android.modelfetch.shequ;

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
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.StrategyRelatedBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联攻略列表
 * 
 */
public class StrategyRelatedListModerFetch extends BaseModelFetch {

	/**
	 * Holds every page loaded for the current msg_id: cleared on a first-page load and extended by
	 * each load-more.
	 */
	public List<StrategyRelatedBean> strategyRelatedBeanList = new ArrayList<StrategyRelatedBean>();
	/**
	 * Replaced from the "paginated" object of each successful response.
	 */
	public PAGINATED paginatedStrategy;

	/**
	 * Page size for both requests and the divisor in the next-page calculation.
	 */
	public int strategyCount = 10;

	public StrategyRelatedListModerFetch(Context context) {
		super(context);
	}

	/**
	 * 关联攻略列表获取接口(默认10条)
	 * 
	 */
	public void getRelatedStrategys(int msg_id, SweetAlertDialog progressDialog) {
		final String url = UrlConst.STRATEGY_GET_RELATED_STRATEGYS;
		RequestParams params = new RequestParams();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = strategyCount;

		JSONObject jo = new JSONObject();
		try {
			jo.put("msg_id", msg_id);
			// The session is read from the SESSION singleton at call time, so it reflects whatever
			// session is current when the request is built.
			jo.put("session", SESSION.getInstance().toJson());
			jo.put("pagination", pagination.toJson());
		} catch (JSONException e1) {
			// A failed put is only printed, and the request is still sent with whatever fields
			// were added before it.
			e1.printStackTrace();
		}
		params.put("json", jo.toString());
		AsyncHttpClientUtil.postNew(url, params,
				new JsonHttpResponseHandler(jo.toString(), progressDialog) {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							STATUS status = STATUS.fromJson(response.optJSONObject("status"));
							if (status.succeed == 1) {
								// Clearing only on success means a failed refresh leaves the
								// previous msg_id's items in place.
								strategyRelatedBeanList.clear();

								JSONArray dataJA = response.optJSONArray("data");
								for (int i = 0; i < dataJA.length(); i++) {
									StrategyRelatedBean strategyRelatedBean = StrategyRelatedBean.fromJson(dataJA.optJSONObject(i));
									strategyRelatedBeanList.add(strategyRelatedBean);
								}

								JSONObject paginatedJson = response.optJSONObject("paginated");
								paginatedStrategy = PAGINATED.fromJson(paginatedJson);

								// Runs after the list and paginatedStrategy are set, so callers
								// can read both here.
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
						ToastViewUtils.show(context.getString(R.string.network_on_failure));
						try {
							OnNetWorkError(statusCode, headers, throwable, errorResponse);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}

	/**
	 * 关联攻略列表查询更多接口
	 * 
	 */
	public void getRelatedStrategysMore(int msg_id) {
		final String url = UrlConst.STRATEGY_GET_RELATED_STRATEGYS;
		RequestParams params = new RequestParams();
		PAGINATION pagination = new PAGINATION();
		// Next page = ceil(held / strategyCount) + 1, e.g. 20 items with a count of 10 gives
		// ceil(2.0)+1 = 3, and 0 items gives 1. The msg_id passed here must match the one used for
		// the first page, because the held items are counted regardless of which message they came
		// from.
		pagination.page = (int) Math.ceil((strategyRelatedBeanList.size() * 1.0) / strategyCount) + 1;
		pagination.count = strategyCount;

		JSONObject jo = new JSONObject();
		try {
			jo.put("msg_id", msg_id);
			jo.put("session", SESSION.getInstance().toJson());
			jo.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", jo.toString());
		AsyncHttpClientUtil.postNew(url, params,
				new JsonHttpResponseHandler(jo.toString()) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							STATUS status = STATUS.fromJson(response.optJSONObject("status"));
							if (status.succeed == 1) {
								// Appends without clearing, extending the items already loaded.
								JSONArray dataJA = response.optJSONArray("data");
								for (int i = 0; i < dataJA.length(); i++) {
									StrategyRelatedBean strategyRelatedBean = StrategyRelatedBean.fromJson(dataJA.optJSONObject(i));
									strategyRelatedBeanList.add(strategyRelatedBean);
								}

								JSONObject paginatedJson = response.optJSONObject("paginated");
								paginatedStrategy = PAGINATED.fromJson(paginatedJson);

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
						// On failure the list and paginatedStrategy keep their previous values.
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
