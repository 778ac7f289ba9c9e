/*
 * Loads four kinds of order lists from the server, keyed by a type string: "refund_list",
 * "complain_list", "unsubscribe_list" and "revise_list", each mapped to its own endpoint and its
 * own public list. getOrder fetches the first page and replaces the list. getOrderMore works out
 * the next page from the list's current size and appends to it, so it relies on the list holding
 * only rows these two methods added. Both post a form field "json" carrying the session, the
 * pagination and act "list". On a succeed status they fill the list and the shared paginated
 * field, then call OnMessageResponse with the endpoint url. Other statuses show their error text
 * as a toast, and transport failures show a network toast and go to OnNetWorkError.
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
import com.lordavex.android.model.OPT_ORDER;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.REFUND_ORDER;
import com.lordavex.android.model.REVISEORDER;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.UNSUBSCRIBE_ORDER;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListTypeModelFetch extends BaseModelFetch {
    /**
     * Each list is written only by the success callbacks for its own type: getOrder clears and
     * refills it, and getOrderMore appends to it. Its size also decides which page getOrderMore
     * asks for next.
     */
    public ArrayList<REFUND_ORDER> refund_order_list = new ArrayList<>();
    public ArrayList<OPT_ORDER> opt_order_list = new ArrayList<>();
    public ArrayList<UNSUBSCRIBE_ORDER> unsubscribe_order_list = new ArrayList<>();
    public ArrayList<REVISEORDER> revise_order_list = new ArrayList<>();
    /**
     * Shared by all four types, so whichever response arrived last overwrites it. It may therefore
     * describe a different type's page than the list being read. It stays null until the first
     * successful response.
     */
    public PAGINATED paginated;
    /**
     * Rows requested per page; both methods send it as pagination.count.
     */
    private int PAGE_COUNT = 10;

    public OrderListTypeModelFetch(Context context) {
        super(context);
    }

    /* 获取异常订单列表*/
    public void getOrder(String type, SweetAlertDialog alertDialog) {
        // Always requests page 1 and replaces the matching list with the rows that come back. An
        // unrecognised type returns before any request, so no callback fires.
        String url = "";
        // Each known type picks an endpoint constant here. The same type string is matched again
        // inside the callback to choose which list to fill, so the two switches must list the same
        // cases.
        switch (type) {
            case "refund_list":
                url = UrlConst.REFUND_ORDER;
                break;
            case "complain_list":
                url = UrlConst.OPI_ORDER;
                break;

            case "unsubscribe_list":
                url = UrlConst.T_ORDER;
                break;
            case "revise_list":
                url = UrlConst.REVISE_ORDER;
                break;
            default:

                return;
        }

        RequestParams params = new RequestParams();

        // The chosen endpoint is copied into a final local so the anonymous handler can pass it to
        // OnMessageResponse; url itself is reassigned in the switch and so cannot be captured.
        final String requestUrl = url;
        JSONObject requestJsonObject = new JSONObject();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = PAGE_COUNT;

        // If a put throws, the exception is only printed. The request still goes out with whatever
        // keys were added before the failure.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
            requestJsonObject.put("act", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());

        // Unlike getOrderMore, this passes alertDialog into the response handler's constructor.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Only a response that passes verify is parsed; otherwise no list, no paginated
                // value and no callback changes.
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                        // succeed must be exactly 1. Any other value takes the error branch, which
                        // shows a toast only when error_desc is set and otherwise stays silent.
                        if (status.succeed == 1) {

                            // A type that reached this point already matched one of the four cases
                            // above, because unknown types returned before the request.
                            switch (type) {
                                case "refund_list":
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray refund_data = response.optJSONArray("data");
                                    // The list is cleared first, so an empty or missing "data"
                                    // array leaves it empty instead of keeping earlier items.
                                    refund_order_list.clear();
                                    if (refund_data != null && refund_data.length() > 0) {
                                        for (int i = 0; i < refund_data.length(); i++) {
                                            // getJSONObject throws if an element is not an object.
                                            // The catch below then ends the loop, leaving the list
                                            // with the rows parsed so far, with paginated already
                                            // replaced and with OnMessageResponse skipped.
                                            JSONObject order_list_json = refund_data.getJSONObject(i);
                                            REFUND_ORDER order_list_Item = REFUND_ORDER.fromJson(order_list_json);
                                            refund_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                                case "complain_list":
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray opt_data = response.optJSONArray("data");
                                    opt_order_list.clear();
                                    if (opt_data != null && opt_data.length() > 0) {
                                        for (int i = 0; i < opt_data.length(); i++) {
                                            JSONObject order_list_json = opt_data.getJSONObject(i);
                                            OPT_ORDER order_list_Item = OPT_ORDER.fromJson(order_list_json);
                                            opt_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                                case "unsubscribe_list":
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray unsubscribe_data = response.optJSONArray("data");
                                    unsubscribe_order_list.clear();
                                    if (unsubscribe_data != null && unsubscribe_data.length() > 0) {
                                        for (int i = 0; i < unsubscribe_data.length(); i++) {
                                            JSONObject order_list_json = unsubscribe_data.getJSONObject(i);
                                            UNSUBSCRIBE_ORDER order_list_Item = UNSUBSCRIBE_ORDER.fromJson(order_list_json);
                                            unsubscribe_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                                case "revise_list":
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray revise_data = response.optJSONArray("data");
                                    revise_order_list.clear();
                                    if (revise_data != null && revise_data.length() > 0) {
                                        for (int i = 0; i < revise_data.length(); i++) {
                                            JSONObject order_list_json = revise_data.getJSONObject(i);
                                            REVISEORDER order_list_Item = REVISEORDER.fromJson(order_list_json);
                                            revise_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                            }

                            // Runs only after the list and paginated have been updated, so code
                            // reached from here sees the new rows.
                            OnMessageResponse(requestUrl, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The network toast is shown first, for every failure status and error body,
                // before OnNetWorkError is called.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* 获取异常订单列表*/
    public void getOrderMore(String type) {
        String url = "";
        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        final PAGINATION pagination = new PAGINATION();

        switch (type) {
            case "refund_list":
                url = UrlConst.REFUND_ORDER;
                // The next page is one past the pages already held, counted in tens. 0 rows give
                // page 1, 10 rows give ceil(1.0)+1 = 2, and 20 give 3. A partial last page rounds
                // up, so 15 rows give ceil(1.5)+1 = 3.
                pagination.page = (int) Math.ceil(refund_order_list.size() * 1.0 / 10) + 1;
                break;
            case "complain_list":
                url = UrlConst.OPI_ORDER;
                pagination.page = (int) Math.ceil(opt_order_list.size() * 1.0 / 10) + 1;
                break;
            case "unsubscribe_list":
                url = UrlConst.T_ORDER;
                pagination.page = (int) Math.ceil(unsubscribe_order_list.size() * 1.0 / 10) + 1;
                break;
            case "revise_list":
                url = UrlConst.REVISE_ORDER;
                pagination.page = (int) Math.ceil(revise_order_list.size() * 1.0 / 10) + 1;
                break;
            default:

                return;
        }
        // Set after the switch, so an unknown type returns before any pagination is filled in.
        pagination.count = PAGE_COUNT;
        final String requestUrl = url;
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
            requestJsonObject.put("act", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());

        // No dialog is passed to this handler, unlike the one in getOrder.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                        if (status.succeed == 1) {

                            // 加载更多时追加到已有列表
                            switch (type) {
                                case "refund_list":
                                    // The new rows go after the existing ones. The list size read
                                    // when the request was built decided which page this is, so
                                    // rows added from anywhere else would shift the page number
                                    // for the next call.
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray refund_data = response.optJSONArray("data");
                                    if (refund_data != null && refund_data.length() > 0) {
                                        for (int i = 0; i < refund_data.length(); i++) {
                                            // As in getOrder, a non-object element throws. The
                                            // catch stops the loop with the earlier rows of this
                                            // page already appended and skips OnMessageResponse.
                                            JSONObject order_list_json = refund_data.getJSONObject(i);
                                            REFUND_ORDER order_list_Item = REFUND_ORDER.fromJson(order_list_json);
                                            refund_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                                case "complain_list":
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray opt_data = response.optJSONArray("data");
                                    if (opt_data != null && opt_data.length() > 0) {
                                        for (int i = 0; i < opt_data.length(); i++) {
                                            JSONObject order_list_json = opt_data.getJSONObject(i);
                                            OPT_ORDER order_list_Item = OPT_ORDER.fromJson(order_list_json);
                                            opt_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                                case "unsubscribe_list":
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray unsubscribe_data = response.optJSONArray("data");
                                    if (unsubscribe_data != null && unsubscribe_data.length() > 0) {
                                        for (int i = 0; i < unsubscribe_data.length(); i++) {
                                            JSONObject order_list_json = unsubscribe_data.getJSONObject(i);
                                            UNSUBSCRIBE_ORDER order_list_Item = UNSUBSCRIBE_ORDER.fromJson(order_list_json);
                                            unsubscribe_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                                case "revise_list":
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    JSONArray revise_data = response.optJSONArray("data");
                                    if (revise_data != null && revise_data.length() > 0) {
                                        for (int i = 0; i < revise_data.length(); i++) {
                                            JSONObject order_list_json = revise_data.getJSONObject(i);
                                            REVISEORDER order_list_Item = REVISEORDER.fromJson(order_list_json);
                                            revise_order_list.add(order_list_Item);
                                        }
                                    }
                                    break;
                            }

                            // Called with the endpoint url after appending, so the caller can tell
                            // which list type changed only from that url.
                            OnMessageResponse(requestUrl, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failure handling matches getOrder: a network toast, then OnNetWorkError, with
                // any JSONException from it only printed.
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
