/*
 * Builds JSON request bodies for the cart, checkout, order and suggested-goods calls, and posts
 * each one asynchronously through AsyncHttpClientUtil.postNew. Replies are parsed into public
 * fields or shared singletons that callers read once notified. Each body is sent as a single form
 * parameter named json, and most bodies carry the SESSION singleton, often with the device ID from
 * DeviceUtils. Success callbacks read a STATUS object; on succeed == 1 they store results and call
 * OnMessageResponse with the request URL, and on failure they show a network toast and forward to
 * OnNetWorkError. Checkout and order submission both read the selected group IDs from
 * ShoppingCartInformationStaticModel, so that selection must be filled before either call.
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
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ADDRESS;
import com.lordavex.android.model.AGE_ATTRS;
import com.lordavex.android.model.AgeAttrs;
import com.lordavex.android.model.BanlanceGoodsList;
import com.lordavex.android.model.CHECK_ORDER_INFO;
import com.lordavex.android.model.ContactInformation;
import com.lordavex.android.model.GOODS_LIST;
import com.lordavex.android.model.LINKS_GOODS;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.model.TOTAL;
import com.lordavex.android.model.VisitorInformation;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public field holds the result of the latest reply for one request kind. The callbacks write
 * these fields asynchronously, so a value matches a request only once OnMessageResponse has
 * reported that request's URL.
 */
public class ShoppingCartModelFetch extends BaseModelFetch {

    /**
     * Replaced by resolveCartList from data.total whenever a cart reply contains a data object.
     */
    public TOTAL total;
    /**
     * Cart lines from the last cart reply, in reply order. A reply without a data object leaves
     * this list untouched.
     */
    public ArrayList<GOODS_LIST> goods_list = new ArrayList<>();

    /**
     * Set from data.order_sn by the submitOrder success callback, which sets gid and order_amount
     * in the same step.
     */
    public String order_sn;

    /**
     * Becomes an empty string when the submitOrder reply has no order_info object.
     */
    public String order_amount;

    /**
     * Related goods for one goods ID, refilled by each successful getCartListAboutGoods reply.
     */
    public ArrayList<LINKS_GOODS> mLinksGoodsList=new ArrayList<>();
    public boolean hasAddressList = false;
    /**
     * Consignee parsed by getOrderAllInfo from data.consignee.
     */
    public ADDRESS address;
    /**
     * Built by getOrderAllInfo from the whole data object of the checkout reply.
     */
    public CHECK_ORDER_INFO checkOrderInfo;
    public String gid;
    /**
     * Filled by getMaybeNeedList when type is 1. This class never clears it, so each requested
     * page is appended to the pages already loaded.
     */
    public List<GOODS_LIST> wifiList = new ArrayList<>();
    /**
     * Receives items for every type other than 1, and it also only grows.
     */
    public List<GOODS_LIST> insuranceList = new ArrayList<>();

    /**
     * The base class keeps the context, and the failure callbacks use it to look up the network
     * error string.
     */
    public ShoppingCartModelFetch(Context context) {
        super(context);
    }

    /**
     * Same cart fetch, with null passed to the response handler instead of a dialog.
     */
    public void getCartList() {
        this.getCartList(null);
    }

    /**
     * 获取购物车列表
     * 
     * @param sweetAlertDialog
     */
    public void getCartList(final SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.CARTLIST;
        final RequestParams params = new RequestParams();

        // The body is the session plus the device's unique ID. A JSONException while building it
        // is only printed, so the request still goes out with whatever fields were added before
        // the error.
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("app_id", DeviceUtils.getUserUniqueID());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The whole JSON body travels as one string parameter, which is the format every request
        // in this class uses.
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                    // This reply is not passed through verify before its status is read, unlike
                    // the other requests here.
                    if (responseStatus.succeed == 1) {
                        resolveCartList(response);
                    } else if (responseStatus.error_desc != null) {
                        ToastUtils.show(responseStatus.error_desc);
                        // Error code 100 empties the in-memory session and also writes empty uid
                        // and sid values to preferences. As a result, stored credentials do not
                        // outlive the rejected session.
                        if (responseStatus.error_code == 100) {
                            SESSION.getInstance().clear();
                            PreferencesUtils.putString("uid", "");
                            PreferencesUtils.putString("sid", "");
                        }
                    }

                    // OnMessageResponse fires whatever the status is, so the cart fields may still
                    // hold older data when listeners run.
                    OnMessageResponse(url, response, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                // Every failure shows the same generic network toast before the details are passed
                // to OnNetWorkError.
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
     * Reads data.total into total and data.goods_list into goods_list. Example: a data object with
     * three goods entries leaves goods_list with three items in reply order. A response with no
     * data object changes neither field.
     */
    public void resolveCartList(JSONObject response) throws JSONException {
        JSONObject dataJsonObject = response.optJSONObject("data");

        if (dataJsonObject != null) {
            total = TOTAL.fromJson(dataJsonObject.optJSONObject("total"));

            JSONArray dataJsonArray = dataJsonObject.optJSONArray("goods_list");
            // The list is cleared before the array is checked, so a data object with an empty or
            // missing goods_list array empties the cart list.
            goods_list.clear();
            if (dataJsonArray != null && dataJsonArray.length() > 0) {
                goods_list.clear();

                for (int i = 0; i < dataJsonArray.length(); i++) {
                    // getJSONObject throws if an entry is not an object. The exception escapes to
                    // the caller's catch, and any entries already added stay in goods_list.
                    JSONObject goodsJsonObject = dataJsonArray.getJSONObject(i);

                    GOODS_LIST goods_list_Item = GOODS_LIST.fromJson(goodsJsonObject);
                    goods_list.add(goods_list_Item);

                }
            }
        }
    }

    /**
     * 购物车添加商品
     * 
     * @param goodId
     * @param specIdList
     * @param number
     * @param has_age_attr
     * @param mAgeAttrsList
     * @param sweetAlertDialog
     */
    public void cartCreate(String goodId, ArrayList<Integer> specIdList, int number, String has_age_attr, ArrayList<AgeAttrs> mAgeAttrsList, String svr_date, final SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.CARTCREATE;
        final RequestParams params = new RequestParams();

        // The body carries the session, device ID, goods ID, date, quantity, age flag, chosen spec
        // IDs and per-age traveller entries.
        JSONObject requestJsonObject = new JSONObject();

        JSONArray spec = new JSONArray();
        JSONArray age_attrs = new JSONArray();

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("app_id", DeviceUtils.getUserUniqueID());
            requestJsonObject.put("goods_id", goodId);
            requestJsonObject.put("svr_date", svr_date);
            requestJsonObject.put("number", number);
            requestJsonObject.put("has_age_attr", has_age_attr);

            // 定好的spec
            int i = 0;
            // Spec IDs are unboxed to plain ints and keep their list order. Example: a list of 12
            // and 40 is sent as spec [12,40].
            for (i = 0; i < specIdList.size(); i++) {
                Integer specId = specIdList.get(i);
                spec.put(specId.intValue());
            }
            requestJsonObject.put("spec", spec);

            // 根据年龄分的人
            for (i = 0; i < mAgeAttrsList.size(); i++) {
                // Each AgeAttrs entry serialises itself through its own toJson, in list order.
                AgeAttrs item = mAgeAttrsList.get(i);
                age_attrs.put(item.toJson());
            }
            requestJsonObject.put("age_attrs", age_attrs);
            // Sent as 1 on every add-to-cart request.
            requestJsonObject.put("isNeedAllAgeAttrs", 1);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // When verify returns false, nothing else runs in this callback: no toast and no
                // OnMessageResponse.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                        if (responseStatus.succeed == 1) {
                        	
                            // An add stores nothing in this object, so goods_list and total stay
                            // as they were until getCartList runs again.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {

                            ToastUtils.show(responseStatus.error_desc);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
     * Same update, with no dialog handed to the response handler.
     */
    public void updateGoods(String rec_id, String new_number, String svr_date, long group_id, ArrayList<AGE_ATTRS> age_attrs) {
        updateGoods(rec_id, new_number, svr_date, group_id, age_attrs, null);
    }
    /**
     * Sends a quantity change for one cart group. When age_attrs has entries, each one with a
     * non-blank recId becomes an object holding recId, attrName and number. When age_attrs is
     * empty, a single object is built from rec_id and new_number. Example: rec_id "7", new_number
     * "2" and an empty list give ageAttrs [{"recId":"7","number":2}].
     */
    public void updateGoods(String rec_id, String new_number, String svr_date, long group_id, ArrayList<AGE_ATTRS> age_attrs, final SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.CARTUPDATA;
        final RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {

            requestJsonObject.put("app_id", DeviceUtils.getUserUniqueID());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("rec_id", rec_id);
            requestJsonObject.put("new_number", new_number);
            requestJsonObject.put("svr_date", svr_date);
            requestJsonObject.put("group_id", group_id);

            JSONArray localItemArray = new JSONArray();

            if (age_attrs.size() > 0) {

                for (int i = 0; i < age_attrs.size(); i++) {
                    AGE_ATTRS ageAttr = age_attrs.get(i);
                    JSONObject localItemObject = new JSONObject();

                    // Entries whose recId is blank are left out of the array entirely.
                    if (!StringUtils.isBlank(ageAttr.recId) && !StringUtils.isBlank(ageAttr.number + "")) {

                        localItemObject.put("recId", ageAttr.recId);
                        localItemObject.put("attrName", ageAttr.attrName);
                        localItemObject.put("number", ageAttr.number);
                        localItemArray.put(localItemObject);
                    }

                }

            } else {

                // The fallback path requires new_number to be an integer string. Integer.parseInt
                // throws NumberFormatException, and the surrounding JSONException catch does not
                // handle that exception.
                AGE_ATTRS ageAttr = new AGE_ATTRS();
                ageAttr.recId = rec_id;
                ageAttr.number = Integer.parseInt(new_number);

                JSONObject localItemObject = new JSONObject();
                localItemObject.put("recId", ageAttr.recId);
                localItemObject.put("number", ageAttr.number);

                localItemArray.put(localItemObject);

            }

            // The per-record array is sent next to the top-level rec_id, new_number and group_id
            // fields.
            requestJsonObject.put("ageAttrs", localItemArray);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                        if (responseStatus.succeed == 1) {

                            // An update stores nothing here either; listeners read the reply
                            // passed to OnMessageResponse.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {

                            ToastUtils.show(responseStatus.error_desc);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
     * Removes a whole cart group by group_id. The reply is handled exactly as in updateGoods:
     * verify, a status check, a notification on success and a toast on error.
     */
    public void deleteGoods(long group_id, final SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.CARTDELETE;
        final RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        try {

            requestJsonObject.put("app_id", DeviceUtils.getUserUniqueID());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("group_id", group_id);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                        if (responseStatus.succeed == 1) {

                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {

                            ToastUtils.show(responseStatus.error_desc);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
     * 下订单之前获取订单、商品、联系人、出行人等信息
     * 
     * @param sweetAlertDialog
     */
    public void getOrderAllInfo(final SweetAlertDialog sweetAlertDialog) {

        final String url = UrlConst.CHECKORDER;
        final RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        JSONArray recIds = new JSONArray();

        try {
            // Group IDs come from the shared selection set in that set's iteration order. An empty
            // set sends an empty groupIds array.
            for (Long item : ShoppingCartInformationStaticModel.getInstance().mCheckGoodsIdSet) {
                recIds.put(item);
            }

            // This body holds only groupIds and the session, with no device ID.
            requestJsonObject.put("groupIds", recIds);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
        	
        	
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                        if (responseStatus.succeed == 1) {

                            // getJSONObject throws when data is missing. OnMessageResponse is then
                            // skipped and the exception is only printed.
                            JSONObject dataJsonObject = response.getJSONObject("data");

                            address = ADDRESS.fromJson(dataJsonObject.optJSONObject("consignee"));

                            // The whole data object is handed to CHECK_ORDER_INFO, while consignee
                            // is parsed separately into address.
                            checkOrderInfo = CHECK_ORDER_INFO.fromJson(dataJsonObject);
                            JSONArray dataJsonArray = dataJsonObject.optJSONArray("goods_list");

                            if (dataJsonArray != null && dataJsonArray.length() > 0) {
                                // BanlanceGoodsList is cleared only when the reply has goods. An
                                // empty or missing goods_list leaves whatever that singleton held
                                // from the previous checkout.
                                BanlanceGoodsList.getInstance().clear();
                               
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    JSONObject goodsJsonObject = dataJsonArray.getJSONObject(i);
                                    GOODS_LIST goods_list_Item = GOODS_LIST.fromJson(goodsJsonObject);

                                    // Every line goes into goods_list. Lines flagged "1" for
                                    // hotel, flight or passport also go into balance_goods_list.
                                    // Example: three lines with only the second flagged for flight
                                    // leave goods_list with 3 items and balance_goods_list with 1.
                                    BanlanceGoodsList.getInstance().goods_list.add(goods_list_Item);

                                    // equals is called on each flag, so all three flags must be
                                    // non-null in every parsed line.
                                    if ((goods_list_Item.is_need_hotel.equals("1")) || (goods_list_Item.is_need_flight.equals("1")) || (goods_list_Item.is_need_passport.equals("1"))) {
                                    	BanlanceGoodsList.getInstance().balance_goods_list.add(goods_list_Item);
                                    }

                                }
                            }

                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {

                            ToastUtils.show(responseStatus.error_desc);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
     * Places the order for the selected groups. The body carries the points to use, a note, the
     * invoice choice, a bonus, contact details and traveller details. contact and visitor must be
     * non-null because their toJson is called unconditionally. On success, gid, order_sn and
     * order_amount are stored from the reply.
     */
    public void submitOrder(String score, String postscript, boolean needInvoice, String bonus, final SweetAlertDialog sweetAlertDialog, ContactInformation contact, VisitorInformation visitor) {

        final String url = UrlConst.FLOW_DOWN;
        final RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        JSONArray recIds = new JSONArray();

        try {

            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("bonus", bonus);
            requestJsonObject.put("postscript", postscript);
            requestJsonObject.put("integral", score);
            requestJsonObject.put("integral", score);

            // The invoice choice is sent as the string "1" or "0", not as a JSON boolean.
            if (needInvoice) {
                requestJsonObject.put("needInvoice", "1");
            } else {
                requestJsonObject.put("needInvoice", "0");
            }

            requestJsonObject.put("contact", contact.toJson());
            requestJsonObject.put("visitor", visitor.toJson());

            // Uses the same selection set as getOrderAllInfo, so the order covers the groups that
            // checkout reported on if the set has not changed between the two calls.
            for (Long item : ShoppingCartInformationStaticModel.getInstance().mCheckGoodsIdSet) {
                recIds.put(item);
            }

            requestJsonObject.put("groupIds", recIds);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {

                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                        if (responseStatus.succeed == 1) {

                            JSONObject json = response.getJSONObject("data");

                            // getString throws if gid or order_sn is absent, and OnMessageResponse
                            // is then skipped. order_info, by contrast, is optional and falls back
                            // to an empty amount.
                            gid=json.getString("gid");
                            order_sn=json.getString("order_sn");
                            JSONObject orderInfoJO=json.optJSONObject("order_info");
                            order_amount=orderInfoJO != null ? orderInfoJO.optString("order_amount") : "";

                            OnMessageResponse(url, response, false);

                        } else if (responseStatus.error_desc != null) {

                            ToastUtils.show(responseStatus.error_desc);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
     * 获取商品的关联商品
     * 
     * @param sweetAlertDialog
     */
    public void getCartListAboutGoods(String goods_id,final SweetAlertDialog sweetAlertDialog){
        final String url = UrlConst.LINKS_GOODS;
        final RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        try {

            // Only goods_id is sent, with no session or device ID.
            requestJsonObject.put("goods_id", goods_id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
		    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
		    	
		        super.onSuccess(statusCode, headers, response);

		        if (verify(response)) {
		            try {
		                STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
		                if (responseStatus.succeed == 1) {
		                	// The list is cleared only on a successful status, so a failed reply
		                	// keeps the previous related goods.
		                	mLinksGoodsList.clear();
		                	
		                	JSONArray dataJSONArray=response.optJSONArray("data");
		                	// The null check sits in the loop condition, so a missing data array
		                	// leaves the list empty rather than throwing.
		                	for (int i = 0; dataJSONArray != null && i < dataJSONArray.length(); i++) {
		                		JSONObject json =dataJSONArray.getJSONObject(i);
		                		
		                		LINKS_GOODS item=LINKS_GOODS.fromJson(json);
		                		mLinksGoodsList.add(item);
		                	}

		                }
		                // OnMessageResponse fires for any status once verify passes. A failed
		                // status shows no toast on this request.
		                OnMessageResponse(url, response, false);

		            } catch (JSONException e) {
		                e.printStackTrace();
		            }
		        }
		    }

		    @Override
		    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
     * 获取购物车里可能需要的产品列表，如果type=0，则是保险列表，如果type=1，则是旅游wifi租赁列表
     * 
     * @param type
     * @param pageIndex
     * @param sweetAlertDialog
     */
    public void getMaybeNeedList(final Integer type, final Integer pageIndex, final SweetAlertDialog sweetAlertDialog) {
        // Any type other than 1, including 0, selects the insurance list URL.
        String url;
        if (type == 1) {
            url = UrlConst.GOODS_GETWIFILIST;
        } else {
            url = UrlConst.GOODS_GETINSUREGOODSLIST;
        }

        final String requestUrl = url;
        final RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // Session and device ID are added only for the wifi list; the insurance request sends
            // pagination alone.
            if (type == 1) {
                requestJsonObject.put("app_id", DeviceUtils.getUserUniqueID());
                requestJsonObject.put("session", SESSION.getInstance().toJson());
            }
            PAGINATION pagination = new PAGINATION();
            pagination.page = pageIndex;
            // Each page asks for three items. Example: pageIndex 2 sends page 2 with count 3, and
            // the items returned are appended after those already loaded.
            pagination.count = 3;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if ((responseStatus.succeed == 1)) {
                            // getJSONArray throws when data is missing or is not an array, which
                            // skips the notification. An empty array adds nothing, but
                            // OnMessageResponse still fires.
                            JSONArray array = response.getJSONArray("data");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject goodsJsonObject = array.getJSONObject(i);
    
                                    GOODS_LIST goods_list_Item = GOODS_LIST.fromJson(goodsJsonObject);
                                    // type is read again inside the callback to pick the target
                                    // list, which is why the parameter is final.
                                    if (type == 1) {
                                        wifiList.add(goods_list_Item);
                                    } else {
                                        insuranceList.add(goods_list_Item);
                                    }

                                }
                            }
    
                            OnMessageResponse(requestUrl, response, false);
                        } else if (responseStatus.error_desc != null) {
    
                            // A failed status with a description shows that description, and
                            // listeners are not notified.
                            ToastUtils.show(responseStatus.error_desc);
    
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
    
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
