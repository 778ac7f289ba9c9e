/*
 * Requests a price quote for one goods item and stores the parsed result on the shared
 * GoodDetailDraft singleton, where other code can read it. getGoodsPriceNew packs the goods id,
 * service date, quantity, chosen spec ids and age attributes into one JSON string and posts it as
 * the "json" form parameter. The asynchronous handler checks the response, converts its data
 * object through resolveGoodsPriceNew, and only then calls OnMessageResponse. Network failures
 * show a toast and are passed on to OnNetWorkError.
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
import com.lordavex.android.model.AgeAttrs;
import com.lordavex.android.model.GOODS_PRICE;
import com.lordavex.android.model.GOODS_PRICE_NEW;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPriceModelFetch extends BaseModelFetch {
    public GoodsPriceModelFetch(Context context) {
        super(context);
    }

    /**
     * Parses the response's data object into a GOODS_PRICE and writes it to
     * GoodDetailDraft.goodsPrice. If the response has no data object, the previous value stays in
     * place.
     */
    private void resolveGoodsPrice(JSONObject response) throws JSONException {
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            GoodDetailDraft.getInstance().goodsPrice = GOODS_PRICE.fromJson(data);
        }
    }

    /**
     * Both lists must be non-null because each is walked by index. Empty lists are sent as empty
     * JSON arrays. The call returns at once, and the price arrives later through the handler.
     */
    public void getGoodsPriceNew(String goodId, ArrayList<Integer> specIdList, int number,
                                 String has_age_attr, ArrayList<AgeAttrs> mAgeAttrsList, String svr_date, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.GOODS_GOODSPRICE;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        JSONArray spec = new JSONArray();
        JSONArray age_attrs = new JSONArray();
        try {
            jsonObject.put("goods_id", goodId);
            jsonObject.put("svr_date",svr_date);
            jsonObject.put("has_age_attr", has_age_attr);
            jsonObject.put("number", number);
            // Spec ids are unboxed, so the array holds plain numbers, for example [12, 15] for a
            // list holding 12 and 15.
            for (int i = 0; i < specIdList.size(); i++) {
                Integer goodsSpecId = specIdList.get(i);
                spec.put(goodsSpecId.intValue());
            }
            jsonObject.put("spec", spec);
            // Each AgeAttrs converts itself with toJson, so the element shape is decided by that
            // model class.
            for (int i = 0; i < mAgeAttrsList.size(); i++) {
                AgeAttrs ageAttrs = mAgeAttrsList.get(i);
                age_attrs.put(ageAttrs.toJson());
            }
            jsonObject.put("age_attrs", age_attrs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", jsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only a succeed value of 1 counts as success. Any other value with a null
                        // error_desc ends quietly, with no toast and no listener call.
                        if (responseStatus.succeed == 1) {
                            // The price is stored before OnMessageResponse so that listeners
                            // reading GoodDetailDraft see the new value.
                            resolveGoodsPriceNew(response);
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
                // The user sees the generic network-failure text before the base class handles the
                // error.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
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
     * Works like resolveGoodsPrice but fills goodsPriceNew with a GOODS_PRICE_NEW. Missing data
     * keeps the old value.
     */
    private void resolveGoodsPriceNew(JSONObject response) throws JSONException {
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            GoodDetailDraft.getInstance().goodsPriceNew = GOODS_PRICE_NEW.fromJson(data);
        }
    }
}
