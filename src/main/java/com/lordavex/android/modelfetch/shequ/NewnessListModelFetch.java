/*
 * Loads a paged list of posts from GET_XQ_ARTICLES and keeps the items in newnessListBeanList and
 * the server's page info in paginatedNewness. getXQArticles requests page 1 with a given count and
 * replaces the list. Both style methods are thin entry points into it. getXQArticlesMore works out
 * the next page from how many items are already held and appends the results. Each success path
 * calls OnMessageResponse after the fields are updated, and failures show a toast and go to
 * OnNetWorkError.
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
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.NewnessListBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜事列表
 * 
 */
public class NewnessListModelFetch extends BaseModelFetch {

	/**
	 * Holds every page loaded so far: cleared by a first-page load and extended by each load-more.
	 */
	public List<NewnessListBean> newnessListBeanList = new ArrayList<NewnessListBean>();
	/**
	 * Replaced from the "paginated" object of the latest successful response of either kind.
	 */
	public PAGINATED paginatedNewness;
	/**
	 * Page size for the default load and for the next-page calculation in getXQArticlesMore.
	 */
	public int newnessCount = 10;

	public NewnessListModelFetch(Context context) {
		super(context);
	}

	/**
	 * 新鲜事预览查询接口(指定条数)
	 */
	public void getXQArticlesStyle(int strategyNum,
			SweetAlertDialog progressDialog) {
		// Loads page 1 with the caller's count instead of newnessCount.
		getXQArticles(strategyNum, progressDialog);
	}

	/**
	 * 新鲜事列表获取接口(默认10条)
	 */
	public void getXqArticlesStyle(SweetAlertDialog progressDialog) {
		// Loads page 1 with newnessCount items.
		getXQArticles(newnessCount, progressDialog);
	}

	/**
	 * 新鲜事列表获取接口(第一页,指定条数)
	 */
	public void getXQArticles(int count, SweetAlertDialog progressDialog) {
		final String url = UrlConst.GET_XQ_ARTICLES;
		RequestParams params = new RequestParams();
		PAGINATION pagination = new PAGINATION();
		// Always page 1, which is why the success path clears the list before filling it.
		pagination.page = 1;
		pagination.count = count;

		JSONObject jo = new JSONObject();
		try {
			jo.put("pagination", pagination.toJson());
		} catch (JSONException e1) {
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
								// Clearing here makes a first-page load a full refresh rather than
								// an append.
								newnessListBeanList.clear();

								JSONArray dataJA = response.optJSONArray("data");
								for (int i = 0; i < dataJA.length(); i++) {
									NewnessListBean newnessListBean = NewnessListBean.fromJson(dataJA.optJSONObject(i));
									newnessListBeanList.add(newnessListBean);
								}

								JSONObject paginatedJson = response.optJSONObject("paginated");
								paginatedNewness=PAGINATED.fromJson(paginatedJson);
								// Called after both the list and paginatedNewness are updated.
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
	 * 新鲜事列表查询更多接口
	 * 
	 */
	public void getXQArticlesMore() {
		final String url = UrlConst.GET_XQ_ARTICLES;
		RequestParams params = new RequestParams();
		PAGINATION pagination = new PAGINATION();
		// The next page is the number of full or partial pages already held plus one, e.g. 0 items
		// gives page 1, 10 items gives ceil(1.0)+1 = 2, and 15 items gives ceil(1.5)+1 = 3. This
		// assumes earlier loads used pages of newnessCount. After getXQArticles(5), 5 items give
		// page 2 of size 10, which starts at item 11.
		pagination.page = (int) Math.ceil((newnessListBeanList.size() * 1.0) / newnessCount) + 1;
		pagination.count = newnessCount;

		JSONObject jo = new JSONObject();
		try {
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

								// No clear on this path: new items are appended after the ones
								// already held.
								JSONArray dataJA = response.optJSONArray("data");
								for (int i = 0; i < dataJA.length(); i++) {
									NewnessListBean newnessListBean = NewnessListBean.fromJson(dataJA.optJSONObject(i));
									newnessListBeanList.add(newnessListBean);
								}

								JSONObject paginatedJson = response.optJSONObject("paginated");
								paginatedNewness=PAGINATED.fromJson(paginatedJson);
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
						// On failure the list and paginatedNewness keep their previous values.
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
