/*
 * Sends the community's collect requests and loads two paged lists of what the user collected:
 * guides go into strategyCollectList with paginatedStrategy, and posts go into journeyCollectList
 * with paginatedMsg. Each request is a new JSONObject holding the session plus an id or a page,
 * sent as the form key "json". Each list has a first-page call that clears it and a next-page call
 * that appends to it, taking its page from the list's size, so the first-page call has to run
 * first. Collecting and uncollecting change neither list. Every success handler checks verify and
 * then the status before it touches state or calls OnMessageResponse.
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
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.JourneyCollect;
import com.lordavex.android.model.shqu.StrategyCollect;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collections (收藏) of the community: collecting guides (strategies) and posts, and the lists of
 * what the user collected, page by page, each filled in place.
 */
public class CollectModelFetch extends BaseModelFetch {

    /**
     * Guides collected; its size picks the next page, so items added or removed elsewhere shift
     * it: with 20 held, dropping one still gives page 3, but dropping eleven gives ceil(0.9) + 1 =
     * 2, a page already loaded.
     */
    public ArrayList<StrategyCollect> strategyCollectList = new ArrayList<StrategyCollect>();
    /**
     * Posts collected, filled by msgGetCollectedMsgs and grown by msgGetCollectedMsgsLodeMore in
     * the same way.
     */
    public ArrayList<JourneyCollect> journeyCollectList = new ArrayList<JourneyCollect>();
    /**
     * Each is null until the first answer of its list.
     */
    public PAGINATED paginatedStrategy;
    /**
     * paginatedMsg pairs with journeyCollectList and paginatedStrategy with strategyCollectList;
     * loading one list never resets the other's paging.
     */
    public PAGINATED paginatedMsg;

    public CollectModelFetch(Context context) {
        super(context);
    }

    /**
     * 收藏攻略
     */
    public void strategyCollect(int strategy_id) {
        // The answer carries nothing this class keeps, so success only reaches OnMessageResponse
        // with this url.
        final String url = UrlConst.STRATEGY_COLLECT;
        RequestParams params = new RequestParams();
        // A new JSONObject, not the SigMd5Const object used by the instrument fetches, so the
        // request holds just the session and strategy_id.
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("strategy_id", strategy_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // If verify fails, the handler does nothing else: no toast and no callback.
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
                // The toast comes before OnNetWorkError, whatever the status code.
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
     * 取消收藏攻略
     */
    public void strategyUnCollect(int strategy_id) {
        // Works like strategyCollect but with its own url; strategyCollectList is not touched, so
        // an uncollected guide stays in it until the list is loaded again.
        final String url = UrlConst.STRATEGY_UN_COLLECT;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("strategy_id", strategy_id);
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
     * 我收藏的攻略, 第一页
     */
    public void strategyGetCollect(SweetAlertDialog sweetAlertDialog) {
        // Asks for page 1 of 10 and replaces the list; sweetAlertDialog is handed to the handler,
        // and the next-page call builds its handler without one.
        final String url = UrlConst.STRATEGY_GET_COLLECTED_STRATEGYS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            // The same page size the next-page call divides the list size by.
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // The paging is stored first, then the list is rebuilt, then listeners
                            // are told, so a listener reads both up to date.
                            paginatedStrategy = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only after a successful answer, so a failed reload keeps the
                            // old items; an absent data array leaves the list empty.
                            strategyCollectList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // If one item is not an object, getJSONObject throws: the
                                    // items before it stay and OnMessageResponse is skipped.
                                    strategyCollectList.add(StrategyCollect.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                            // A rejected status without error_desc shows nothing and leaves the
                            // list as it was.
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
     * 我收藏的攻略, 下一页
     */
    public void strategyGetCollectLodeMore() {
        final String url = UrlConst.STRATEGY_GET_COLLECTED_STRATEGYS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // 10 items give ceil(1.0) + 1 = 2, and an empty list gives 1, the same page as the
            // first-page call.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(strategyCollectList.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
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
                            paginatedStrategy = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appended after the items already held; if the same page comes back
                            // twice, its items are added twice.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    strategyCollectList.add(StrategyCollect.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Called after the append, so the listener sees the grown list and the
                            // latest paginatedStrategy.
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
     * 取消收藏旅途帖
     */
    public void msgUnCollect(int msg_id) {
        // Removes a post from the collection on the server only; journeyCollectList keeps the post
        // until msgGetCollectedMsgs runs again.
        final String url = UrlConst.MSG_UN_COLLECT;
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
                            // Nothing is stored on success; the listener tells this answer apart
                            // by its url.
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
     * 我收藏的旅途帖, 第一页
     */
    public void msgGetCollectedMsgs(SweetAlertDialog sweetAlertDialog) {
        // Asks for page 1 of 10 posts and replaces journeyCollectList; the dialog is handed only
        // to this handler.
        final String url = UrlConst.MSG_GET_COLLECTED_MSGS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // paginatedMsg is set before the list is rebuilt and the listener is
                            // called.
                            paginatedMsg = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Cleared only once an answer has succeeded, so a failed reload keeps
                            // the posts held before; a missing data array leaves the list empty.
                            journeyCollectList.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    // A non-object item throws here: the posts parsed before it
                                    // stay and no callback follows.
                                    journeyCollectList.add(JourneyCollect.fromJson(dataJsonArray.getJSONObject(i)));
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
     * 我收藏的旅途帖, 下一页
     */
    public void msgGetCollectedMsgsLodeMore() {
        final String url = UrlConst.MSG_GET_COLLECTED_MSGS;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // A part page rounds up: 25 posts held give ceil(2.5) + 1 = 4, and an empty list gives
            // page 1.
            PAGINATION pagination = new PAGINATION();
            // The next page follows from how many items are loaded, in pages of 10.
            pagination.page = (int) Math.ceil(journeyCollectList.size() * 1.0 / 10.0) + 1;
            pagination.count = 10;
            requestJsonObject.put("pagination", pagination.toJson());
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
                            paginatedMsg = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Appends without clearing, so repeated next-page calls grow the list
                            // and raise the page asked for next.
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    journeyCollectList.add(JourneyCollect.fromJson(dataJsonArray.getJSONObject(i)));
                                }
                            }
                            // Reached only after verify and a status of 1, with the list already
                            // extended.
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
                // Same failure path as every call here: a toast, then OnNetWorkError, with both
                // lists left unchanged.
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
