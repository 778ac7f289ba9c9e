/*
 * Sends order-related requests to the server: order and order-group detail, edits to travellers,
 * contacts, invoices and the order itself, messages, complaints, refunds, balance and online
 * payment, and top-up signing data. Every public request method follows one path: build a
 * JSONObject body that includes the SESSION, serialize it into the single form parameter "json",
 * post it asynchronously, and in the handler parse "status". When succeed is 1 the URL and raw
 * response go to the base class's OnMessageResponse; a network failure shows a toast and goes to
 * OnNetWorkError. Three requests also store parsed results in public fields before notifying, so
 * listeners can read them during that callback.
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
import com.lordavex.android.model.NEW_REVISE;
import com.lordavex.android.model.ORDER_DETAIL_INFO;
import com.lordavex.android.model.ORDER_GROUP_DETAIL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.WECHAT_ORDER_INFO;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 * 
 */
public class OrderDetailModelFetch extends BaseModelFetch {
    /**
     * Filled only by a successful getOrderDetail whose response has a "data" object. A later
     * response without "data" leaves the previous value in place, so the field can hold an older
     * order.
     */
    public ORDER_DETAIL_INFO order_detail_info;// 订单详情
    /**
     * Set in the success branch of orderPayByWeChat just before OnMessageResponse. It is null
     * until the first successful WeChat order request.
     */
    public WECHAT_ORDER_INFO wechatOrderInfo;// 微信支付信息
    /**
     * Set by getOrderGroupDetail only when the successful response carries "data". Like
     * order_detail_info, it keeps its last value otherwise.
     */
    public ORDER_GROUP_DETAIL orderGroupDetail;// 订单详情根据gid
    
    /**
     * The context is passed to the base class; the failure handlers below read it back to load the
     * network-failure string.
     */
    public OrderDetailModelFetch(Context context) {
        super(context);
    }
    
    /**
     * Shortest overload: no loading dialog, no phone, and no check_pay_complete flag, by way of
     * the two overloads below.
     */
    public void getOrderDetail(String order_id) {
        getOrderDetail(order_id, null);
    }
    
    /**
     * Passes null for both phone and check_pay_complete, so neither value changes the request
     * body.
     */
    public void getOrderDetail(String order_id, SweetAlertDialog sweetAlertDialog) {
        getOrderDetail(order_id, null, null, sweetAlertDialog);
    }
    
    /**
     * 获取订单详情
     * 
     * @param order_id
     *            订单号
     * @param phone
     * @param check_pay_complete
     *            为空时不提交
     */
    public void getOrderDetail(String order_id, String phone, String check_pay_complete, SweetAlertDialog sweetAlertDialog) {
        // Requests one order's detail. On success it parses "data" into order_detail_info first
        // and then notifies, so a listener sees the fresh value.
        final String url = UrlConst.ORDER_DETAIL;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // Android's JSONObject.put drops a key whose value is null, so the one- and
            // two-argument overloads send no "phone" key at all.
            requestJsonObject.put("phone", phone);
            // The flag goes out only when TextUtil.isEmpty rejects it, so a null or empty value
            // omits the key rather than sending it blank.
            if (!TextUtil.isEmpty(check_pay_complete)) {
                requestJsonObject.put("check_pay_complete", check_pay_complete);
            }
            requestJsonObject.put("order_id", order_id);// 订单号
            // The session is added last but still inside the try. If any earlier put throws, the
            // catch prints the error and the request is still posted with whatever keys were
            // already added, possibly without the session.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives one form field named "json" that holds the whole body as a string,
        // not separate form fields.
        params.put("json", requestJsonObject.toString());
        // The handler's callbacks run later, after this method has returned, so callers must wait
        // for OnMessageResponse or OnNetWorkError before reading any result field.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The parent handler runs first, before any parsing here. This matches every other
                // callback in this class.
                super.onSuccess(statusCode, headers, response);
                // The base class's verify gates all parsing. A response it rejects gets no toast
                // and no OnMessageResponse from this branch.
                if (verify(response)) {
                    try {
                        // optJSONObject returns null when "status" is missing or not an object.
                        // What STATUS.fromJson then produces is up to that class.
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only the exact value 1 counts as success. Any other value, such as 0,
                        // goes to the error-message branch.
                        if (responseStatus.succeed == 1) {
                            // Parsing must come before OnMessageResponse. If the two calls were
                            // swapped, a listener would read the order left by the previous
                            // request.
                            resolveOrderDetail(response);// 解析订单详情
                            // The URL identifies which request answered. The false third argument
                            // is passed unchanged by every success path in this class.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            // A failed status with no description shows nothing, and the caller
                            // gets no callback in that case.
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The parent failure handling runs first. The toast and the error callback follow
                // it in a fixed order.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                
                // The user sees one generic network message. Any errorResponse body is passed on
                // below but is not shown here.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                
                try {
                    // OnNetWorkError declares JSONException, so the call needs this try. An
                    // exception from it is printed and not passed on.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * 解析订单详情
     * 
     * @param object
     * @throws JSONException
     */
    private void resolveOrderDetail(JSONObject object) throws JSONException {
        // A response without "data", or where "data" is not an object, leaves order_detail_info
        // untouched rather than clearing it.
        JSONObject dataObject = object.optJSONObject("data");
        // This local shadows the field of the same name, so the assignment below writes through
        // this to reach the field.
        ORDER_DETAIL_INFO order_detail_info = null;
        if (dataObject != null) {
            // A JSONException from ORDER_DETAIL_INFO.fromJson propagates to the caller's catch. In
            // that case OnMessageResponse is skipped for this response.
            order_detail_info = ORDER_DETAIL_INFO.fromJson(dataObject);// 订单基本信息
            this.order_detail_info = order_detail_info;
        }
        
    }
    
    /**
     * Edits one traveller's name, passport and contact fields on an order. It is the only request
     * in this class posted with AsyncHttpClientUtil.post rather than postNew.
     */
    public void modifyVisitorInfo(String order_id, String cn_name, String en_name, String passport_no, String email, String mobile, String tel, String qq,
            SweetAlertDialog sweetAlertDialog) {
        
        // saveMsg posts to this same URL and chooses its own action with "act". A listener that
        // sees only the URL in OnMessageResponse cannot tell these two replies apart.
        final String url = UrlConst.ORDER_INFO;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // The action name tells the shared ORDER_INFO endpoint which operation to perform.
            requestJsonObject.put("act", "edit_player");
            requestJsonObject.put("order_id", order_id);
            // Each null argument simply drops its key, as org.json does for put with a null value.
            // No field is checked before sending.
            requestJsonObject.put("cn_name", cn_name);// 中文名
            requestJsonObject.put("en_name", en_name);// 英文名
            requestJsonObject.put("passport_no", passport_no);// 护照号
            
            requestJsonObject.put("email", email);// 邮箱
            requestJsonObject.put("mobile", mobile);// 手机号
            requestJsonObject.put("tel", tel);// 固定电话号
            requestJsonObject.put("qq", qq);// qq号
            
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // The success response is passed on unparsed. Nothing is stored in a
                            // field, so listeners must read the response themselves.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    // 提交订单留言
    public void saveMsg(String order_id, String msg_content, SweetAlertDialog sweetAlertDialog) {
        // Posts a message for an order to the same endpoint as modifyVisitorInfo, with "act" set
        // to add_message. The reply is passed on as raw JSON.
        final String url = UrlConst.ORDER_INFO;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("msg_type", "");
            requestJsonObject.put("msg_content", msg_content);
            // A null order_id drops the key without error. The request is then sent without an
            // order.
            requestJsonObject.put("order_id", order_id);
            requestJsonObject.put("act", "add_message");
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // Like the other edit requests, success only notifies and keeps no
                            // state in this object.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
        
    }
    
    /**
     * Pays an order, or a group of orders, from the account balance. The amount goes out as the
     * string in momeny, under the key "surplus", unparsed.
     */
    public void useBalance(String order_id, String momeny, SweetAlertDialog sweetAlertDialog, int state) {
        final String url = UrlConst.SURPLUS_PAY;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // state为1时order_id按订单组id提交
            if (state == 1) {
                // The same argument fills either "gid" or "order_id". Any state other than 1, such
                // as 0 or 2, sends it as a single order id.
                requestJsonObject.put("gid", order_id);
            }
            else {
                requestJsonObject.put("order_id", order_id);
            }
            // The amount stays a string end to end, so its format and rounding are whatever the
            // caller passes in.
            requestJsonObject.put("surplus", momeny);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // A successful balance payment is reported only through
                            // OnMessageResponse. No payment result is kept in a field.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * Requests payment for an order or order group using the ORDER_PAY_NO_UID endpoint. A phone of
     * the form area-mobile is split before sending.
     */
    public void orderPay(String order_id, String order_amount, String phone, SweetAlertDialog sweetAlertDialog, int state) {
        final String url = UrlConst.ORDER_PAY_NO_UID;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // phone格式为 区号-手机号
            if (!StringUtils.isBlank(phone)) {
                // The part before the first "-" goes out as area_code and the part after it as
                // mobile. For example, "852-12345678" gives area_code "852" and mobile "12345678".
                // With "852-1234-5678", mobile is "1234" and the rest is dropped. A non-blank
                // phone without a part after "-" sends neither key, as a blank phone does.
                String[] phoneArray = phone.split("-");
                // The split needs at least two parts. A phone with no "-", such as "12345678",
                // gives one part and sends no phone keys.
                if (phoneArray.length > 1) {
                    requestJsonObject.put("area_code", phoneArray[0]);
                    requestJsonObject.put("mobile", phoneArray[1]);
                }
            }
            // As in useBalance, state 1 sends the id as "gid" and every other value sends it as
            // "order_id".
            if (state == 1) {
                requestJsonObject.put("gid", order_id);
            }
            else {
                requestJsonObject.put("order_id", order_id);
            }
            // The amount is sent as given, after the id and any phone keys, with the session last.
            requestJsonObject.put("order_amount", order_amount);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // The payment response is handed on unparsed. Any data it carries must
                            // be read by the listener.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * 更新订单售后信息
     * 
     * @param order_id
     * @param guest_opinion
     * @param opi_type
     */
    public void updataComplain(String order_id, String guest_opinion, int opi_type, SweetAlertDialog sweetAlertDialog) {
        // Saves an after-sales opinion for an order. The opinion type is sent as a JSON number,
        // not a string.
        final String url = UrlConst.OPI_ORDER;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("order_id", order_id);
            // put with an int writes a numeric value, so opi_type 2 goes out as 2 rather than "2".
            requestJsonObject.put("opi_type", opi_type);
            requestJsonObject.put("guest_opinion", guest_opinion);
            // The body also sets "act" to "edit", but it posts to its own OPI_ORDER URL, so
            // listeners can tell its replies apart.
            requestJsonObject.put("act", "edit");
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // Success only notifies; no opinion data is stored here.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * 更新退订
     * 
     * @param order_id
     * @param select_rec_id
     * @param refund_cause
     */
    public void updataUnsubscribe(String order_id, ArrayList<String> select_rec_id, String refund_cause, SweetAlertDialog sweetAlertDialog) {
        // Requests a refund for selected service items of an order. The chosen ids are nested as
        // refund_recid.select_rec_id, an array.
        final String url = UrlConst.T_ORDER;
        RequestParams params = new RequestParams();
        // The array holds the ids and the wrapper object holds that array. Both are built before
        // the request body takes them.
        JSONArray specJsonArray = new JSONArray();
        JSONObject specJsonObject = new JSONObject();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("order_id", order_id);
            requestJsonObject.put("refund_cause", refund_cause);// 退订原因
            requestJsonObject.put("act", "edit");
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            
            // The ids are copied in list order, with duplicates kept. A null list throws
            // NullPointerException, which the JSONException catch does not handle, so nothing is
            // posted. An empty list sends an empty array.
            for (int i = 0; i < select_rec_id.size(); i++) {
                String specId = select_rec_id.get(i);
                specJsonArray.put(specId);
            }
            // For ids "11" and "12" the body gets "refund_recid": {"select_rec_id": ["11","12"]}.
            specJsonObject.put("select_rec_id", specJsonArray);// 数组，被选择退订的服务订单ID
            // The wrapper goes in after the cause, act and session, but inside the same try. If
            // the loop failed, the body would be posted without refund_recid.
            requestJsonObject.put("refund_recid", specJsonObject);// 退订的服务订单ID
            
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
                            // A refund request that succeeds is reported only through
                            // OnMessageResponse.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
            
        });
    }
    
    /**
     * 修改订单信息 ---修改订单
     * 
     * @param new_revise
     */
    public void updataReviseOrder(NEW_REVISE new_revise, String orderId, SweetAlertDialog sweetAlertDialog) {
        // Submits changes to an order. The NEW_REVISE object is serialized into "modify_data" next
        // to the order id and the session.
        final String url = UrlConst.REVISE_ORDER;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("act", "edit");
            requestJsonObject.put("order_id", orderId);
            // A JSONException from new_revise.toJson is caught below, and the body is posted
            // without "modify_data". A null new_revise throws NullPointerException instead, and
            // nothing is posted.
            requestJsonObject.put("modify_data", new_revise.toJson());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // The changed order is not reloaded here. A caller that needs fresh
                            // detail must call getOrderDetail after this reply.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * 
     * 修改订单---修改联系人信息
     * 
     * @Title: updateContactInformation
     * @param order_id
     * @param name
     * @param phone
     * @param email
     * @param wechat
     * @param sweetAlertDialog
     */
    public void updateContactInformation(String order_id, String name, String phone, String email, String wechat, SweetAlertDialog sweetAlertDialog) {
        // Replaces the contact details of an order. Contact fields go in a nested "contact" object
        // with camel-case keys, unlike the flat snake-case bodies above.
        final String url = UrlConst.UPDATE_CONTACT_INFORMATION;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        JSONObject contactJsonObject = new JSONObject();
        try {
            // Here the session is put first. Unlike the other bodies, it is already in place if a
            // later put fails.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("order_id", order_id);
            // The name argument is sent under "cnName", which is a different key from the
            // parameter name.
            contactJsonObject.put("cnName", name);
            contactJsonObject.put("phone", phone);
            contactJsonObject.put("email", email);
            contactJsonObject.put("wechat", wechat);
            // The contact object is attached last. Values added to it earlier are all carried
            // inside it in the one request.
            requestJsonObject.put("contact", contactJsonObject);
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
                            // Success only notifies; the new contact details are not stored in
                            // this object.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
        
    }
    
    /**
     * 更新游客信息
     * 
     * @Title: updateVisitorInformation
     * @param order_id
     * @param cnName
     * @param enName
     * @param passportNo
     * @param birthday
     * @param sex
     * @param sweetAlertDialog
     */
    public void updateVisitorInformation(String order_id, String cnName, String enName, String passportNo, String birthday, String sex,
            SweetAlertDialog sweetAlertDialog) {
        // Updates traveller information on an order. It sends a nested "visitor" object, whereas
        // modifyVisitorInfo sends flat keys to another endpoint.
        final String url = UrlConst.UPDATE_VISITOR_INFORMATION;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        JSONObject visitorJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("order_id", order_id);
            // Birthday and sex are sent as the strings passed in, with no format check here.
            visitorJsonObject.put("cnName", cnName);
            visitorJsonObject.put("enName", enName);
            visitorJsonObject.put("passportNo", passportNo);
            visitorJsonObject.put("birthday", birthday);
            visitorJsonObject.put("sex", sex);
            // As in the contact request, the nested object is attached only after all its keys are
            // set.
            requestJsonObject.put("visitor", visitorJsonObject);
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
                            // The reply is passed on unparsed, and nothing is kept for later
                            // reads.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
        
    }
    
    /**
     * 更新发票信息
     * 
     * @Title: updateInvoiceInformation
     * @param order_id
     * @param invoiceTitle
     *            (抬头)
     * @param name
     *            (姓名)
     * @param phone
     *            (联系电话)
     * @param address
     *            (通讯地址)
     * @param sweetAlertDialog
     */
    public void updateInvoiceInformation(String order_id, String invoiceTitle, String name, String phone, String address, SweetAlertDialog sweetAlertDialog) {
        // Updates the invoice details of an order under a nested "invoice" object with title,
        // name, phone and address keys.
        final String url = UrlConst.UPDATE_INVOICE_INFORMATION;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        JSONObject invoiceJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("order_id", order_id);
            // Each null argument drops its key from the nested object rather than sending a JSON
            // null.
            invoiceJsonObject.put("invoiceTitle", invoiceTitle);
            invoiceJsonObject.put("name", name);
            invoiceJsonObject.put("phone", phone);
            invoiceJsonObject.put("address", address);
            // The session and order id sit at the top level, beside the nested invoice object.
            requestJsonObject.put("invoice", invoiceJsonObject);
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
                            // Success only notifies; the invoice data is not kept here.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
        
    }
    
    /**
     * 获取银联充值相关信息
     * 
     * @param amount
     * @param note
     */
    public void rechargeUnionPay(String amount, String note, SweetAlertDialog sweetAlertDialog) {
        // Asks the server for the data needed to top up the account by bank card. The reply goes
        // to listeners as raw JSON.
        final String url = UrlConst.RECHARGE_UNIONPAY;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // Amount and note are sent as given. No order id is involved, so this request is tied
            // to the session's account only.
            requestJsonObject.put("amount", amount);
            requestJsonObject.put("note", note);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // The payment data in the response is not parsed here. The listener
                            // must read it from the response under the RECHARGE_UNIONPAY URL.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
        
    }
    
    /**
     * 获取支付宝加签名数据
     * 
     * @param amount
     * @param note
     * @param sweetAlertDialog
     */
    public void getSignInfo(String amount, String note, SweetAlertDialog sweetAlertDialog) {
        // Asks the server for signed data for an Alipay top-up. The body is the same as
        // rechargeUnionPay, posted to RECHARGE_ALIPAY.
        final String url = UrlConst.RECHARGE_ALIPAY;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("amount", amount);
            // The note is included as is; a null note drops the key.
            requestJsonObject.put("note", note);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // The signed data is handed on inside the raw response. This class
                            // does not parse or store it.
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * 微信支付下单
     * 
     * @param order_id
     * @param order_amount
     * @param phone
     * @param sweetAlertDialog
     * @param state
     *            为1时order_id按订单组id提交
     */
    public void orderPayByWeChat(String order_id, String order_amount, String phone, SweetAlertDialog sweetAlertDialog, int state) {
        // Creates a WeChat payment for an order or order group. On success it parses "data" into
        // wechatOrderInfo before notifying, so a listener can use it to start the payment.
        final String url = UrlConst.APP_WXPAY;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            
            if (state == 1) {
                // State 1 sends the id as a group id, the same rule as useBalance and orderPay.
                requestJsonObject.put("gid", order_id);
            }
            else {
                requestJsonObject.put("order_id", order_id);
            }
            // The client type is fixed as "Android" for every WeChat request made through this
            // method.
            requestJsonObject.put("type", "Android");
            requestJsonObject.put("order_amount", order_amount);
            // Unlike orderPay, the phone is sent whole under one key. It is not split into area
            // code and mobile.
            requestJsonObject.put("phone", phone);
            requestJsonObject.put("session", SESSION.getInstance().toJson());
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
                            // This assignment runs before OnMessageResponse, so the listener sees
                            // the new value. If "data" is missing, optJSONObject gives null, and
                            // what WECHAT_ORDER_INFO.fromJson does with null decides the stored
                            // value.
                            wechatOrderInfo = WECHAT_ORDER_INFO.fromJson(response.optJSONObject("data"));
                            OnMessageResponse(url, response, false);
                            
                        }
                        else {
                            if (responseStatus.error_desc != null) {
                            }
                            
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * Requests the detail of an order group by gid. The parsed result is stored in
     * orderGroupDetail before listeners are told.
     */
    public void getOrderGroupDetail(String gid, String phone, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.ORDER_GROUP_DETAIL;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // A null phone drops the key, as in getOrderDetail.
            requestJsonObject.put("phone", phone);
            requestJsonObject.put("gid", gid);// 订单组id
            requestJsonObject.put("session", SESSION.getInstance().toJson());// 登录信息
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // This callback reads "status" straight away, without the verify(response) check
                // the other callbacks apply first.
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    // Only succeed 1 reaches parsing. Any other value shows error_desc when
                    // present, and sends no callback.
                    if (responseStatus.succeed == 1) {
                        JSONObject dataObject = response.optJSONObject("data");
                        if (dataObject != null) {
                            // A response without "data" keeps the previous group detail, so the
                            // field may describe an earlier group.
                            orderGroupDetail = ORDER_GROUP_DETAIL.fromJson(dataObject);
                        }
                        
                        // Listeners are notified even when "data" was absent, so they cannot
                        // assume orderGroupDetail belongs to this gid.
                        OnMessageResponse(url, response, false);
                    }
                    else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                
                // Group-detail failures show the same generic network message as every other
                // request here.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));// 网络不稳定
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
            
        });
    }
    
}
