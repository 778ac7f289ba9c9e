/*
 * Fetches the travel fund summary, its change lists of type "all", "in" and "out", and the
 * exchange goods list, keeping the parsed results in public fields. Every request posts one JSON
 * string that always holds the current session, sent as the form field "json". Each list has a
 * first-page call, which asks for page 1 of 10 and replaces the list, and a next-page call, which
 * works out the page from the list's size and appends; so the first-page call must come before any
 * next-page call on the same list. On a successful status each handler fills its field before
 * calling OnMessageResponse with the url and raw response. A failed status shows the server's
 * error_desc, and a network failure shows a generic toast and calls OnNetWorkError.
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
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.TRAVEL_FUND_DEFAULT;
import com.lordavex.android.model.TRAVEL_FUND_GOODS_LIST;
import com.lordavex.android.model.TRAVEL_FUND_LIST_CELL;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The travel fund (旅游基金): the summary, the changes (all, income, spending) page by page, and
 * the goods that can be exchanged for it. Each list is filled in place.
 */
public class TravelFundModelFetch extends BaseModelFetch {

    /**
     * Null until the summary answers.
     */
    public TRAVEL_FUND_DEFAULT travel_fund_default;
    /**
     * Changes of type "all". getTravelFundAllList clears and refills it from page 1, and
     * getTravelFundAllListMore appends to it. Its size is the only thing that decides which page
     * the next-page call asks for.
     */
    public ArrayList<TRAVEL_FUND_LIST_CELL> travelFundAllList = new ArrayList<TRAVEL_FUND_LIST_CELL>();
    /**
     * Changes of type "in", kept by getTravelFundAddList and getTravelFundAddListMore with the
     * same replace-then-append rules as travelFundAllList.
     */
    public ArrayList<TRAVEL_FUND_LIST_CELL> travelFundAddList = new ArrayList<TRAVEL_FUND_LIST_CELL>();
    /**
     * Changes of type "out", kept by getTravelFundCutList and getTravelFundCutListMore with the
     * same replace-then-append rules.
     */
    public ArrayList<TRAVEL_FUND_LIST_CELL> travelFundCutList = new ArrayList<TRAVEL_FUND_LIST_CELL>();
    /**
     * Exchange goods from getFundGoods and getFundGoodsMore. The list keeps no record of the type
     * it was loaded with, and getFundGoodsMore counts its size whatever type it is given.
     */
    public ArrayList<TRAVEL_FUND_GOODS_LIST> travelFundGoodsList = new ArrayList<TRAVEL_FUND_GOODS_LIST>();
    /**
     * Paging of the last list answer; null until one arrives.
     */
    public PAGINATED paginated;

    public TravelFundModelFetch(Context context) {
        super(context);
    }

    /**
     * 旅游基金概况 (总额, 可用, 不可用, 累计收入); "data" is an object, unlike the list pages.
     */
    public void getTravelFund() {
        // The summary shares its address with the three change lists; only the "act" value
        // "default" makes the server answer with the summary.
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "default");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The handler is built without a dialog. getTravelFundDefault sends the same request and
        // handles the answer the same way, but gives the handler the caller's dialog.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Only a response that verify accepts is read; otherwise neither the field nor any
                // callback is touched.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // The summary is stored before OnMessageResponse runs, so code reached
                            // from it can read travel_fund_default. If "data" is missing,
                            // optJSONObject passes null to fromJson.
                            travel_fund_default = TRAVEL_FUND_DEFAULT.fromJson(response.optJSONObject("data"));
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
                // Every failure first shows the generic network message, then passes the details
                // on to OnNetWorkError.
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
     * 旅游基金概况, with a progress dialog
     */
    public void getTravelFundDefault(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "default");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The caller's dialog goes to the handler's constructor; it is the only difference from
        // getTravelFund.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Replaces any earlier summary only after a successful status; a
                            // failed reload keeps the previous object.
                            travel_fund_default = TRAVEL_FUND_DEFAULT.fromJson(response.optJSONObject("data"));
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
     * 旅游基金明细 (全部), 第一页
     */
    public void getTravelFundAllList(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            requestJsonObject.put("type", "all");
            // Page 1 with a count of 10 sets the page size that getTravelFundAllListMore assumes
            // when it works out its next page from the list size.
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog is passed to the handler here; the matching next-page call builds its handler
        // without one.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // paginated is shared by all four lists, so it holds the paging of
                            // whichever list call answered last, not necessarily this list's.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // The list is cleared only after a successful status, so a rejected or
                            // failed reload keeps the old rows. An answer without a "data" array
                            // still leaves the list empty, because clearing comes before the null
                            // check.
                            travelFundAllList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // getJSONObject throws if an element is not an object. The
                                    // catch below then ends the loop, keeping the rows already
                                    // added and skipping OnMessageResponse.
                                    travelFundAllList.add(TRAVEL_FUND_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called only after the list has been refilled, so code reached from
                            // it sees the new rows.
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
                // The generic network toast shows whatever the status code; the list keeps its old
                // rows.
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
     * 旅游基金明细 (全部), 下一页
     */
    public void getTravelFundAllListMore() {
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            requestJsonObject.put("type", "all");
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(travelFundAllList.size() * 1.0 / 10.0) + 1;
            // Example: with 20 rows loaded, 20 / 10 = 2.0 and ceil gives 2, so page 3 is asked
            // for. With an empty list the result is page 1, the same page the first-page call asks
            // for.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is shown for a next-page load; the handler is built without one.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Overwrites the shared paging even though only this list changed.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // No clear here: new rows are added after those already loaded. The
                            // list grows only when this answer arrives, so the page for a later
                            // call is worked out from its size at that moment.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // Each row is parsed and added in the server's order, so the
                                    // list keeps page order as long as pages arrive in sequence.
                                    travelFundAllList.add(TRAVEL_FUND_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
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
                // A failed next-page load leaves the list as it was, so the same page is asked for
                // again next time.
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
     * 旅游基金明细 (收入), 第一页
     */
    public void getTravelFundAddList(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            // "in" selects income changes at the same address and with the same paging as the
            // "all" list.
            requestJsonObject.put("type", "in");
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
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
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Same clearing rule as the "all" list: only after success, and before
                            // the null check on "data".
                            travelFundAddList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A non-object element throws JSONException, which stops the
                                    // fill part-way and skips OnMessageResponse.
                                    travelFundAddList.add(TRAVEL_FUND_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 旅游基金明细 (收入), 下一页
     */
    public void getTravelFundAddListMore() {
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            requestJsonObject.put("type", "in");
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(travelFundAddList.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // Built without a dialog, like the other change-list next-page calls.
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
                            // A missing "data" array adds nothing but still reaches
                            // OnMessageResponse with the new paging.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    travelFundAddList.add(TRAVEL_FUND_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 旅游基金明细 (支出), 第一页
     */
    public void getTravelFundCutList(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            // "out" selects spending changes; apart from this value the request matches the "all"
            // and "in" first-page calls.
            requestJsonObject.put("type", "out");
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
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
                            // The shared paging now describes the spending list until another list
                            // call answers.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only on a successful status, so a rejected reload keeps the
                            // spending rows already shown.
                            travelFundCutList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    travelFundCutList.add(TRAVEL_FUND_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 旅游基金明细 (支出), 下一页
     */
    public void getTravelFundCutListMore() {
        final String url = UrlConst.TRAVEL_FUND;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "list");
            requestJsonObject.put("type", "out");
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(travelFundCutList.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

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
                            // Appends without clearing; a parse error part-way keeps the rows
                            // added so far and skips OnMessageResponse.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    travelFundCutList.add(TRAVEL_FUND_LIST_CELL.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 基金商城商品, 第一页
     */
    public void getFundGoods(String type, SweetAlertDialog sweetAlertDialog) {
        // The goods list uses its own address; the caller's type is sent as it is and no "act" key
        // is set.
        final String url = UrlConst.EXCHANGE_GOODS_LIST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("type", type);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // Page 1 of 10 again, matching the size getFundGoodsMore assumes.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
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
                            // The goods call also writes the shared paging field, so after this it
                            // no longer describes any change list.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared after a successful status only, then refilled with
                            // TRAVEL_FUND_GOODS_LIST rows.
                            travelFundGoodsList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A non-object element throws JSONException, which ends the
                                    // loop with the rows so far and skips OnMessageResponse.
                                    travelFundGoodsList.add(TRAVEL_FUND_GOODS_LIST.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 基金商城商品, 下一页
     */
    public void getFundGoodsMore(String type, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.EXCHANGE_GOODS_LIST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("type", type);
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(travelFundGoodsList.size() * 1.0 / 10.0) + 1;
            // Example: with 10 goods loaded, ceil(1.0) is 1, so page 2 is asked for; an empty list
            // gives page 1.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // Unlike the change-list next-page calls, this one hands the caller's dialog to the
        // handler.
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
                            // Rows are appended after the loaded ones; a missing "data" array adds
                            // none but still calls OnMessageResponse.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    travelFundGoodsList.add(TRAVEL_FUND_GOODS_LIST.fromJson(dataJsonArray.getJSONObject(i)));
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
                // The generic network toast shows before OnNetWorkError, and the goods already
                // loaded stay in the list.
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
