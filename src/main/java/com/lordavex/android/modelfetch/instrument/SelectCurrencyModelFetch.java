/*
 * Fetches currency lists from the server through two independent POST requests and keeps the
 * parsed results in two public lists that callers read after being notified. Each request starts
 * from the object supplied by SigMd5Const, adds the current session (and, for the name lookup, the
 * search name), and sends the whole object as a single "json" form field. When the status has
 * succeed equal to 1, the matching list is rebuilt and OnMessageResponse is called with the
 * request URL. Otherwise the server's error text is shown as a toast, and network failures show a
 * generic message and go to OnNetWorkError.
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
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.CurrencyBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取币种
 */
public class SelectCurrencyModelFetch extends BaseModelFetch {
    /**
     * Filled by getCurrencys. It is cleared and refilled only on a successful response, so after a
     * failed call it still holds the previous result.
     */
    public List<CurrencyBean> currencyBeanList = new ArrayList<CurrencyBean>();
    /**
     * Filled by getCurrencyByName and kept apart from currencyBeanList, so a name search never
     * overwrites the full list.
     */
    public List<CurrencyBean> currencyBeanListByName = new ArrayList<CurrencyBean>();

    public SelectCurrencyModelFetch(Context context) {
        super(context);
    }

    /**
     * Requests the full currency list. The dialog is handed to the response handler, unlike
     * getCurrencyByName, which builds its handler without one.
     */
    public void getCurrencys(SweetAlertDialog sSweetAlertDialog) {
        final String url = UrlConst.TOOLS_CURRENCY_GET_CURRENCYS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e2) {
            // If adding the session fails, the request still goes out without it, because the
            // error is only printed.
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        // The call returns at once and the list is filled later in the callback, so callers must
        // wait for OnMessageResponse rather than read currencyBeanList right after this call.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sSweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared before parsing so the list reflects only this response. A
                        // missing "data" array leaves it empty, because the loop's null check
                        // stops it before the first pass.
                        currencyBeanList.clear();
                        JSONArray jsonArrayData = response.optJSONArray("data");
                        for (int i = 0; jsonArrayData != null && i < jsonArrayData.length(); i++) {
                            CurrencyBean bean = CurrencyBean.fromJson(jsonArrayData.optJSONObject(i));
                            currencyBeanList.add(bean);
                        }
                        // Called only after the list is complete, so a listener reacting to this
                        // URL sees every parsed entry.
                        OnMessageResponse(url, response, false);
                    } else {
                        // A failure status without a description ends silently, with no toast and
                        // no OnMessageResponse.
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
                // Network failures show the generic message first and then pass the raw details to
                // OnNetWorkError. A JSONException from that call is only printed.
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
     * Same flow as getCurrencys, with an added "name" field, and the results go to
     * currencyBeanListByName. Each successful response replaces the list, so when searches
     * overlap, the response that arrives last wins.
     */
    public void getCurrencyByName(String name) {
        final String url = UrlConst.TOOLS_CURRENCY_GET_CURRENCYS_BY_NAME;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("name", name);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        currencyBeanListByName.clear();
                        JSONArray jsonArrayData = response.optJSONArray("data");
                        for (int i = 0; jsonArrayData != null && i < jsonArrayData.length(); i++) {
                            CurrencyBean bean = CurrencyBean.fromJson(jsonArrayData.optJSONObject(i));
                            currencyBeanListByName.add(bean);
                        }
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
