/*
 * Builds an after-sales order detail from a server JSON object. Scalar fields are copied with
 * optString, and each element of goods_list is parsed by GOOD_SERVICE.fromJson and kept only when
 * its opt_status is not "1". A null input returns null.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：售后订单详情
 */

public class EXCHANGE_ORDER_DETAIL {
    public String order_id, order_sn, ex_order_step_state,
            ex_order_step_txt, cn_name, mobile, email, postscript,integral_money;
    public ArrayList<GOOD_SERVICE> goods_list = new ArrayList<>();

    public static EXCHANGE_ORDER_DETAIL fromJson(JSONObject exchangeOrderDetailObject) throws JSONException {
        EXCHANGE_ORDER_DETAIL exchangeOrderDetail = null;
        if (exchangeOrderDetailObject == null) {
            
        } else {
            exchangeOrderDetail = new EXCHANGE_ORDER_DETAIL();
            exchangeOrderDetail.order_id = exchangeOrderDetailObject.optString("order_id");
            exchangeOrderDetail.order_sn = exchangeOrderDetailObject.optString("order_sn");
            exchangeOrderDetail.ex_order_step_state = exchangeOrderDetailObject.optString("ex_order_step_state");
            exchangeOrderDetail.ex_order_step_txt = exchangeOrderDetailObject.optString("ex_order_step_txt");
            exchangeOrderDetail.cn_name = exchangeOrderDetailObject.optString("cn_name");
            exchangeOrderDetail.mobile = exchangeOrderDetailObject.optString("mobile");
            exchangeOrderDetail.email = exchangeOrderDetailObject.optString("email");
            exchangeOrderDetail.postscript = exchangeOrderDetailObject.optString("postscript");

            JSONArray goodlistArray = exchangeOrderDetailObject.optJSONArray("goods_list");
            // A missing or empty goods_list leaves goods_list as its initial empty ArrayList.
            if (goodlistArray != null && goodlistArray.length() > 0) {
                exchangeOrderDetail.goods_list.clear();
                for (int j = 0; j < goodlistArray.length(); j++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // aborts the whole parse and propagates to the caller.
                    JSONObject goodItemObject = goodlistArray.getJSONObject(j);
                    // Items whose opt_status equals "1" are dropped: a three-item array with
                    // statuses "0", "1", "2" yields a two-item list. The check dereferences
                    // goodItem and its opt_status directly, so both must be non-null here.
                    GOOD_SERVICE goodItem = GOOD_SERVICE.fromJson(goodItemObject);

                    //不显示
                    if(!goodItem.opt_status.equals("1")){
                        exchangeOrderDetail.goods_list.add(goodItem);
                    }

                }
            }
            exchangeOrderDetail.integral_money = exchangeOrderDetailObject.optString("integral_money");
        }
        return exchangeOrderDetail;
    }
}
