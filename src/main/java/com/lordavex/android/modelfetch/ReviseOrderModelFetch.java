/*
 * Drives two actions on one revise-order endpoint: fetchOrderDetail loads an order's detail and
 * paging into the public fields, and stopEdit sends a stop request. Both build a JSON body with an
 * act name, the order id under g_id and the current session, then post it as the single json form
 * field. On succeed == 1 both call OnMessageResponse with the same path. A failed status shows
 * error_desc, and a network failure shows the generic failure string and forwards to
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
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.REVISEORDER_DETAIL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviseOrderModelFetch extends BaseModelFetch {

    /**
     * Set only by fetchOrderDetail on success. It stays null until the first successful detail
     * call and keeps its old value after a failed one.
     */
    public REVISEORDER_DETAIL reviseorder_detail;

    /**
     * Taken from the top-level paginated object, which sits beside data rather than inside it.
     */
    public PAGINATED paginated;

    public ReviseOrderModelFetch(Context context) {
        super(context);
    }

    public void fetchOrderDetail(String revise_order_id, SweetAlertDialog releaseDialog) {
        final String path = UrlConst.REVISE_ORDER;
        String url = path;

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // act selects the operation on the shared REVISE_ORDER path; stopEdit sends a
            // different act to the same url.
            jsonObject.put("act", "detail");
            jsonObject.put("g_id", revise_order_id);
            // The SESSION singleton is serialized at call time, so the body carries whatever
            // session it holds when this method runs.
            jsonObject.put("session", SESSION.getInstance().toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", jsonObject.toString());

        // Unlike the goods and map fetches, this handler is given only the dialog, with no extra
        // string.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(releaseDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));

                        if (status.succeed == 1) {
                            // Both fields are assigned before OnMessageResponse, so they already
                            // hold this answer when it runs.
                            reviseorder_detail = REVISEORDER_DETAIL.fromJson(response.optJSONObject("data"));

                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

                            // Both methods pass the same path here, so this argument alone does
                            // not tell a detail answer from a stop answer.
                            OnMessageResponse(path, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                    JSONObject errorResponse) {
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

    public void stopEdit(String g_order_id, SweetAlertDialog releaseDialog) {
        final String path = UrlConst.REVISE_ORDER;
        String url = path;

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("act", "stop_modidy");
            jsonObject.put("g_id", g_order_id);
            jsonObject.put("session", SESSION.getInstance().toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", jsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(releaseDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response.optJSONObject("status"));

                        // stopEdit stores nothing from the response; success only triggers
                        // OnMessageResponse.
                        if (status.succeed == 1) {
                            OnMessageResponse(path, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                    JSONObject errorResponse) {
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
