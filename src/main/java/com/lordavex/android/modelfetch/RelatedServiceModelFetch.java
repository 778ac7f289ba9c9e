/*
 * Asks the server for goods related to one good and parses the answer into relatedgoodsList.
 * getRelatedGoods posts {"goods_id": id} as a single "json" form field. The handler can deliver an
 * answer through onCache as well as through onSuccess, and each path runs resolveTackeALook before
 * OnMessageResponse, so the list is already filled when that call is made. A non-success status
 * only shows its error_desc, and a transport failure shows the network-failure string and goes to
 * OnNetWorkError.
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
import com.lordavex.android.model.GOODS_RELATED;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedServiceModelFetch extends BaseModelFetch {

    /**
     * Shared by the cache and live paths. It is replaced only when a response carries a non-empty
     * linked_goods or bought_goods array; otherwise it keeps its earlier contents.
     */
    public ArrayList<GOODS_RELATED> relatedgoodsList = new ArrayList<>();

    public RelatedServiceModelFetch(Context context) {
        super(context);
    }

    /**
     * Same request, with no dialog handed to the response handler.
     */
    public void getRelatedGoods(String goodId) {
        getRelatedGoods(goodId, null);
    }

    public void getRelatedGoods(String goodId, SweetAlertDialog dialog) {
        final String url = UrlConst.GOODS_SERVICE_RELEVANT;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole body travels as one form field named json that holds the serialized object.
        params.put("json", jsonObject.toString());
        // The handler's first argument joins the url with the goods id, so the string differs for
        // each good asked about.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(url + goodId, dialog) {
            @Override
            public void onCache(boolean hasCache, boolean isInitializing, String data) {
                super.onCache(hasCache, isInitializing, data);
                // Only cached data seen outside initialization is parsed, and the isEmpty check
                // keeps an empty cached string away from the JSONObject parser.
                if (hasCache == true && !isInitializing) {
                    if (!data.isEmpty()) {
                        JSONObject response;
                        try {
                            response = new JSONObject(data);
                            resolveTackeALook(response);
                            // The third argument is true here and false in onSuccess, which marks
                            // this answer as coming from the cache path.
                            OnMessageResponse(url, response, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(response
                                .optJSONObject("status"));
                        // Only succeed == 1 updates the list and notifies. Any other value shows
                        // error_desc when present and otherwise does nothing visible, with no
                        // OnMessageResponse call.
                        if (status.succeed == 1) {

                            resolveTackeALook(response);
                            OnMessageResponse(url, response, false);
                        } else if (status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                    JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The generic failure toast is shown before OnNetWorkError, so it appears even if
                // that call throws.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void resolveTackeALook(JSONObject response) throws JSONException {
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            JSONArray linked_goodsArr = data.optJSONArray("linked_goods");
            // An absent or empty array leaves the list untouched, so a response with neither array
            // keeps the previous goods.
            if (linked_goodsArr != null && linked_goodsArr.length() > 0) {
                relatedgoodsList.clear();
                for (int i = 0; i < linked_goodsArr.length(); i++) {
                    GOODS_RELATED relatedgoods = GOODS_RELATED.fromJson(
                            linked_goodsArr.getJSONObject(i), "linked_goods");
                    relatedgoodsList.add(relatedgoods);
                }
            }
            JSONArray bought_goodsArr = data.optJSONArray("bought_goods");
            if (bought_goodsArr != null && bought_goodsArr.length() > 0) {
                // Clearing a second time means bought_goods wins when both arrays are present: 3
                // linked and 2 bought goods leave a list of 2, each parsed with the "bought_goods"
                // tag.
                relatedgoodsList.clear();
                for (int i = 0; i < bought_goodsArr.length(); i++) {
                    GOODS_RELATED relatedgoods = GOODS_RELATED.fromJson(
                            bought_goodsArr.getJSONObject(i), "bought_goods");
                    relatedgoodsList.add(relatedgoods);
                }
            }
        }
    }
}
