/*
 * Calls four article endpoints for one news item: fetching its detail into newnessWebBean, liking
 * it, unliking it, and adding a comment. Each method posts the session and article_id (plus
 * content and data_type for a comment) as a JSON string under the form key "json". Only the detail
 * request changes a field here; the other three report a succeeded status to OnMessageResponse
 * under their own url and leave newnessWebBean as it was. A failed status shows its error_desc
 * when present, and a network failure shows a toast and goes to OnNetWorkError.
 */
package com.lordavex.android.modelfetch.shequ;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.NewnessWebBean;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One news article (新鲜事) of the community: its detail, liking it, and commenting on it.
 */
public class NewnessWebModelFetch extends BaseModelFetch {

    /**
     * Null until the detail answers.
     */
    public NewnessWebBean newnessWebBean;

    public NewnessWebModelFetch(Context context) {
        super(context);
    }

    /**
     * 资讯详情
     */
    public void getArticleDetail(String article_id, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.GET_ARTICLE_DETAIL;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // article_id is sent exactly as given; a null id leaves the key out, since
            // JSONObject.put with a null value removes the mapping.
            requestJsonObject.put("article_id", article_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // Only the detail request hands a dialog to its handler; the like, unlike and comment
        // requests pass none.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // optJSONObject yields null when "data" is missing or not an object,
                            // and that null goes straight to fromJson.
                            newnessWebBean = NewnessWebBean.fromJson(response.optJSONObject("data"));
                            // Listeners are told only after newnessWebBean is replaced, so they
                            // read the new detail.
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
                // On failure newnessWebBean is not touched; the toast is shown before
                // OnNetWorkError.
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
     * 点赞资讯
     */
    public void articleFavour(String article_id) {
        final String url = UrlConst.ARTICLE_FAVOUR;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // The same session and article_id body as the detail request, sent to the like
            // endpoint.
            requestJsonObject.put("article_id", article_id);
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
                            // Success only notifies listeners; newnessWebBean keeps its old like
                            // state.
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
     * 取消点赞资讯
     */
    public void articleUnfavour(String article_id) {
        // The body matches articleFavour; only the url differs, and that url is what
        // OnMessageResponse receives.
        final String url = UrlConst.ARTICLE_UN_FAVOUR;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("article_id", article_id);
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
                            // Nothing local changes on success; listeners are only told of the
                            // unlike answer.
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
     * 添加资讯评论
     */
    public void addArticleComment(String article_id, String content, String data_type) {
        final String url = UrlConst.ADD_ARTICLE_COMMENT;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("article_id", article_id);
            // content and data_type are passed through unchanged; a null one drops its key from
            // the body.
            requestJsonObject.put("content", content);
            requestJsonObject.put("data_type", data_type);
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
                            // The new comment is not added to any field here; only listeners are
                            // told.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // A refused comment shows error_desc when present and otherwise ends
                            // with no message.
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
                // The toast is shown first, then the error goes to OnNetWorkError.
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
