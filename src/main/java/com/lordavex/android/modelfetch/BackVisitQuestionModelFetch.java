/*
 * Fetches a list of back-visit questions and submits answers over HTTP POST, keeping the parsed
 * questions and heading in public fields. Both requests send the current SESSION as JSON inside a
 * single "json" form parameter and are handled asynchronously, with the caller's SweetAlertDialog
 * passed into each response handler. When the response status has succeed equal to 1, the raw
 * response goes to OnMessageResponse with false; otherwise a server error description is toasted.
 * A transport failure toasts a network message and is passed on to OnNetWorkError. quetionList and
 * back_visit_head are written inside the success callback before OnMessageResponse is called, so
 * they are only current once that call arrives.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.BACKVISITQUESTION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackVisitQuestionModelFetch extends BaseModelFetch {

    /**
     * Parsed questions from the last successful fetch; replaced only when the server returns a
     * non-empty questions array, so an empty or missing array leaves earlier entries in place.
     */
    public ArrayList<BACKVISITQUESTION> quetionList = new ArrayList<BACKVISITQUESTION>();
    /**
     * Heading text from the data object; optString makes it an empty string when the key is
     * absent, and it is overwritten on every successful response.
     */
    public String back_visit_head;

    public BackVisitQuestionModelFetch(Context context) {
        super(context);
    }

    /**
     * Posts the session to the question endpoint; results arrive asynchronously through the
     * handler below rather than as a return value.
     */
    public void getBackVisitQuetion(final SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.BACK_VISIT_QUESTION;
        RequestParams params = new RequestParams();

        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, so the request still goes out, with the
            // session key missing.
            jsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole body travels as one form field named "json" holding the serialized object.
        params.put("json", jsonObject.toString());
        AsyncHttpClientUtil.post(url, params,
                new JsonHttpResponseHandler(sweetAlertDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        super.onSuccess(statusCode, headers, response);

                        // When verify rejects the response nothing else happens: no toast and no
                        // OnMessageResponse.
                        if (!verify(response)) {
                        } else {
                            try {
                                STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                                // Only succeed == 1 counts as success; any other value falls to
                                // the error branches.
                                if (status.succeed == 1) {

                                    JSONObject dataObject = response.optJSONObject("data");

                                    back_visit_head = dataObject.optString("back_visit_head");

                                    JSONArray dataArray = dataObject.optJSONArray("questions");

                                    // Clearing inside this check means a response with zero
                                    // questions keeps the previous list, e.g. three old items stay
                                    // if the server sends an empty array.
                                    if (dataArray != null && dataArray.length() > 0) {
                                        quetionList.clear();
                                        JSONObject obj;
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            obj = dataArray.getJSONObject(i);
                                            BACKVISITQUESTION quetionItem = BACKVISITQUESTION.fromJson(obj);

                                            quetionList.add(quetionItem);
                                        }
                                    }

                                    // Runs after both fields are filled, so whatever this call
                                    // reaches sees the new data; the third argument is false on
                                    // this network path.
                                    OnMessageResponse(url, response, false);

                                } else if (status.error_desc != null) {
                                    ToastUtils.show(status.error_desc);
                                } else {

                                }
                            } catch (JSONException e) {
                                // getJSONObject throws if an element is not an object; the catch
                                // stops parsing, skips OnMessageResponse, and leaves the list
                                // holding only the items added before that element.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        // The network toast is shown before OnNetWorkError, and an exception from
                        // that call is only printed.
                        ToastViewUtils.show(context
                                .getString(R.string.network_on_failure));
                        try {
                            OnNetWorkError(statusCode, headers, throwable,
                                    errorResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Posts the caller's answers array unchanged under "answers", alongside the session, using the
     * same single "json" form field as the fetch.
     */
    public void submmitBackVisitAnswer(JSONArray array,final SweetAlertDialog sweetAlertDialog){
        final String url = UrlConst.BACK_VISIT_COMMIT;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("answers", array);
            jsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", jsonObject.toString());
        AsyncHttpClientUtil.post(url, params,
                new JsonHttpResponseHandler(sweetAlertDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        if (!verify(response)) {
                        } else {
                            try {
                                STATUS status = STATUS.fromJson(response.optJSONObject("status"));
                                // Success forwards the response unparsed; nothing is stored on
                                // this object.
                                if (status.succeed == 1) {
                                    OnMessageResponse(url, response, false);
                                } else if (status.error_desc != null) {
                                    ToastUtils.show(status.error_desc);

                                } else {
                                    // Unlike the question fetch, a failure status with no
                                    // description still shows a generic commit-failed message.
                                    ToastUtils.show(context.getString(R.string.failed_to_commit));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        ToastViewUtils.show(context
                                .getString(R.string.network_on_failure));
                        try {
                            OnNetWorkError(statusCode, headers, throwable,
                                    errorResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
