/*
 * Loads the exchange order list in pages of ten and keeps the items and the latest paging data for
 * the screen. getOrder asks for page 1 and replaces the list. getOrderMore works out the next page
 * number from how many items are already held, then appends. Both send the session, act list and a
 * PAGINATION object inside one JSON string. Both replace paginated from each successful answer
 * before notifying through OnMessageResponse with the same url. getOrderMore is therefore meant to
 * follow a getOrder whose answer has arrived; before that the list is empty and it asks for page
 * 1.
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
import com.lordavex.android.model.EXCHANGE_ORDER_LIST_ITEM;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's exchange orders (积分兑换订单), page by page. The list is filled in place, so the adapter
 * built over it sees each page.
 */
public class ExchangeOrderListeModelFetch extends BaseModelFetch {

    /**
     * Shared by both requests. A successful first-page answer clears it, and each successful
     * next-page answer appends to it, one item per element of data.
     */
    public ArrayList<EXCHANGE_ORDER_LIST_ITEM> exchange_order_list_items = new ArrayList<EXCHANGE_ORDER_LIST_ITEM>();
    /**
     * Null until the first response.
     */
    public PAGINATED paginated;

    /**
     * The context goes to BaseModelFetch; the failure handlers read the inherited context field
     * for the failure message string.
     */
    public ExchangeOrderListeModelFetch(Context context) {
        super(context);
    }

    /**
     * 兑换订单列表的第一页
     */
    public void getOrder(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.EXCHANGE_ORDER;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            // Page 1 with ten per page; getOrderMore's page arithmetic divides by this same count
            // of 10.
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog is handed to the handler here; getOrderMore builds its handler without one.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // The list is cleared only after the status says success and before
                            // the new items are added, so a refused first-page call keeps the old
                            // list. A JSONException partway through leaves it holding only the
                            // items parsed so far.
                            exchange_order_list_items.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    exchange_order_list_items.add(EXCHANGE_ORDER_LIST_ITEM.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // This is called after the list and paginated are updated, so
                            // listeners read the new page.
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
     * 兑换订单列表的下一页
     */
    public void getOrderMore() {
        final String url = UrlConst.EXCHANGE_ORDER;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            // The 1.0 factor makes the division floating point. With 0 items the request asks for
            // page 1, and with 20 it asks for ceil(2.0)+1 = 3. With 25 it asks for ceil(2.5)+1 =
            // 4, whereas integer division would give 25/10 = 2 and page 3.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(exchange_order_list_items.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is passed for the next page, but failures still show the toast below.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // paginated is replaced by each successful answer, so it always
                            // describes the latest page received.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // A missing data array adds nothing, yet paginated is still replaced
                            // and listeners are still notified.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // Appends after the existing items, unlike getOrder, so the
                                    // list grows by one page per successful answer.
                                    exchange_order_list_items.add(EXCHANGE_ORDER_LIST_ITEM.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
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
                // Network failures leave the list and paginated untouched.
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
