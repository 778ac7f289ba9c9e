/*
 * Requests the user's bonus list and bonus redemption, posting the shared SESSION plus
 * call-specific fields as one JSON string in the form field json. getBonusInformational clears
 * bonusList and loads the first page of a given type into it. getBonusInformationalMore appends
 * the next page, whose number depends only on the list size and not on the type. getBonus asks for
 * page 1 of "all" but keeps only paginated, which is the same field the list calls set.
 * redeemBonus stores nothing and passes every verified answer on.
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
import com.lordavex.android.model.BONUS;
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
 * The user's bonuses (代金券) by type ("all", "unused", "used"), page by page, and redeeming a
 * bonus code. bonusList is filled in place, so an adapter built over it sees each page.
 */
public class MyBonusModelFetch extends BaseModelFetch {

    /**
     * Holds the rows of the type last loaded by getBonusInformational, plus any pages appended
     * since then.
     */
    public ArrayList<BONUS> bonusList = new ArrayList<BONUS>();
    /**
     * Null until the first list response.
     */
    public PAGINATED paginated;

    /**
     * The failure handlers read context from the base class for the error text.
     */
    public MyBonusModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取代金券列表的第一页
     */
    public void getBonusInformational(String type, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.MY_BONUS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // A JSONException while building is only printed, and the request is still sent.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // type is sent exactly as given and is not checked here.
            requestJsonObject.put("type", type);
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            // The count of 10 must match the divisor in getBonusInformationalMore.
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog is handed to the response handler; the next-page call passes none.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Nothing is stored unless verify accepts the response.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 updates state; otherwise error_desc is toasted when
                        // present and OnMessageResponse is not called.
                        if (responseStatus.succeed == 1) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only after success, so a failed reload keeps the previous
                            // rows; an answer without data leaves the list empty.
                            bonusList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A non-object element throws, and the catch then skips
                                    // OnMessageResponse, keeping the rows parsed so far.
                                    bonusList.add(BONUS.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called after bonusList and paginated are set.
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
                // Every failure shows the generic network message before being passed on.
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
     * 加载下一页代金券
     */
    public void getBonusInformationalMore(String type) {
        final String url = UrlConst.MY_BONUS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("type", type);
            // Worked numbers: holding 30 bonuses gives ceil(3.0) + 1 = 4; holding 31 gives
            // ceil(3.1) + 1 = 5; holding none gives 1.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(bonusList.size() * 1.0 / 10.0) + 1;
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
                            // Rows are appended, and nothing loaded earlier is removed.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    bonusList.add(BONUS.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // The receiver sees the whole list so far, not just the new page.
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
                // The same network failure message as the first-page call.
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
     * All bonuses, first page: the "mine" tab reads paginated.total as the count.
     */
    public void getBonus() {
        // Same url and request shape as getBonusInformational with type "all".
        final String url = UrlConst.MY_BONUS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("type", "all");
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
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
                            // Only paginated is set and bonusList is left untouched, so on a
                            // shared instance this replaces the paging the list calls stored.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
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
                // A failure here still toasts the network message.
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
     * 兑换代金券. The screen reads data.msg of the answer and shows error_desc itself.
     */
    public void redeemBonus(String bonus_code, SweetAlertDialog sweetAlertDialog) {
        // No pagination is sent, only the session and the code.
        final String url = UrlConst.REDEEM_BONUS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // bonus_code is sent as given, without any check here.
            requestJsonObject.put("bonus_code", bonus_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Unlike the other calls, there is no status check here: whatever passes verify is
                // forwarded.
                if (verify(response)) {
                    try {
                        // A refused code goes to the screen too, which shows its error_desc.
                        OnMessageResponse(url, response, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Network failures are toasted here, even though refusals are left to the screen.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    // The failure reaches the receiver through OnNetWorkError rather than
                    // OnMessageResponse.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
