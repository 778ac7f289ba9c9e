/*
 * Fetches a paged list of charges from the server and keeps the results in this object for callers
 * to read. getChargeList loads page 1 and replaces chargeListBeanList, while getChargeListMore
 * works out the next page from the current list size and appends to it. Both send the session, the
 * pagination and an optional charge_date_str to the same endpoint, so a load-more should follow a
 * successful first-page load with the same date filter. On a successful reply each method updates
 * the list and charge_paginated before calling OnMessageResponse; a network failure shows a toast
 * and goes to OnNetWorkError.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.ChargeListBean;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyChargeModelFetch extends BaseModelFetch {

    /**
     * Page size for both requests; getChargeListMore divides the current list size by it to find
     * the next page, so both methods must send the same value or the computed page will not line
     * up with what is already loaded.
     */
    private int CHARGE_COUNT = 10;
    /**
     * 分页对象
     */
    public PAGINATED charge_paginated;

    /**
     * Result list shared by both methods: the first-page reply clears and refills it and a
     * load-more reply appends to it, so callers read it once OnMessageResponse has been called.
     */
    public List<ChargeListBean> chargeListBeanList = new ArrayList<>();

    public JourneyChargeModelFetch(Context context) {
        super(context);
    }


    /**
     * 消费列表
     *
     * @param charge_date_str 选择的下单时间
     */
    public void getChargeList(String charge_date_str) {
        // Both methods post to this same endpoint and differ only in the page number and in
        // whether the list is cleared.
        final String url = UrlConst.TOOLS_CHARGE_GET_CHARGE_LIST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = CHARGE_COUNT;
        // If any put fails, the exception is only printed and the request is still sent with
        // whatever fields were added before the failure.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination
                    .toJson());
            // The date filter is added only when TextUtil.isEmpty reports it as non-empty;
            // otherwise the request carries no charge_date_str key at all.
            if (!TextUtil.isEmpty(charge_date_str)) {
                requestJsonObject.put("charge_date_str", charge_date_str);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as a single form field named "json" that holds the serialized
        // object.
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject statusJO = response.optJSONObject("status");
                    STATUS responseStatus = STATUS.fromJson(statusJO);

                    // Only succeed == 1 counts as success; any other value shows error_desc when
                    // it is not null and leaves the list, charge_paginated and listeners
                    // untouched.
                    if (responseStatus.succeed == 1) {
                        // Clearing happens inside the success branch, so a rejected or failed
                        // refresh keeps the previously shown items.
                        chargeListBeanList.clear();
                        JSONArray dataJA = response.optJSONArray("data");
                        ChargeListBean chargeListBean;
                        // optJSONArray returns null when "data" is missing or not an array, so
                        // such a reply leaves the list empty rather than throwing.
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                chargeListBean = ChargeListBean.fromJson(dataJA.optJSONObject(i));
                                chargeListBeanList.add(chargeListBean);
                            }
                        }

                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        // Stored before OnMessageResponse so the handler already sees the new
                        // paging state.
                        charge_paginated = PAGINATED.fromJson(paginatedJson);

                        OnMessageResponse(url, response, false);

                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The toast is shown before OnNetWorkError, and neither the list nor
                // charge_paginated is changed.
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
     * @param charge_date_str 选择的下单时间
     */
    public void getChargeListMore(String charge_date_str) {
        final String url = UrlConst.TOOLS_CHARGE_GET_CHARGE_LIST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        PAGINATION pagination = new PAGINATION();
        // Next page from items already held, e.g. 20 items with CHARGE_COUNT 10 gives ceil(2.0) +
        // 1 = page 3; an empty list gives page 1.
        int page = (int) Math.ceil(chargeListBeanList.size() * 1.0 / CHARGE_COUNT) + 1;
        pagination.page = page;
        pagination.count = CHARGE_COUNT;
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination
                    .toJson());
            if (!TextUtil.isEmpty(charge_date_str)) {
                requestJsonObject.put("charge_date_str", charge_date_str);
            }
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

                    // No clear here: the new page's items are appended after the ones already in
                    // the list.
                    if (responseStatus.succeed == 1) {
                        JSONArray dataJA = response.optJSONArray("data");
                        ChargeListBean chargeListBean;
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                chargeListBean = ChargeListBean.fromJson(dataJA.optJSONObject(i));
                                chargeListBeanList.add(chargeListBean);
                            }
                        }

                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        charge_paginated = PAGINATED.fromJson(paginatedJson);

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
                // Same failure path as the first-page request, with the list left as it was.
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
