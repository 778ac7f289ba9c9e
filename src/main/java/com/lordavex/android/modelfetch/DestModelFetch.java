/*
 * Fetches the destination list, one destination's ad and the recommended destinations from fixed
 * UrlConst addresses. Each successful reply is parsed into fields that callers read once
 * OnMessageResponse is called. getDest feeds both the cached copy and the live reply through
 * resolveDEST, which also refreshes the DEST_LIST singleton. destArrayList is static, so every
 * instance shares and overwrites one list. Failures toast a fixed message and go to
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
import com.lordavex.android.model.DEST;
import com.lordavex.android.model.DEST_AD;
import com.lordavex.android.model.DEST_LIST;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestModelFetch extends BaseModelFetch {
   public DestModelFetch(Context context) {
      super(context);
   }


   /**
    * Static and shared by all instances; only resolveDEST rebuilds it, and only from a non-empty
    * data array.
    */
   public   static     ArrayList<DEST> destArrayList   =new ArrayList<>();
   /**
    * Holds the status of whichever reply on this instance was parsed last.
    */
   public STATUS responseStatus;
   /**
    * Reset to null on every successful getDestAD reply, and set again only when that reply has a
    * data object.
    */
   public DEST_AD dest_ad;

   /**
    * 获取目的地列表
    */
   public void getDest(SweetAlertDialog sweetAlertDialog) {
      final String url = UrlConst.DEST;
      AsyncHttpClientUtil.postNew(url, new JsonHttpResponseHandler(url,sweetAlertDialog) {
         @Override
         public void onCache(boolean hasUrl, boolean isRefreshing, String response) {
            super.onCache(hasUrl, isRefreshing, response);
            // Unlike the home requests in DataModelFetch, the cached copy is used even during a
            // refresh, but its own status must have succeed equal to 1. An empty cache string
            // fails to parse and is dropped by the catch.
            if (hasUrl) {
                  try {
                     JSONObject jsonObject = new JSONObject(response);
                     responseStatus = STATUS.fromJson(jsonObject.optJSONObject("status"));
                     if (responseStatus.succeed == 1) {
                        // isCache is passed through to DEST.fromJson. The listener is skipped only
                        // when data is absent, not when it is empty.
                        if (resolveDEST(jsonObject,true)) {
                           OnMessageResponse(url, jsonObject,true);
                        }
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
            }
         }

         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            if (verify(response)) {
               try {

                  responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                  if (responseStatus.succeed == 1) {
                     if (resolveDEST(response,false)) {
                        OnMessageResponse(url, response,true);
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
    * Returns false only when data is missing or not an array. Parse errors are caught per element,
    * so the rest are kept: with 3 entries where the second is not an object, destArrayList ends
    * with 2 DESTs. DEST_LIST is then cleared and refilled with the same DEST references.
    */
   private boolean resolveDEST(JSONObject json,boolean isCache) {
      JSONArray jsonArray = json.optJSONArray("data");
      if (jsonArray == null) {
         return  false;
      }
      // An empty array returns true without touching either list, so the listener runs with the
      // previous destinations.
      if (jsonArray.length() > 0) {
         destArrayList.clear();
         for (int i=0;i<jsonArray.length();i++){
            try {
               JSONObject jsonObject = jsonArray.getJSONObject(i);
               DEST dest = DEST.fromJson(jsonObject, null,isCache);
               destArrayList.add(dest);
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
         DEST_LIST.getInstance().clear();
         DEST_LIST.getInstance().destArrayList.addAll(destArrayList);
      }
      return true;
   }


   public void getDestAD(String dest_id,SweetAlertDialog sweetAlertDialog) {
      final String url = UrlConst.DEST_AD;
      // The request body is the json field holding only dest_id.
      RequestParams params = new RequestParams();
      JSONObject requestJsonObject = new JSONObject();
      try {
         requestJsonObject.put("dest_id", dest_id);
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
                   responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                  if (responseStatus.succeed == 1) {
                     // Cleared first, so a success without a data object leaves null rather than a
                     // previous destination's ad; in that case no listener is called.
                     dest_ad = null;
                     JSONObject dataJSONObject = response.optJSONObject("data");
                     if (dataJSONObject != null) {
                        dest_ad = DEST_AD.fromJson(dataJSONObject);


                        OnMessageResponse(url, response, true);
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
    * Rebuilt on each successful requestRecommendDest reply; getRecommendDests hands out this same
    * list object.
    */
   private List<DEST> recommendDests = new ArrayList<>();
   public void requestRecommendDest() {
      final String url = UrlConst.GET_RECOMMEND_DEST;
      RequestParams rp = new RequestParams();
      

      AsyncHttpClientUtil.postNew(url, rp, new JsonHttpResponseHandler() {

         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            if (verify(response)) {
               try {
                   responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                  // Any status other than 1 is ignored, with no toast.
                  if (responseStatus.succeed == 1) {
                     // Cleared before data is checked, so a success with empty or missing data
                     // empties the list without calling OnMessageResponse.
                     recommendDests.clear();
                     JSONArray datas = response.optJSONArray("data");
                     if (datas != null && datas.length() > 0) {
                        for (int i = 0; i < datas.length(); i++) {
                           JSONObject data = datas.getJSONObject(i);
                           if (data != null) {
                              DEST dest = new DEST();
                              // Only name and id are set. getString throws when destName or destId
                              // is missing, and the catch then ends the loop, keeping the entries
                              // parsed so far and skipping the listener.
                              dest.name = data.getString("destName");
                              dest.id = data.getString("destId");
                              recommendDests.add(dest);
                           }
                        }
                        OnMessageResponse(url, response, true);
                     }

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
    * Returns the field itself, so its contents change when the next reply arrives.
    */
   public List<DEST> getRecommendDests(){
      return recommendDests;
   }
}
