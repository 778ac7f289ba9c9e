/*
 * Fetches the days of one trip from the server in pages and keeps them in tripDayBeanList.
 * getTripDayList loads page 1 with a caller-chosen page size, replaces the list and, on success,
 * records that size in TRIP_DAY_COUNT. getTripDayListMore then derives the next page number from
 * the list size and that stored size and appends the results. Both start the request body from the
 * object returned by SigMd5Const, add trip_id, session and pagination, and send it as one "json"
 * form field. Successful replies update the list and TRIP_DAY_PAGINATED before OnMessageResponse
 * is called; network failures show a toast and go to OnNetWorkError.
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
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.TripDayBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyDataModelFetch extends BaseModelFetch {
    /**
     * Trip Day 分页对象
     */
    public PAGINATED TRIP_DAY_PAGINATED;

    /**
     * Shared result list, replaced by the first-page reply and extended by each load-more reply;
     * read it after OnMessageResponse has been called.
     */
    public List<TripDayBean> tripDayBeanList = new ArrayList<>();
    /**
     * Load-more uses this page size; it stays 10 until a successful getTripDayList reply
     * overwrites it with that call's count.
     */
    private int TRIP_DAY_COUNT = 10;//每页加载的数据量

    public JourneyDataModelFetch(Context context) {
        super(context);
    }

    /**
     * 旅程数据列表
     *
     * @param trip_id 行程 id
     */
    public void getTripDayList(String trip_id, SweetAlertDialog alertDialog, final int count) {
        // Both methods post to this endpoint with the same trip_id, and the pagination block is
        // the only part that differs.
        final String url = UrlConst.TOOLS_TRIP_GET_TRIP_DAY_LIST;
        RequestParams params = new RequestParams();
        // The request fields are put onto the object that SigMd5Const.getInstance().getSigMd5Jo()
        // returns, not onto a fresh JSONObject.
        final JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        // The first page uses the caller's count. A successful reply stores it in TRIP_DAY_COUNT
        // so load-more computes its page with the same page size.
        pagination.count = count;
        // A JSONException while building the request is only printed, and the request is still
        // posted.
        try {
            requestJsonObject.put("trip_id", trip_id);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination
                    .toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        // The alertDialog is passed to the response handler's constructor here; the load-more
        // request uses the no-argument handler instead.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject statusJO = response.optJSONObject("status");
                    STATUS responseStatus = STATUS.fromJson(statusJO);

                    // Only succeed == 1 counts as success; otherwise error_desc is shown when
                    // present, and the list, page size and paginated state keep their old values.
                    if (responseStatus.succeed == 1) {
                        // The list is cleared only once the reply has succeeded, so a failed
                        // reload keeps the old days on screen.
                        tripDayBeanList.clear();
                        TRIP_DAY_COUNT = count;
                        JSONArray dataJA = response.optJSONArray("data");
                        TripDayBean tripDayBean;
                        // A missing or non-array "data" field gives null here, which leaves the
                        // list empty.
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                tripDayBean = TripDayBean.fromJson(dataJA.optJSONObject(i));
                                tripDayBeanList.add(tripDayBean);
                            }
                        }

                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        // Set before OnMessageResponse so the handler reads the paginated info
                        // from this reply.
                        TRIP_DAY_PAGINATED = PAGINATED.fromJson(paginatedJson);

                        OnMessageResponse(url, response, false);

                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show( responseStatus.error_desc);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The toast comes before OnNetWorkError, and no shared state is changed on
                // failure.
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
     * 加载更多
     *
     * @param trip_id 行程 id
     */
    public void getTripDayListMore(String trip_id) {
        final String url = UrlConst.TOOLS_TRIP_GET_TRIP_DAY_LIST;
        RequestParams params = new RequestParams();
        final JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        PAGINATION pagination = new PAGINATION();
        // Next page from items already held and the stored page size, e.g. 30 items with
        // TRIP_DAY_COUNT 15 gives ceil(2.0) + 1 = page 3; an empty list gives page 1.
        int page = (int) Math.ceil(tripDayBeanList.size() * 1.0 / TRIP_DAY_COUNT) + 1;
        pagination.page = page;
        pagination.count = TRIP_DAY_COUNT;
        try {
            requestJsonObject.put("trip_id", trip_id);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination
                    .toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject statusJO = response.optJSONObject("status");
                    STATUS responseStatus = STATUS.fromJson(statusJO);

                    // Same success rule as the first page, but the reply is appended without
                    // clearing, so the order follows the order in which pages arrived.
                    if (responseStatus.succeed == 1) {
                        JSONArray dataJA = response.optJSONArray("data");
                        TripDayBean tripDayBean;

                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                tripDayBean = TripDayBean.fromJson(dataJA.optJSONObject(i));
                                tripDayBeanList.add(tripDayBean);
                            }
                        }

                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        // Overwritten by each page's reply, so it describes the most recent page
                        // fetched.
                        TRIP_DAY_PAGINATED = PAGINATED.fromJson(paginatedJson);

                        OnMessageResponse(url, response, false);

                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show( responseStatus.error_desc );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failure handling matches the first-page request and leaves the list as it was.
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
