/*
 * Requests payment signing data for one order from the ALIPAYMENT_NO_UID endpoint. getSignInfo
 * builds a post_data object holding the client type "android", the order id under gid or order_id,
 * and an optional area code and mobile. It puts that object, the amount and the session into one
 * JSON object, sends it as the "json" form field and posts it. A succeed status is handed to
 * OnMessageResponse with the url, other statuses toast their error text, and transport failures
 * toast a network message and call OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PayModelFetch extends BaseModelFetch {
    public PayModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取支付签名信息
     * @param order_id 订单id
     * @param order_amount 订单金额
     * @param area_code 区号与手机号，以“-”分隔，可为空
     * @param alertDialog 提示框
     * @param pay_type 为1时以gid提交订单id，否则以order_id提交
     */
    public void getSignInfo(String order_id,String order_amount,String area_code,SweetAlertDialog alertDialog,int pay_type){

        // Declared final so the anonymous handler below can pass it to OnMessageResponse.
        final String url=UrlConst.ALIPAYMENT_NO_UID;

        RequestParams params=new RequestParams();

        JSONObject requestJsonObject=new JSONObject();

        // Nested under "post_data", while order_amount and session sit at the top level of the
        // request object.
        JSONObject jsonObject=new JSONObject();


        try {
            jsonObject.put("type","android");

            // Only exactly 1 selects "gid". Every other value, including 0 and negatives, sends
            // "order_id", and both keys are never sent together.
            if (pay_type==1){
                jsonObject.put("gid",order_id);
            }else{
                jsonObject.put("order_id",order_id);
            }

            // A null, empty or blank value sends neither area_code nor mobile.
            if (!StringUtils.isBlank(area_code)){

                // With "86-13800000000", area_code gets "86" and mobile gets the rest; text after
                // a second dash is dropped. A value without a part after "-" sends neither key.
                String[] array=area_code.split("-");
                if (array.length>1){
                    jsonObject.put("area_code",array[0]);
                    jsonObject.put("mobile",array[1]);
                }
            }
            // order_amount is sent as the string given, without parsing or checking.
            requestJsonObject.put("order_amount",order_amount);
            requestJsonObject.put("post_data",jsonObject);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json",requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(alertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // An unverified response is ignored, with no toast and no callback.
                if (verify(response)) {
                    try {
                        STATUS status = STATUS.fromJson(
                                response.optJSONObject("status"));
                        // Anything but exactly 1 shows error_desc when present; otherwise the
                        // failure is silent.
                        if (status.succeed == 1) {
                            OnMessageResponse(url,response,false);
                        } else if(status.error_desc != null) {
                            ToastViewUtils.show(status.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                // The network toast appears for every failure before OnNetWorkError runs.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode,headers,throwable,errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
