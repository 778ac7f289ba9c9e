/*
 * Loads the detail of one exchange order. getOrderDetail posts the order id, the current session
 * and act "detail" to UrlConst.EXCHANGE_ORDER. On a reply with succeed equal to 1, it parses data
 * into exchange_order_detail and then calls OnMessageResponse with false, so the listener reads
 * the parsed field. A non-success status toasts error_desc when present; network failures toast a
 * fixed message and go to OnNetWorkError.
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
import com.lordavex.android.model.EXCHANGE_ORDER_DETAIL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeOrderDetailModelFetch extends BaseModelFetch {


   public ExchangeOrderDetailModelFetch(Context context) {
      super(context);
   }
   ///////////////////////////////////////////   参数    //////////////////////////////////
   public EXCHANGE_ORDER_DETAIL exchange_order_detail;

   /**
    * 订单详情
    */
   public void getOrderDetail(String ex_order_id,SweetAlertDialog sweetAlertDialog) {
      final String url = UrlConst.EXCHANGE_ORDER;
      RequestParams params = new RequestParams();
      JSONObject requestJsonObject = new JSONObject();
      try {
         requestJsonObject.put("ex_order_id", ex_order_id);
         requestJsonObject.put("session", SESSION.getInstance().toJson());
         requestJsonObject.put("act","detail");
      } catch (JSONException e) {
         e.printStackTrace();
      }
      // All three keys travel as one serialized object in the json form field.
      params.put("json", requestJsonObject.toString());


      AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            if (verify(response)) {
               try {
                  // A local STATUS, not a field, so this class keeps no record of the last status.
                  STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                  if (responseStatus.succeed == 1) {
                     if (resolveExchangeOrderDetail(response)) {
                        OnMessageResponse(url, response, false);
                     }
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
    * Returns true only when data is an object that parses; otherwise the caller skips the
    * listener.
    */
   private boolean resolveExchangeOrderDetail(JSONObject json){
      JSONObject data = json.optJSONObject("data");
      if (data != null) {
         try {
            exchange_order_detail = EXCHANGE_ORDER_DETAIL.fromJson(data);
            return  true;
         } catch (JSONException e) {
            e.printStackTrace();
            return false;
         }
      }
      return false;
   }

}
