/*
 * Loads a trip's preview from the server page by page and posts two trip actions, all with one
 * request shape. Each request starts from the object SigMd5Const returns, gets the session,
 * trip_id and any extra fields, and is sent as the single form parameter "json". viewTrip fetches
 * page 1 and replaces previewBeanList. viewTripMore works out the next page from that list's size
 * and appends to it, so the first-page call has to run before any next-page call. On each success
 * the shared fields are updated first, and then OnMessageResponse is called with the request url,
 * which is how a listener tells the four calls apart.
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
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.JourneyPreviewBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The preview of a trip (行程预览): its days page by page, its share link, and whether the day's
 * spending is shown to others.
 */
public class JourneyPreviewModelFetch extends BaseModelFetch {

    /**
     * The days loaded so far; filled in place.
     */
    public List<JourneyPreviewBean> previewBeanList = new ArrayList<JourneyPreviewBean>();
    /**
     * Null until the first answer.
     */
    public PAGINATED VIEW_TRIP_PAGINATED;
    /**
     * Page size for both page calls; viewTripMore divides the list size by it, so changing it also
     * changes which page number is asked for next.
     */
    private int VIEW_TRIP_COUNT = 10;

    public JourneyPreviewModelFetch(Context context) {
        super(context);
    }

    /**
     * 预览行程, 第一页
     */
    public void viewTrip(String trip_id, SweetAlertDialog pDialog) {
        final String url = UrlConst.TOOLS_TRIP_VIEW_TRIP;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        // If any put throws, the trace is printed and the request still goes out with the fields
        // added before the failure.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("trip_id", trip_id);
            PAGINATION pagination = new PAGINATION();
            // Always page 1, so this call starts the list over rather than continuing it.
            pagination.page = 1;
            pagination.count = VIEW_TRIP_COUNT;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as one string under the form key "json".
        params.put("json", requestJsonObject.toString());

        // pDialog is handed to the handler only here; the next-page call builds its handler
        // without one.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Only succeed equal to 1 counts as success; any other value leaves the list
                    // and the paging as they were.
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        VIEW_TRIP_PAGINATED = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        JSONArray dataJsonArray = response.optJSONArray("data");
                        // Cleared only once an answer has succeeded, so a failed or rejected
                        // first-page request keeps the days held before; a missing data array
                        // leaves the list empty.
                        previewBeanList.clear();
                        if (dataJsonArray != null) {
                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                // If one item is not an object, getJSONObject throws: the items
                                // before it stay in the list and OnMessageResponse is not called.
                                previewBeanList.add(JourneyPreviewBean.fromJson(dataJsonArray.getJSONObject(i)));
                            }
                        }
                        // Called after the list and paging are set, so the listener reads them up
                        // to date; every call in this class passes false as the last argument.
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
                // The failure toast comes before OnNetWorkError, whatever the status code.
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
     * 预览行程, 下一页
     */
    public void viewTripMore(String trip_id) {
        final String url = UrlConst.TOOLS_TRIP_VIEW_TRIP;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("trip_id", trip_id);
            // With no days held the count gives page 1, the same page viewTrip asks for; a part
            // page rounds up, so 15 days give ceil(1.5) + 1 = 3.
            PAGINATION pagination = new PAGINATION();
            // The page after the days held, e.g. 20 days give page 3.
            pagination.page = (int) Math.ceil(previewBeanList.size() * 1.0 / VIEW_TRIP_COUNT) + 1;
            pagination.count = VIEW_TRIP_COUNT;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // Built without a dialog, unlike the handler in viewTrip.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        VIEW_TRIP_PAGINATED = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        JSONArray dataJsonArray = response.optJSONArray("data");
                        // Appends without clearing, so each page lands after the ones before it,
                        // and the page number of the next call rises with the list.
                        if (dataJsonArray != null) {
                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                previewBeanList.add(JourneyPreviewBean.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 获取行程分享url. The screen reads data.share_url, icon, title and content.
     */
    public void getTripShareUrl(String trip_id) {
        // Keeps no result in a field: the listener has to read the share data from the response
        // passed to OnMessageResponse.
        final String url = UrlConst.TOOLS_TRIP_GET_TRIP_SHARE_URL;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("trip_id", trip_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Success changes no state here; OnMessageResponse with this url is the
                        // only sign of it.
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
     * Shows (1) or hides (0) the spending of the trip's days to others.
     */
    public void showCharge(int show_today_charge, String trip_id) {
        // The value is put into the request unchanged, next to the session and trip_id.
        final String url = UrlConst.TOOLS_TRIP_SHOW_CHARGE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("trip_id", trip_id);
            requestJsonObject.put("show_today_charge", show_today_charge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Nothing local changes on success; the listener learns of it through the
                        // url alone.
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
                // Same failure path as the other calls: a toast first, then OnNetWorkError.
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
