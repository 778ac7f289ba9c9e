/*
 * Sends the trip diary requests: saving a diary with its images, loading the diary for a day,
 * loading the day's messages and publishing a diary. Each public method adds its fields and the
 * current SESSION to the base object from SigMd5Const, posts it as the single "json" form field
 * through AsyncHttpClientUtil, and returns at once. The result arrives later in an anonymous
 * handler. On a success status the handler stores any parsed data in a public field and then calls
 * OnMessageResponse, so callers should read journeyDiaryBean or msgBeanList only after that
 * callback. Otherwise a toast shows the server's error text or a generic message.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.ImageUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.JourneyDiaryBean;
import com.lordavex.android.model.instrument.JourneyTodayMsgBean;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyDiaryModelFetch extends BaseModelFetch {
    /**
     * Set only by a successful getTripDiary. It stays null until then and keeps its old value
     * after a failed call.
     */
    public JourneyDiaryBean journeyDiaryBean;
    /**
     * Rewritten in full by each successful getTodayMsg, which clears it and refills it in server
     * order; a failed or non-success call leaves the previous entries in place.
     */
    public List<JourneyTodayMsgBean> msgBeanList = new ArrayList<>();
    /**
     * Page size for getTodayMsg, which asks only for page 1, so one call requests at most this
     * many messages.
     */
    private int TODAY_MSG_COUNT = 100;

    public JourneyDiaryModelFetch(Context context) {
        super(context);
    }

    /**
     * Uploads the diary text and any images as one multipart post. An empty diary_id or day_id is
     * left out of the body, while title and content are always put, though org.json drops a key
     * whose value is null. The optional dialog is shown before the work starts, is dismissed on
     * every outcome that reaches the handler, and also receives upload progress.
     */
    public void saveTripDiary(String diary_id, String day_id, String content, String title, List<String> Paths, final SweetAlertDialog sweetAlertDialog) {
        if (sweetAlertDialog != null && !sweetAlertDialog.isShowing() && sweetAlertDialog.mActivity != null && !sweetAlertDialog.mActivity.isFinishing()) {// 如果初始化了,并且当前没有显示,而且当前页面没有被销毁的时候调用
            sweetAlertDialog.show();
        }
        final String url = UrlConst.TOOLS_TRIP_SAVE_TRIP_DIARY;
        RequestParams params = new RequestParams();
        JSONArray img = new JSONArray();
        if (Paths != null && Paths.size() > 0) {
            for (int i = 0; i < Paths.size(); i++) {
                img.put("file" + String.valueOf(i + 1));
                String path = Paths.get(i);

                try {
                    // Each image is scaled before upload and sent as file1, file2 and so on,
                    // counting from 1. If scaling one path throws, the save is not sent and the
                    // user is told that the image upload failed.
                    File file = ImageUtils.scal(path);
                    params.put("file" + String.valueOf(i + 1), file);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                    ToastViewUtils.show("图片上传失败");
                    return;
                }
            }
        }

        // Fields are added to the object from SigMd5Const; if a put throws, the error is only
        // printed and the request still goes out with the fields added so far.
        JSONObject requestJsonObjectFinal = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            if (!TextUtil.isEmpty(diary_id)) {
                requestJsonObjectFinal.put("diary_id", diary_id);
            }
            if (!TextUtil.isEmpty(day_id)) {
                requestJsonObjectFinal.put("day_id", day_id);
            }
            requestJsonObjectFinal.put("title", title);
            requestJsonObjectFinal.put("content", content);
            requestJsonObjectFinal.put("session",SESSION.getInstance().toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObjectFinal.toString());

        // Unlike the other calls in this class, this one passes an explicit timeout value to
        // postNew.
        AsyncHttpClientUtil.postNew(url, params, 3000000, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismissWithAnimation();
                }
                STATUS responseStatus = null;
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    // On success the endpoint URL is reported. On a non-success status
                    // OnMessageResponse still runs, but with the fixed failure text as its first
                    // argument, and a toast follows.
                    if (responseStatus.succeed == 1) {
                        OnMessageResponse(url, response, false);
                    } else {
                        OnMessageResponse("图片上传失败", response, false);
                        // The server's error_desc is shown when present, else the generic
                        // request_failed_and_not_error_desc string; the other three handlers in
                        // this class use the same fallback.
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (sweetAlertDialog != null) {
                    // Percentage of bytes sent, truncated toward zero: 512 of 2048 bytes gives
                    // (512 * 1.0 / 2048) * 100 = 25. Multiplying by 1.0 forces floating division,
                    // because long division would give 0 for every partial upload.
                    int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
                    sweetAlertDialog.getProgressHelper().setProgress(count);
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A network failure dismisses the dialog, shows a generic toast and then calls
                // OnNetWorkError; a JSONException from that call is only printed.
                if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismissWithAnimation();
                }
                ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one day's diary. The dialog is not shown here but handed to the
     * JsonHttpResponseHandler constructor, and this handler's own code never touches it.
     */
    public void getTripDiary(String day_id, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TOOLS_TRIP_GET_TRIP_DIARY;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObjectFinal = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObjectFinal.put("day_id", day_id);
            requestJsonObjectFinal.put("session",SESSION.getInstance().toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObjectFinal.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                STATUS responseStatus = null;
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // The parsed bean is stored before OnMessageResponse runs, so a listener
                        // reacting to that callback can already read journeyDiaryBean.
                        journeyDiaryBean = JourneyDiaryBean.fromJson(response.optJSONObject("data"));
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests messages for the given date with pagination page 1 and count TODAY_MSG_COUNT (100),
     * so one call asks for up to 100 entries and no further pages are fetched.
     */
    public void getTodayMsg(String date) {
        final String url = UrlConst.TOOLS_TRIP_GET_TODAY_MSG;
        RequestParams params = new RequestParams();

        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = TODAY_MSG_COUNT;

        JSONObject requestJsonObjectFinal = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObjectFinal.put("date", date);
            requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());
            requestJsonObjectFinal.put("pagination", pagination.toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObjectFinal.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                STATUS responseStatus = null;
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // The list is cleared before the null check, so a success reply without a
                        // "data" array leaves it empty rather than holding the previous day's
                        // messages.
                        msgBeanList.clear();
                        JSONArray dataJA = response.optJSONArray("data");
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                // optJSONObject returns null for an element that is not a JSON
                                // object, and that null is passed to JourneyTodayMsgBean.fromJson
                                // as it is.
                                JourneyTodayMsgBean bean = JourneyTodayMsgBean.fromJson(dataJA.optJSONObject(i));
                                msgBeanList.add(bean);
                            }
                        }
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Publishes the diary with the given id. It uses no dialog and stores no result; the caller
     * learns of success only through OnMessageResponse, and of anything else through toasts.
     */
    public void pubMsg(String diary_id) {
        final String url = UrlConst.TOOLS_TRIP_PUB_MSG;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObjectFinal = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());
            requestJsonObjectFinal.put("diary_id", diary_id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObjectFinal.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                STATUS responseStatus = null;
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(JourneyDiaryModelFetch.this.context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
