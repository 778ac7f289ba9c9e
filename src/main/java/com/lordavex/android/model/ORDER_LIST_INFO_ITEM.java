/*
 * Parses one stand-alone order row from a server JSON object into public fields, with keys like
 * the grouped child entry but keeping use_type as a string and carrying no medals or notice data;
 * fromJson returns null for null input.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_LIST_INFO_ITEM {
    public String order_id ;
    public String order_sn ;
    public int order_status ;
    public String use_type ;
    public String order_time ;
    public String status ;

    public int cancel ;
    public int pay ;
    public int modify ;
    public int refund;
    public int opinion ;
    public String total_fee ;
    public String format_min_svr_date ;
    public String dest_name ;

    public ACTIVITY_INFO activity_info;
    
    
    
    public static ORDER_LIST_INFO_ITEM fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ORDER_LIST_INFO_ITEM localItem = new ORDER_LIST_INFO_ITEM();
        localItem.order_id = jsonObject.optString("order_id");
        localItem.order_sn = jsonObject.optString("order_sn");
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.order_time = jsonObject.optString("order_time");
        localItem.use_type = jsonObject.optString("use_type");
        // Integer.parseInt throws NumberFormatException when "order_status" is absent (optString
        // gives "") or is not a decimal integer; use_type above has no such requirement because it
        // stays a string.
        localItem.order_status = Integer.parseInt(jsonObject.optString("order_status"));
        localItem.status = jsonObject.optString("status");
        localItem.total_fee = jsonObject.optString("total_fee");
        localItem.format_min_svr_date = jsonObject.optString("format_min_svr_date");
        // getJSONObject throws JSONException if "opt_arr" is missing, so the object is required;
        // after that, each of the five flags is 0 for any absent key.
        JSONObject opt_arr = jsonObject.getJSONObject("opt_arr");
        localItem.cancel = opt_arr.optInt("cancel");
        localItem.pay = opt_arr.optInt("pay");
        localItem.modify = opt_arr.optInt("modify");
        localItem.refund = opt_arr.optInt("refund");
        localItem.opinion = opt_arr.optInt("opinion");
        // activity_info remains null unless "share_activity" is a JSON object.
        JSONObject share_activity = jsonObject.optJSONObject("share_activity");//分享有礼
        if(share_activity!=null){
            localItem.activity_info = ACTIVITY_INFO.fromJson(share_activity);
        }
        return localItem;
    }

}
