/*
 * Fetches order groups of a chosen type from the ORDER_LIST_NEW_V2 endpoint in pages of 10, and
 * posts cancellations. Each is an asynchronous JSON POST that carries the session. getOrderList
 * replaces order_list_info_groups with page 1, and getOrderListMore appends the next page,
 * computed from the number of groups already held. Both replace medals and paginated with what the
 * latest successful answer carries. Listeners learn of each success through OnMessageResponse. A
 * failed status shows its error_desc as a toast, and a transport failure shows a network toast and
 * is passed to OnNetWorkError.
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
import com.lordavex.android.model.ORDER_LIST_INFO_ITEM_GROUP;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders grouped by package (套票) of one type ("all", "await_pay", ...), page by page, with the
 * medals the user newly earned; and cancelling an order.
 */
public class OrderListNoPayModelFetch extends BaseModelFetch {

    /**
     * Filled in place, so the adapter built over it sees each page.
     */
    public ArrayList<ORDER_LIST_INFO_ITEM_GROUP> order_list_info_groups = new ArrayList<ORDER_LIST_INFO_ITEM_GROUP>();
    /**
     * Null until the first list response.
     */
    public PAGINATED paginated;
    /**
     * The medals of the last list response ("medals"); empty when it has none.
     */
    public ArrayList<ReminderBean> medals = new ArrayList<ReminderBean>();

    public OrderListNoPayModelFetch(Context context) {
        super(context);
    }

    /**
     * 订单列表的第一页
     */
    public void getOrderList(String type, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.ORDER_LIST_NEW_V2;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // A failed put is only printed, and the request still goes out with the fields added
            // so far.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("type", type);
            PAGINATION pagination = new PAGINATION();
            // The first page of 10 groups; the page arithmetic in getOrderListMore relies on this
            // count.
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The caller's dialog goes to the handler here, but not for next-page requests.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Overwritten by every successful list answer, first page or later.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only once the status succeeds, so a rejected reload keeps
                            // the previous groups.
                            order_list_info_groups.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A malformed group throws JSONException. The groups are then
                                    // partly rebuilt, the medals are not touched, and no listener
                                    // is called.
                                    order_list_info_groups.add(ORDER_LIST_INFO_ITEM_GROUP.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Medals are read only after every group has parsed. A bad group
                            // element therefore leaves the medals from the previous answer.
                            JSONArray medalJsonArray = response.optJSONArray("medals");
                            // An absent or empty "medals" array leaves this list empty.
                            medals.clear();
                            if (medalJsonArray != null) {
                                for (int i = 0; i < medalJsonArray.length(); i++) {
                                    medals.add(ReminderBean.fromJson(medalJsonArray.getJSONObject(i)));
                                }
                            }
                            // Listeners are called only after both the groups and the medals are
                            // rebuilt.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // With a failed status and no error_desc, nothing is shown and no
                            // listener is called.
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The generic network message is shown before the base class error hook runs.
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
     * 订单列表的下一页
     */
    public void getOrderListMore(String type) {
        final String url = UrlConst.ORDER_LIST_NEW_V2;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("type", type);
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(order_list_info_groups.size() * 1.0 / 10.0) + 1;
            // Pages count groups, not single orders: with 10 groups held, ceil(1.0) + 1 = 2; with
            // 25, ceil(2.5) + 1 = 4; with none, page 1.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is given for a next-page request.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appends without clearing, so earlier pages stay ahead of this one.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    order_list_info_groups.add(ORDER_LIST_INFO_ITEM_GROUP.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            JSONArray medalJsonArray = response.optJSONArray("medals");
                            // Unlike the groups, the medals are replaced on every page. After
                            // paging they hold only the latest page's medals.
                            medals.clear();
                            if (medalJsonArray != null) {
                                for (int i = 0; i < medalJsonArray.length(); i++) {
                                    medals.add(ReminderBean.fromJson(medalJsonArray.getJSONObject(i)));
                                }
                            }
                            // Listeners see the grown group list, the new paginated block and this
                            // page's medals.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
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
     * 取消订单
     */
    public void orderCancle(String order_id, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.ORDER_CANCLE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // The order id is sent as given, with no null or empty check here.
            requestJsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // A cancellation leaves order_list_info_groups, medals and paginated
                            // unchanged; only the listeners are told.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A network failure during cancellation shows the same generic toast as the list
                // calls.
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
