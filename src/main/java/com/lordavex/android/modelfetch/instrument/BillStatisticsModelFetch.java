/*
 * Fetches data for charge statistics: the destinations a user can filter by, and an analysis
 * result for a time range and chosen destinations. Each method posts a JSON body as the form field
 * json. When the status has succeed equal to 1, it stores the parsed data in a public field and
 * then calls OnMessageResponse with the url. A failed status shows error_desc as a toast if there
 * is one, and a network failure shows a generic toast and calls OnNetWorkError. The two requests
 * share no state, so they can run in any order.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.AnglysisBean;
import com.lordavex.android.model.instrument.ChargeDests;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流水统计
 */
public class BillStatisticsModelFetch extends BaseModelFetch {

    /**
     * Destination choices, with an added first entry that stands for all destinations; rebuilt on
     * each successful getChargeDests.
     */
    public List<ChargeDests> chargeDestsList = new ArrayList<>();

    /**
     * Latest analysis result; null before the first success and replaced by each later one.
     */
    public AnglysisBean anglysisBean;

    public BillStatisticsModelFetch(Context context) {
        super(context);
    }


    /**
     * 获取目的地统计，列表首项固定为"全部"
     *
     * @param start_time 查询开始时间
     * @param end_time   查询结束时间
     */
    public void getChargeDests(String start_time, String end_time) {
        final String url = UrlConst.TOOLS_CHARGE_GET_CHARGE_DESTS;

        RequestParams params = new RequestParams();

        // Starts from the object SigMd5Const returns and adds the session and the optional range
        // to it.
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // The range is sent only when both ends are non-empty, so with one end missing neither
            // is sent. getChargeAnalysis differs: it adds each end on its own.
            if (!TextUtil.isEmpty(start_time) && !TextUtil.isEmpty(end_time)) {
                requestJsonObject.put("start_time", start_time);
                requestJsonObject.put("end_time", end_time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());


        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Clearing waits for a successful status, so a failed call leaves the old
                        // list in place.
                        chargeDestsList.clear();
                        // The placeholder has only dest_name set, so server entry i ends up at
                        // list index i + 1. For example, three entries from the server give a list
                        // of four.
                        ChargeDests destAll = new ChargeDests();
                        destAll.dest_name = "全部";
                        chargeDestsList.add(destAll);

                        JSONArray dataJA = response.optJSONArray("data");
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                ChargeDests chargeDests = ChargeDests.fromJson(dataJA.optJSONObject(i));
                                chargeDestsList.add(chargeDests);
                            }
                        }
                        // The list, placeholder included, is complete before listeners are called.
                        OnMessageResponse(url, response, false);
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
     * 获取流水统计结果
     *
     * @param start_time 查询开始时间
     * @param end_time   查询结束时间
     * @param dest_ids   目的地ID列表，为空时不传
     */
    public void getChargeAnalysis(String start_time, String end_time, List<String> dest_ids) {
        final String url = UrlConst.TOOLS_CHARGE_GET_CHARGE_ANGLYSIS;

        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // Each bound is added on its own when non-empty, so a start time with no end time is
            // still sent.
            if (!TextUtil.isEmpty(start_time))
                requestJsonObject.put("start_time", start_time);
            if (!TextUtil.isEmpty(end_time))
                requestJsonObject.put("end_time", end_time);

            // dest_ids is left out for null or empty lists, so the request then carries no
            // destination filter.
            if (dest_ids != null && dest_ids.size() > 0) {
                JSONArray destIdsJA = new JSONArray();
                for (int i = 0; i < dest_ids.size(); i++) {
                    destIdsJA.put(dest_ids.get(i));
                }
                requestJsonObject.put("dest_ids", destIdsJA);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());


        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {

                        JSONObject dataJO = response.optJSONObject("data");
                        // Set before OnMessageResponse so listeners read the new result; a failed
                        // status keeps the previous one.
                        anglysisBean = AnglysisBean.fromJson(dataJO);

                        OnMessageResponse(url, response, false);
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
