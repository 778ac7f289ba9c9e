/*
 * Loads the parts of one goods item that its screens show and keeps them in public fields: the
 * goods object, its explanation list, its share text and a recomputed line price. Each request
 * packs the session and its own keys into one JSON string and posts it. On an answer that passes
 * verify with status succeed 1, it writes its field before calling OnMessageResponse with its url.
 * Three methods post the same goods_id to GOODS_SERVICE_INTRODUCE and write goodDetail the same
 * way, differing only in whether a dialog is passed, so a listener cannot tell them apart by url.
 * fetchGoodShareText writes into goodDetail and so needs an earlier introduction answer.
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
import com.lordavex.android.model.GOODS;
import com.lordavex.android.model.GOODS_DETAIL_EXPLAIN;
import com.lordavex.android.model.GOODS_PRICE;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods item (商品): its service introduction (the full GOODS with specifications), its
 * detail explanation, its share text, and the price of a changed order line.
 */
public class GoodDetailModelFetch extends BaseModelFetch {

    /**
     * Null until the introduction answers.
     */
    public GOODS goodDetail;
    /**
     * Cleared and refilled by each successful goodsDetailExplain answer, one entry per element of
     * data. The same list object is kept throughout, so views built over it see each refill.
     */
    public ArrayList<GOODS_DETAIL_EXPLAIN> goodsDetailExplain = new ArrayList<GOODS_DETAIL_EXPLAIN>();
    /**
     * Null until check_order_goods_price answers.
     */
    public GOODS_PRICE goodPrice;

    /**
     * The context goes to BaseModelFetch; the failure handlers read the inherited context field
     * for the failure message string.
     */
    public GoodDetailModelFetch(Context context) {
        super(context);
    }

    /**
     * 商品服务介绍 (the goods with its specifications)
     */
    public void fetchGoodInteroduce(String goods_id) {
        // The body matches the overload below, except that no dialog is handed to the handler.
        final String url = UrlConst.GOODS_SERVICE_INTRODUCE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("goods_id", goods_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as one string in the form field json.
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // goodDetail is reassigned to the parsed object, so a share_text
                            // written earlier into the previous object is not carried over by this
                            // code.
                            goodDetail = GOODS.fromJson(response.optJSONObject("data"));
                            // This is called after goodDetail is set, so listeners read the new
                            // value.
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
                // Failure shows the toast, then runs OnNetWorkError; goodDetail keeps its previous
                // value.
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
     * 商品服务介绍, with a progress dialog
     */
    public void fetchGoodInteroduce(String goods_id, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.GOODS_SERVICE_INTRODUCE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("goods_id", goods_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog is handed to the handler; otherwise this matches the one-argument overload.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            goodDetail = GOODS.fromJson(response.optJSONObject("data"));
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
     * 商品详情 for changing an order line; answered like fetchGoodInteroduce.
     */
    public void fetchGoodDetail(String goods_id, SweetAlertDialog sweetAlertDialog) {
        // The url and body are the same as fetchGoodInteroduce, so this answer also lands in
        // goodDetail and reaches listeners under the same url.
        final String url = UrlConst.GOODS_SERVICE_INTRODUCE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("goods_id", goods_id);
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
                            goodDetail = GOODS.fromJson(response.optJSONObject("data"));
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
     * 商品分享文案, kept in goodDetail.share_text
     */
    public void fetchGoodShareText(String goods_id) {
        // This url differs from the introduction requests, and the act key share_text selects the
        // share text.
        final String url = UrlConst.GOODSDETAIL;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("goods_id", goods_id);
            requestJsonObject.put("act", "share_text");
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
                            // Without an earlier introduction answer goodDetail is null and the
                            // text is dropped, yet OnMessageResponse below still fires.
                            if (goodDetail != null) {
                                goodDetail.share_text = response.optJSONObject("data").optString("share_text");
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
                // Unlike the other requests, a failure here shows no toast; only OnNetWorkError
                // runs.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 商品详细说明
     */
    public void goodsDetailExplain(String goods_id) {
        // The goods_id is sent with the session alone, with no act key.
        final String url = UrlConst.GOODS_DETAIL_EXPLAIN;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("goods_id", goods_id);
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
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // The list is cleared only after success. A JSONException partway
                            // through leaves just the entries parsed before it, and no listener is
                            // called.
                            goodsDetailExplain.clear();
                            if (dataJsonArray != null) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    goodsDetailExplain.add(GOODS_DETAIL_EXPLAIN.fromJson(dataJsonArray.getJSONObject(i)));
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
                // A failed request leaves goodsDetailExplain as it was.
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
     * 修改订单时核对新规格和数量的价格; answered on the revise-order url.
     */
    public void check_order_goods_price(int rec_id, ArrayList<Integer> spec, int number, String svr_date, SweetAlertDialog sweetAlertDialog) {
        // This posts to the revise-order url with act price, so the listener receives REVISE_ORDER
        // as the url rather than a goods url.
        final String url = UrlConst.REVISE_ORDER;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "price");
            requestJsonObject.put("rec_id", rec_id);
            // The spec list becomes a JSON array of its integers; for example, a list holding 12
            // and 15 is sent as [12,15].
            requestJsonObject.put("spec", new JSONArray(spec));
            requestJsonObject.put("number", number);
            // svr_date is sent as given; no format is checked here.
            requestJsonObject.put("svr_date", svr_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The dialog is handed to the handler, as in the other calls made from an order screen.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // goodPrice is replaced only on success, so a refused or failed check
                            // keeps the previous price.
                            goodPrice = GOODS_PRICE.fromJson(response.optJSONObject("data"));
                            // This is called after goodPrice is set, so the listener reads the new
                            // price.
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
