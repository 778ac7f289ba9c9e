/*
 * Loads a user's profile, their message list and their ordered goods from the server, and keeps
 * the parsed results in public fields for the caller to read. Each request sends one "json" form
 * field holding target_user and, for the list calls, a page number and size; message calls also
 * add the session. On a response with succeed == 1 the handler fills the fields first and then
 * calls OnMessageResponse, so readers see the new data. Lists have a first-page call that clears
 * the list and a "More" call that appends and takes its page number from the list size.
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
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.community.ORDERED_GOODS;
import com.lordavex.android.model.community.PERSONAL_INFO;
import com.lordavex.android.model.community.PERSONAL_MSG;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalHomepageModelFetch extends BaseModelFetch {

    public PersonalHomepageModelFetch(Context context) {
        super(context);
    }

    /**
     * Shared by all five requests and overwritten by whichever response succeeds last, so it
     * describes only the most recent reply.
     */
    public STATUS responseStatus;

    /**
     * Replaced on each successful getMsgUserInfo; keeps its previous value when the status is not
     * successful.
     */
    public PERSONAL_INFO personalInfo;
    /**
     * 初始化数据每页数
     */
    public int PAGE_COUNT = 10;
    /**
     * Paging data from the last successful message fetch, first page or more.
     */
    public PAGINATED paginated;
    /**
     * Cleared and refilled by getPersonalMsgs and appended to by getPersonalMsgsMore; its size
     * sets the next page number, so the first-page call must run before any "More" call.
     */
    public List<PERSONAL_MSG> personalMsgList = new ArrayList<PERSONAL_MSG>();

    /**
     * 初始化数据个人信息
     *
     * @param target_user 用户uid
     * @param dialog      加载框
     */
    public void getMsgUserInfo(final String target_user, final SweetAlertDialog dialog) {
        // Sends target_user as a JSON string together with the session, then parses the reply into
        // personalInfo.
        final String api = UrlConst.MSG_GET_USER_INFO;
        RequestParams requestParams = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with whatever
        // fields were already set.
        try {
            requestJsonObject.put("target_user", target_user);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request body travels as a single form field named "json".
        requestParams.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(api, requestParams, new JsonHttpResponseHandler(dialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Only succeed == 1 reads "data"; any other value shows a toast instead.
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONObject data = response.optJSONObject("data");
                        personalInfo = PERSONAL_INFO.fromJson(data);
                        // Called only after personalInfo is set, so code reacting to this api
                        // reads the new profile.
                        OnMessageResponse(api, response, false);
                    } else {
                        // On a failed status the toast shows the server's error_desc, or the
                        // generic string when it is null; OnMessageResponse is not called and the
                        // fields keep their old values.
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Transport failures always show the network toast and then go to OnNetWorkError;
                // a JSONException from it is only printed.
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
     * 获取目标用户消息列表
     *
     * @param target_user 用户uid
     * @param dialog      加载框
     */
    public void getPersonalMsgs(final int target_user, final SweetAlertDialog dialog) {
        final String api = UrlConst.MSG_GET_MSGS;
        RequestParams requestParams = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        // The first-page call always requests page 1, whatever is already loaded.
        pagination.page = 1;
        pagination.count = PAGE_COUNT;

        JSONObject requestJsonObject = new JSONObject();
        try {
            // target_user is an int here, so it is sent as a JSON number, while getMsgUserInfo
            // sends a string.
            requestJsonObject.put("target_user", target_user);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(api, requestParams, new JsonHttpResponseHandler(dialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared only on success, so a failed refresh leaves the old list in
                        // place; clearing here means the list then holds only page one.
                        personalMsgList.clear();
                        JSONArray data = response.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            PERSONAL_MSG personalMsg = PERSONAL_MSG.fromJson(data.optJSONObject(i));
                            personalMsgList.add(personalMsg);
                        }
                        paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        // Passes true for message lists, whereas the profile and goods calls pass
                        // false.
                        OnMessageResponse(api, response, true);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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
     * 加载更多用户消息
     *
     * @param target_user 用户uid
     */
    public void getPersonalMsgsMore(final int target_user) {
        final String api = UrlConst.MSG_GET_MSGS;
        RequestParams requestParams = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        // Page after those already held: 0 items gives ceil(0) + 1 = 1, 10 items gives ceil(1.0) +
        // 1 = 2, and 20 items gives ceil(2.0) + 1 = 3.
        pagination.page = (int) Math.ceil((personalMsgList.size() * 1.0) / PAGE_COUNT) + 1;
        pagination.count = PAGE_COUNT;

        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("target_user", target_user);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("json", requestJsonObject.toString());

        // Built with the no-argument handler, so no dialog is attached to the "More" request.
        AsyncHttpClientUtil.postNew(api, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONArray data = response.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            PERSONAL_MSG personalMsg = PERSONAL_MSG.fromJson(data.optJSONObject(i));
                            // New items are appended without clearing, so the list grows by one
                            // page per successful call.
                            personalMsgList.add(personalMsg);
                        }
                        // Replaced with the latest page's data, which describes the most recent
                        // page.
                        paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        OnMessageResponse(api, response, true);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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
     * 查询已订购产品列表
     */
    public List<ORDERED_GOODS> orderedGoodsList = new ArrayList<ORDERED_GOODS>();
    /**
     * 初始化数据每页数
     */
    public int PAGE_COUNT_orderGoods = 20;
    /**
     * Kept apart from paginated so that goods paging and message paging don't overwrite each
     * other.
     */
    public PAGINATED paginated_orderGoods;

    public void getOrderedGoods(final String target_user, final SweetAlertDialog dialog) {
        // The body holds target_user and pagination only, with no session, and requests 20 items
        // per page.
        final String api = UrlConst.ORDER_ORDERD_GOODS;
        RequestParams requestParams = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = PAGE_COUNT_orderGoods;

        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("target_user", target_user);
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(api, requestParams, new JsonHttpResponseHandler(dialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared only after a successful status, before the new page is added.
                        orderedGoodsList.clear();
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            ORDERED_GOODS orderedGoods = ORDERED_GOODS.fromJson(dataJson.optJSONObject(i));
                            orderedGoodsList.add(orderedGoods);
                        }
                        paginated_orderGoods = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        // Called after both the list and paginated_orderGoods are updated.
                        OnMessageResponse(api, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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
     * 加载更多已订购产品列表
     *
     * @param target_user 用户uid
     */
    public void getOrderedGoodsMore(final String target_user) {
        final String api = UrlConst.ORDER_ORDERD_GOODS;
        RequestParams requestParams = new RequestParams();
        PAGINATION pagination = new PAGINATION();
        // With 20 per page: 0 items gives page 1, and 40 items gives ceil(2.0) + 1 = 3.
        pagination.page = (int) Math.ceil((orderedGoodsList.size() * 1.0) / PAGE_COUNT_orderGoods) + 1;
        pagination.count = PAGE_COUNT_orderGoods;

        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("target_user", target_user);
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("json", requestJsonObject.toString());
        // No dialog here either; the handler uses its no-argument constructor.
        AsyncHttpClientUtil.postNew(api, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONArray dataJson = response.optJSONArray("data");
                        for (int i = 0; i < dataJson.length(); i++) {
                            ORDERED_GOODS orderedGoods = ORDERED_GOODS.fromJson(dataJson.optJSONObject(i));
                            orderedGoodsList.add(orderedGoods);
                        }
                        paginated_orderGoods = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        // Appends and then reports under the same api key as the first-page call,
                        // so receivers can't tell the two apart by key.
                        OnMessageResponse(api, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        } else {
                            ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failure handling is the same as in the other requests: a toast, then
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

}
