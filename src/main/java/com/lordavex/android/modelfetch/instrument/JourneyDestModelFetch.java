/*
 * Manages the destinations listed under one trip day through four POST requests: fetch the day's
 * list, add a destination, rename one and delete one. Each request starts from the object returned
 * by SigMd5Const.getInstance().getSigMd5Jo(). It adds the session plus the ids or name it needs,
 * and posts the result as the single form field json. Only getTripDests keeps a result: it
 * rebuilds destBeanList in place from the data array before notifying through OnMessageResponse.
 * The other three methods never touch destBeanList, so the list reflects an add, rename or delete
 * only after getTripDests runs again. Failed statuses become toasts, and transport failures show
 * the network toast and then reach OnNetWorkError.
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
import com.lordavex.android.model.instrument.JourneyDestBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The destinations of one trip day (行程目的地): list, add, rename and delete.
 */
public class JourneyDestModelFetch extends BaseModelFetch {

    /**
     * The destinations of the last getTripDests answer; refilled in place.
     */
    public List<JourneyDestBean> destBeanList = new ArrayList<JourneyDestBean>();

    /**
     * BaseModelFetch keeps the context, and each failure handler in this class reads it to load
     * the network failure string.
     */
    public JourneyDestModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取某天的目的地
     */
    public void getTripDests(String day_id, SweetAlertDialog alertDialog) {
        // Final so that the handler can still pass it to OnMessageResponse once the answer
        // arrives.
        final String url = UrlConst.TOOLS_TRIP_GET_TRIP_DESTS;
        RequestParams params = new RequestParams();
        // The session and day_id are added to whatever this returned object already holds, and all
        // of it goes out together.
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("day_id", day_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // No verify step comes before the status is read, unlike the community actions.
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONArray dataJsonArray = response.optJSONArray("data");
                        // The clear runs before the null check, so a success without a data array
                        // leaves the list empty rather than holding the previous entries.
                        destBeanList.clear();
                        if (dataJsonArray != null) {
                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                // getJSONObject throws if an element is not an object; the catch
                                // then ends the loop, keeps the entries parsed so far in the list
                                // and skips OnMessageResponse.
                                destBeanList.add(JourneyDestBean.fromJson(dataJsonArray.getJSONObject(i)));
                            }
                        }
                        // Listeners are told only after the list is fully rebuilt, so they can
                        // read destBeanList directly.
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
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
     * 给某天添加目的地
     */
    public void saveDest(String day_id, String dest_name, SweetAlertDialog alertDialog) {
        final String url = UrlConst.TOOLS_TRIP_SAVE_DEST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("day_id", day_id);
            // With org.json, putting a null dest_name removes the key instead of sending null; an
            // empty name is sent as given.
            requestJsonObject.put("dest_name", dest_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // The new destination is not added to destBeanList; only the raw response
                        // reaches OnMessageResponse.
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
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
     * 删除目的地
     */
    public void delTripDest(String trip_dest_id) {
        final String url = UrlConst.TOOLS_TRIP_DEL_TRIP_DESTS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // A delete is identified by trip_dest_id alone; no day_id is sent.
            requestJsonObject.put("trip_dest_id", trip_dest_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // No dialog is handed to this handler, unlike getTripDests, saveDest and updateDest.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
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
     * 修改目的地名称
     */
    public void updateDest(String trip_dest_id, String dest_name, SweetAlertDialog alertDialog) {
        // Keys on trip_dest_id like delTripDest and carries the new name like saveDest.
        final String url = UrlConst.TOOLS_UPDATE_TRIP_DEST_NAME;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("trip_dest_id", trip_dest_id);
            requestJsonObject.put("dest_name", dest_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // After a successful rename, destBeanList still holds the old name until
                        // getTripDests runs again.
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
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
