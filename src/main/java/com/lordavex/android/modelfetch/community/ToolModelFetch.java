/*
 * Sends five community actions to the server as POST requests, each built the same way. A JSON
 * object holding the current session and one id is serialised into a single form field named json
 * and posted to that action's url. The id goes under msg_id for liking, unliking and deleting a
 * post, and under leader for following and unfollowing a user. The answer arrives later in a
 * JsonHttpResponseHandler. A response is passed on through OnMessageResponse, together with the
 * url, only when verify accepts it and its status succeed equals 1. Any other status that has an
 * error_desc becomes a toast. A transport failure shows the network toast and then calls
 * OnNetWorkError. The class declares no fields of its own, so the calls can be made in any order.
 */
package com.lordavex.android.modelfetch.community;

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
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The small actions on community posts and users: like and unlike a post, follow and unfollow a
 * user, delete one's own post. The screens update their rows when the answer comes back.
 */
public class ToolModelFetch extends BaseModelFetch {

    /**
     * The context goes to BaseModelFetch, and every failure handler below reads it back as context
     * to load the network failure text.
     */
    public ToolModelFetch(Context context) {
        super(context);
    }

    /**
     * 点赞
     */
    public void likeMsgFavour(int msg_id) {
        // Final because the anonymous handler reads it when the answer arrives, after this method
        // has already returned.
        final String url = UrlConst.MSG_FAVOUR;
        RequestParams params = new RequestParams();
        // A new, empty object, unlike the instrument requests, which start from the object
        // SigMd5Const supplies; here it carries only session and msg_id.
        JSONObject requestJsonObject = new JSONObject();
        // If toJson or put throws, the exception is only printed and the request still goes out
        // with whatever fields were added before the failure.
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("msg_id", msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole payload travels as one string in a form parameter named json, not as separate
        // form fields.
        params.put("json", requestJsonObject.toString());

        // This method returns nothing and updates nothing itself; every result is handled in the
        // two callbacks below.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A response for which verify returns false is dropped here without a toast and
                // without OnMessageResponse, so the caller hears nothing.
                if (verify(response)) {
                    try {
                        // optJSONObject yields null rather than throwing when status is missing;
                        // what happens then is up to STATUS.fromJson.
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only the exact integer 1 counts as success; any other value, e.g. 0,
                        // takes the error branch.
                        if (responseStatus.succeed == 1) {
                            // The url passed along is what tells this answer apart from those of
                            // the other four actions, which all reach the same OnMessageResponse.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // A failed status without an error_desc shows no toast and makes no
                            // callback, so the screen is left as it was.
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
                // The toast comes before OnNetWorkError, so it is shown even if that call throws.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    // errorResponse is handed on exactly as received, so OnNetWorkError gets the
                    // same values this callback got.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelMsgFavour(int msg_id) {
        // Uses the same msg_id key as likeMsgFavour; only the url differs, and a success here
        // reaches OnMessageResponse under MSG_CANCEL_FAVOUR.
        final String url = UrlConst.MSG_CANCEL_FAVOUR;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("msg_id", msg_id);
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
     * 关注
     */
    public void concern(int leader) {
        // Follow targets a user rather than a post, so the id goes under the key leader instead of
        // msg_id.
        final String url = UrlConst.CONCERN;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("leader", leader);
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
     * 取消关注
     */
    public void unconcern(int leader) {
        // Sends the same leader key as concern; the url alone selects the opposite action.
        final String url = UrlConst.UNCONCERN;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("leader", leader);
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
     * 删除自己的旅行圈动态
     */
    public void delMsg(int msg_id, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.MSG_DEL_MSG;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("msg_id", msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // Of the five actions, only delete hands a dialog to the handler's constructor; the other
        // four use the no-argument handler.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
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
