/*
 * Sends trip itineraries to the server and reads back temporary trips, using the same signed-JSON
 * POST pattern for each of its three requests. saveTrip and updateTrip serialize a list of
 * SetRouteBean destinations into a "dests" array. updateTrip also names the trip and can be
 * repeated with a force flag after the user confirms a server warning. getTempTrips fills a static
 * list shared by all instances and read through the static getTempTrips() accessor. Every
 * successful status ends in OnMessageResponse with the request URL, while failures show either the
 * server's description or a generic network message as a toast.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.SetRouteBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置行程
 */
public class SetRouteModelFetch extends BaseModelFetch {
    /**
     * Static, so trips fetched through one instance are visible from every instance and outlive
     * the instance itself. Only a successful getTempTrips response clears and refills it.
     */
    private static List<SetRouteBean> tempTrips = new ArrayList<SetRouteBean>();
    /**
     * Kept so the callbacks can read string resources and, in updateTrip, build the confirmation
     * dialog.
     */
    private Context context;

    public SetRouteModelFetch(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Destinations are sent in list order, each converted by toJsonObject, and an empty list sends
     * an empty "dests" array. Nothing is stored locally on success.
     */
    public void saveTrip(final List<SetRouteBean> setRouteBeanList, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TOOLS_TRIP_SAVE_TRIP;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        JSONArray destsJA = new JSONArray();
        try {
            for (int i = 0; i < setRouteBeanList.size(); i++) {
                destsJA.put(setRouteBeanList.get(i).toJsonObject());
            }
            requestJsonObject.put("dests", destsJA);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e2) {
            // A conversion failure partway through leaves the earlier destinations in the array
            // and skips both "dests" and the session. The request is still sent.
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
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
     * Asks the server for the temporary trips of tripId. The result is placed in the static
     * tempTrips list rather than returned.
     */
    public void getTempTrips(String tripId, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TOOLS_GET_TEMP_TRIPS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("trip_id", tripId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared before parsing so entries from an earlier trip never mix with
                        // this one. When "data" is absent, the list ends up empty.
                        tempTrips.clear();
                        JSONArray ja = response.optJSONArray("data");
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                tempTrips.add(SetRouteBean.fromJson(ja.optJSONObject(i)));
                            }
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

    /**
     * When isForceUpdate is null, no "force_update" key is sent. The confirm path below calls this
     * method again with 1, reusing the same destinations, trip id and dialog captured as final
     * parameters.
     */
    public void updateTrip(final List<SetRouteBean> setRouteBeanList, final String tripId, final SweetAlertDialog sweetAlertDialog, Integer isForceUpdate) {
        final String url = UrlConst.TOOLS_UPDATE_TRIP;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        JSONArray destsJA = new JSONArray();
        try {
            for (int i = 0; i < setRouteBeanList.size(); i++) {
                destsJA.put(setRouteBeanList.get(i).toJsonObject());
            }
            requestJsonObject.put("dests", destsJA);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("trip_id", tripId);
            // Only a non-null flag is written, so the server sees the key only on forced retries
            // or when a caller passes a value explicitly.
            if (isForceUpdate != null) {
                requestJsonObject.put("force_update", isForceUpdate);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    // Logs the raw status object on every response, whether it succeeded or not.
                    Logger.i("\n\nresponse.optJSONObject(\"status\")=" + response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_code == 70084) {
                        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(context, 5)
                                .setCustomImage(R.drawable.beer1)
                                .setTitleText("小七提示")
                                .setContentText(responseStatus.error_desc + "，确定保存？")
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Retries with force_update set to 1. The dialog can
                                        // appear again only if the server answers 70084 once more.
                                        updateTrip(setRouteBeanList, tripId, sweetAlertDialog, 1);
                                    }
                                });
                        mSweetAlertDialog.show();
                    } else {
                        // Any other failure code shows the server's description as a toast.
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
     * Returns the shared static list itself, so a reference a caller already holds reflects
     * whatever a later getTempTrips response puts in it.
     */
    public static List<SetRouteBean> getTempTrips() {
        return tempTrips;
    }
}
