/*
 * Sends order-related requests over HTTP and turns the JSON replies into the public fields of this
 * object. Each request builds a JSON body, posts it under the "json" parameter with
 * AsyncHttpClientUtil.postNew, and handles the reply in an anonymous JsonHttpResponseHandler
 * subclass. A successful reply first updates responseStatus and, for the two list requests, the
 * matching order list; only then is OnMessageResponse called with the request url, so listeners
 * can read those fields. The local order list can also be filled from a cached reply through
 * onCache. Network failures show a toast and are passed on to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.LOCAL_ORDER_LIST_ITEM;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalOrderModelFetch extends BaseModelFetch {

    /**
     * Shared by all four requests and overwritten by each success handler, so it holds the status
     * of whichever reply was handled last.
     */
    public STATUS                               responseStatus;
    /**
     * Filled by resolveLocalOrderList from a live or cached reply; it keeps its old contents when
     * a reply has no "data" array.
     */
    public ArrayList<LOCAL_ORDER_LIST_ITEM>     mLocalOrderList         = new ArrayList<LOCAL_ORDER_LIST_ITEM>();
    /**
     * Filled only by resolveOnLineOrderList, under the same rule as the local list.
     */
    public ArrayList<LOCAL_ORDER_LIST_ITEM>     mLocalOnLineOrderList   = new ArrayList<LOCAL_ORDER_LIST_ITEM>();

    public LocalOrderModelFetch(Context context) {
        super(context);
    }

    /**
     * Asks for the order list tied to this device and the current session; the body carries the
     * unique user id as "app_id" and the serialized session.
     */
    public void getLocalOrderList(SweetAlertDialog pDialog) {
        final String url = UrlConst.LOCAL_ORDER_LIST;
        RequestParams params = new RequestParams();
        JSONObject localItemObject = new JSONObject();
        try {
            localItemObject.put("app_id", DeviceUtils.getUserUniqueID());
            localItemObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(url, pDialog) {

            @Override
            public void onCache(boolean isHas, boolean hasNew, String cache) {
                super.onCache(isHas, hasNew, cache);
                // Cached data is parsed only when a cache exists and nothing newer is reported, so
                // fresh network data is not overwritten by the cache.
                if (isHas && !hasNew) {
                    try {
                        // An empty cache string is skipped; a malformed one throws JSONException,
                        // which is logged, and listeners are not notified.
                        if (!cache.isEmpty()) {
                            JSONObject response = new JSONObject(cache);
                            resolveLocalOrderList(response);
                            // The true flag marks this delivery as coming from cache; the network
                            // path passes false.
                            OnMessageResponse(url, response, true);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // When verify rejects the reply, nothing further happens here: no fields change
                // and no toast is shown.
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 counts as success; any other value shows the server's
                        // error_desc, or a generic message when it is null.
                        if (responseStatus.succeed == 1) {
                            resolveLocalOrderList(response);
                            OnMessageResponse(url, response, false);
                        } else {
                        	if(responseStatus.error_desc != null){
                        		ToastUtils.show(responseStatus.error_desc);
                            } else {
                            	ToastUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                            	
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
                // The toast is shown before OnNetWorkError; a JSONException from that call is only
                // logged.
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
     * optJSONArray returns null when "data" is missing or is not an array, and the list then stays
     * as it was. For a "data" array of two objects, the list is cleared and ends with two items. A
     * non-object element makes getJSONObject throw after the clear, so the list is left partly
     * filled and the caller skips OnMessageResponse.
     */
    private void resolveLocalOrderList(JSONObject response) throws JSONException {
        JSONArray dataJSONArray = response.optJSONArray("data");
        if (dataJSONArray != null) {
            
            mLocalOrderList.clear();
            for (int i = 0; i < dataJSONArray.length(); i++) {
                JSONObject orderJsonObject = dataJSONArray.getJSONObject(i);
                LOCAL_ORDER_LIST_ITEM orderItem = LOCAL_ORDER_LIST_ITEM.fromJson(orderJsonObject);
                mLocalOrderList.add(orderItem);
            }
        }
    }

    /**
     * Requests a verification code for the given phone. The body starts from the object supplied
     * by SigMd5Const and adds the phone and act "order". Only responseStatus is updated; the
     * reply's data is not parsed here.
     */
    public void getIdentifyingCode(final String phone, SweetAlertDialog pDialog) {
        final String url = UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2;
        RequestParams params = new RequestParams();
        JSONObject localItemObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            localItemObject.put("phone", phone);
            localItemObject.put("act", "order");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
                        } else {
                            String error_desc = responseStatus.error_desc;
                            // Unlike the other requests, a failure with a blank error_desc shows
                            // no message at all.
                            if (!StringUtils.isBlank(error_desc)) {
                            	 ToastUtils.show(error_desc);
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
     * Fetches the online order list for a phone number and verification code. Unlike the local
     * list request, no session or app_id is sent.
     */
    public void getOnLineOrderList(String phone, String code, SweetAlertDialog pDialog) {
        final String url = UrlConst.ONLINE_ORDER_LIST;
        RequestParams params = new RequestParams();
        JSONObject localItemObject = new JSONObject();
        try {
            localItemObject.put("phone", phone);
            localItemObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(url, pDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // The list is replaced before listeners are told, so they see the new
                            // contents.
                            resolveOnLineOrderList(response);
                            OnMessageResponse(url, response, false);
                        } else {
                        	 if(responseStatus.error_desc != null){
                        		ToastUtils.show(responseStatus.error_desc);
                             } else {
                            	ToastUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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
     * Same parsing rules as resolveLocalOrderList, but it writes to mLocalOnLineOrderList, so the
     * two lists never overwrite each other.
     */
    private void resolveOnLineOrderList(JSONObject response) throws JSONException {
        JSONArray dataJSONArray = response.optJSONArray("data");
        if (dataJSONArray != null) {
            mLocalOnLineOrderList.clear();
            for (int i = 0; i < dataJSONArray.length(); i++) {
                JSONObject orderJsonObject = dataJSONArray.getJSONObject(i);
                LOCAL_ORDER_LIST_ITEM orderItem = LOCAL_ORDER_LIST_ITEM.fromJson(orderJsonObject);
                mLocalOnLineOrderList.add(orderItem);
            }
        }
    }
    
    public void bindingOrder(String order_id, SweetAlertDialog pDialog) {
    	// Sends an empty string as the type.
    	bindingOrder(order_id, "", pDialog);
    }
    
    /**
     * Binds an order to the current user. The body combines the session, the stored phone, the
     * device id, the order id and the type. On success only responseStatus changes; no list is
     * reloaded here.
     */
    public void bindingOrder(final String order_id, String type, SweetAlertDialog pDialog) {
    	final String url = UrlConst.ORDER_BIND;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
			// The phone is read from the "bindingPhone" preference, not from a parameter, so
			// whatever PreferencesUtils returns for that key is sent as it is.
			localItemObject.put("phone",PreferencesUtils.getString("bindingPhone"));
			localItemObject.put("app_id", DeviceUtils.getUserUniqueID());
			localItemObject.put("order_id",order_id);
			localItemObject.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		params.put("json", localItemObject);
		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler(url,pDialog) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							// Listeners get the raw response and must read any result data from it
							// themselves.
							OnMessageResponse(url, response, false);
	                    } else {
	                    	 if(responseStatus.error_desc != null){
	                   		    ToastUtils.show(responseStatus.error_desc);
	                        } else {
	                        	ToastUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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
                // The failure handling matches the other requests: a toast, then OnNetWorkError,
                // with any JSONException only logged.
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
