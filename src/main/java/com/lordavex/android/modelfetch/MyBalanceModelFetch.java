/*
 * Fetches the user's balance data from two endpoints and keeps the parsed results in public fields
 * for the caller to read once OnMessageResponse is called. getBalance and getBalanceList post to
 * the same MY_BALANCE url with act "default" or "list". getBalanceNew and getBalanceNewMore post
 * act "account_log" to ACCOUNT_LOG and also refresh surplus_amount. First-page methods clear their
 * list before filling it, and the More methods append a page derived from the list size, so each
 * More call relies on its first-page call having run. Both paged lists write the one paginated
 * field, so it reflects whichever list answered last.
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
import com.lordavex.android.model.ACCOUNT_LOG;
import com.lordavex.android.model.MY_BALANCE_DEFAULT;
import com.lordavex.android.model.MY_BALANCE_LIST_CELL;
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
 * The user's balance (余额): the amount, the account log with the withdrawal and recharge
 * applications, the balance changes page by page, and the unread message count. The three
 * balance reads share one url and differ by "act".
 */
public class MyBalanceModelFetch extends BaseModelFetch {

    /**
     * Null until getBalance answers.
     */
    public MY_BALANCE_DEFAULT balanceDefault;
    /**
     * The amount of the last getBalanceNew answer, as the server formats it.
     */
    public String surplus_amount;
    /**
     * Account log rows: getBalanceNew replaces them and getBalanceNewMore extends them.
     */
    public ArrayList<ACCOUNT_LOG> mAccountLogList = new ArrayList<ACCOUNT_LOG>();
    /**
     * Balance change rows: getBalanceList replaces them and getBalanceListMore extends them.
     */
    public ArrayList<MY_BALANCE_LIST_CELL> balance_list = new ArrayList<MY_BALANCE_LIST_CELL>();
    /**
     * Paging of the last list answer; null until one arrives.
     */
    public PAGINATED paginated;

    /**
     * The failure handlers read context from the base class for the network error text.
     */
    public MyBalanceModelFetch(Context context) {
        super(context);
    }

    /**
     * 我的余额
     */
    public void getBalance() {
        // Shares this url with getBalanceList, so OnMessageResponse receives the same url for both
        // and the receiver cannot tell them apart by url alone.
        final String url = UrlConst.MY_BALANCE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with the fields put
        // so far.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // act selects what the server returns at this url; "default" gives the summary that is
            // parsed into balanceDefault.
            requestJsonObject.put("act", "default");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is handed to this handler, unlike getBalanceNew.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 sets balanceDefault and reaches OnMessageResponse;
                        // otherwise error_desc is toasted if present.
                        if (responseStatus.succeed == 1) {
                            // The whole data object becomes balanceDefault; if data is missing,
                            // optJSONObject gives null and that null is what fromJson receives.
                            balanceDefault = MY_BALANCE_DEFAULT.fromJson(response.optJSONObject("data"));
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
                // The generic network message is shown before the failure is passed on.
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
     * 余额与账户记录, 第一页
     */
    public void getBalanceNew(SweetAlertDialog sweetAlertDialog) {
        // A different url from getBalance, although act is sent here as well.
        final String url = UrlConst.ACCOUNT_LOG;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // act account_log with page 1 of 10; getBalanceNewMore sends the same act and changes
            // only the page.
            requestJsonObject.put("act", "account_log");
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            // The count of 10 must match the divisor in getBalanceNewMore.
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives the whole request as a JSON string in the form field json.
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Nothing is stored unless verify accepts the response.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // In this answer data is an object that holds both surplus_amount and
                            // the account_log array, whereas in the list answers data is the array
                            // itself.
                            surplus_amount = response.optJSONObject("data").optString("surplus_amount");
                            // This overwrites the same paginated field that getBalanceList sets.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONObject("data").optJSONArray("account_log");
                            // Cleared only after a successful answer, so a failed refresh keeps
                            // the old rows; an absent account_log array leaves the list empty.
                            mAccountLogList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A non-object element throws, and the catch then skips
                                    // OnMessageResponse while keeping the rows parsed before it.
                                    mAccountLogList.add(ACCOUNT_LOG.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called only after surplus_amount, paginated and the list are all
                            // set.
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
                // Every failure shows the network message, then is passed on with its status code
                // and any error body.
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
     * 余额与账户记录, 下一页
     */
    public void getBalanceNewMore(SweetAlertDialog sweetAlertDialog) {
        // Takes a dialog, unlike the other next-page call getBalanceListMore.
        final String url = UrlConst.ACCOUNT_LOG;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "account_log");
            // Worked numbers: with 10 rows loaded, ceil(1.0) + 1 = 2; with 13, ceil(1.3) + 1 = 3;
            // with none, page 1.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(mAccountLogList.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog goes to the handler just as in the first-page call.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // surplus_amount is refreshed on every page, so it always follows the
                            // latest answer.
                            surplus_amount = response.optJSONObject("data").optString("surplus_amount");
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONObject("data").optJSONArray("account_log");
                            // Rows are appended after those already loaded, and nothing is cleared
                            // here.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    mAccountLogList.add(ACCOUNT_LOG.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // The receiver sees the whole list so far, not just this page.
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
                // Shows the same generic network message as the first-page call.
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
     * 余额明细, 第一页
     */
    public void getBalanceList(SweetAlertDialog sweetAlertDialog) {
        // Same url as getBalance; only act and pagination differ.
        final String url = UrlConst.MY_BALANCE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // act list returns the rows as the top-level data array, which is not wrapped in an
            // object.
            requestJsonObject.put("act", "list");
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            // Page 1 of 10, the same size that getBalanceListMore divides by.
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Skipped entirely unless verify accepts the response.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // This shares paginated with the account log calls, and the later
                            // answer wins.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only once a successful answer arrives; an answer without
                            // data leaves the list empty.
                            balance_list.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    balance_list.add(MY_BALANCE_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // The url passed here equals getBalance's, so the receiver must know
                            // which call it made.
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
                // A failure toasts the network message and then reaches OnNetWorkError.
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
     * 余额明细, 下一页
     */
    public void getBalanceListMore() {
        final String url = UrlConst.MY_BALANCE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            // Worked numbers: with 20 rows loaded, 2 + 1 = 3; with 21, ceil(2.1) + 1 = 4.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(balance_list.size() * 1.0 / 10.0) + 1;
            // Must stay 10 to match the divisor above.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is handed to this handler.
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
                            // Rows are appended, and nothing already loaded is removed.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    balance_list.add(MY_BALANCE_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called after the append, so the receiver reads the full list.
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
                // The same generic failure message as the other calls.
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
     * 未读消息数; the tab reads "data" as the count.
     */
    public void getMsgUnread_count() {
        // Only the session is sent, with no act and no pagination.
        final String url = UrlConst.MSG_UNREAD_COUNT;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The response must pass verify before anything is reported.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Nothing is stored on this object, so the raw response is the only
                            // place that carries the count.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // A refusal is toasted only when error_desc is present.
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
                // Unlike every other call in this class, a failure here shows no toast and only
                // reaches OnNetWorkError.
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
