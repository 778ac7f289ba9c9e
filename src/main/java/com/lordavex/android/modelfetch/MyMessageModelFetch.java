/*
 * Fetches the signed-in user's message list from the server page by page, and posts a new message
 * against an order. getMessageList requests page 1 and refills message_list, while
 * getMessageListMore works out the next page number from how many items message_list already holds
 * and appends to it, so it depends on an earlier load. Each request wraps the current SESSION in a
 * JSON object sent as the single "json" form field. A response is parsed only when verify accepts
 * it and its status has succeed equal to 1. Success goes to OnMessageResponse, a server error
 * shows error_desc as a toast, and a network failure shows a generic toast and goes to
 * OnNetWorkError.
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
import com.lordavex.android.model.MY_MESSAGE;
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

public class MyMessageModelFetch extends BaseModelFetch {

    /**
     * Shared by both list calls: the first-page load clears and refills it, the load-more call
     * appends to it, and its size sets the next page number.
     */
    public ArrayList<MY_MESSAGE> message_list = new ArrayList<MY_MESSAGE>();
    /**
     * Paging info from the latest successful list response; either list call overwrites it.
     */
    public PAGINATED paginated;

    /**
     * Page size sent with every list request, and the divisor that turns the list size back into a
     * page number.
     */
    private int PAGE_COUNT = 10;
    public MyMessageModelFetch(Context context) {
        super(context);
    }

    /**
     * Loads page 1 and hands the dialog to the response handler, unlike the load-more call, which
     * passes none.
     */
    public void getMessageList(SweetAlertDialog pDialog) {

        final String url = UrlConst.MY_MESSAGE;
        final RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();

        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = PAGE_COUNT;

        // A JSONException here is only printed, so the request is still sent with whatever keys
        // were added before it.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // The list is cleared only when the server returned at least one item.
                            // An empty or missing data array keeps the previous entries, and
                            // OnMessageResponse is still called.
                            if (dataJsonArray != null && dataJsonArray.length() > 0) {
                                message_list.clear();

                                JSONObject messageJsonObject;
                                MY_MESSAGE message_list_Item;
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // getJSONObject throws if an element is not an object. The
                                    // catch below then ends the loop with the list partly filled
                                    // and no OnMessageResponse call.
                                    messageJsonObject = dataJsonArray.getJSONObject(i);
                                    message_list_Item = MY_MESSAGE.fromJson(messageJsonObject);
                                    message_list.add(message_list_Item);
                                }
                            }
                            OnMessageResponse(url, response, false);
                        } else {
                            // A failed status without error_desc ends with no message to the user.
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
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
                // Every network failure shows the same string resource, then passes the raw
                // status, headers, error and body on to OnNetWorkError.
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
     * Asks for the page after those already loaded. With 0 items it asks for page ceil(0/10)+1 =
     * 1, and with 20 items for ceil(2.0)+1 = 3.
     */
    public void getMessageListMore() {

        final String url = UrlConst.MY_MESSAGE;
        final RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();

        PAGINATION pagination = new PAGINATION();
        pagination.page = (int) Math.ceil(message_list.size() * 1.0 / PAGE_COUNT) + 1;
        pagination.count = PAGE_COUNT;

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is passed here, so this request runs without the progress dialog the other two
        // calls hand in.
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
                            // Items are appended to what is already loaded. OnMessageResponse is
                            // called only when this page held at least one item, so an empty page
                            // gives no success callback.
                            if (dataJsonArray != null && dataJsonArray.length() > 0) {
                                JSONObject messageJsonObject;

                                MY_MESSAGE message_list_Item;
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    messageJsonObject = dataJsonArray.getJSONObject(i);
                                    message_list_Item = MY_MESSAGE.fromJson(messageJsonObject);
                                    message_list.add(message_list_Item);
                                }
                                OnMessageResponse(url, response, false);
                            }
                        } else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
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
     * Posts msg_content of type msg_type for order_id to the order-info endpoint, with the "act"
     * value "add_message" choosing the action; message_list is left unchanged.
     */
    public void updateMessage(int order_id, String msg_content, int msg_type, SweetAlertDialog pDialog) {

        final String url = UrlConst.ORDER_INFO;
        final RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();

        PAGINATION pagination = new PAGINATION();
        pagination.page = (int) Math.ceil(message_list.size() * 1.0 / PAGE_COUNT) + 1;
        pagination.count = PAGE_COUNT;

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "add_message");
            requestJsonObject.put("order_id", order_id);
            requestJsonObject.put("msg_content", msg_content);
            requestJsonObject.put("msg_type", msg_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // On success the raw response is handed on without further parsing.
                        if (responseStatus.succeed == 1) {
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
