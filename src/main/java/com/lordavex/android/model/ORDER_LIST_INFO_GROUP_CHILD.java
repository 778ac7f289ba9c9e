/*
 * Builds one order entry inside an order group from a server JSON object. Plain fields are copied
 * by key, and the nested "opt_arr" object supplies five integer action flags. The "medals" array
 * becomes a list of ReminderBean, and the "share_activity" and "order_notice" objects are handed
 * to the ACTIVITY_INFO and OrderNoticeBean parsers. fromJson is the only entry point; it returns a
 * newly filled instance, or null for a null input.
 */
package com.lordavex.android.model;

import com.framework.android.tool.logger.Logger;
import com.lordavex.android.model.instrument.OrderNoticeBean;
import com.lordavex.android.model.instrument.ReminderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_LIST_INFO_GROUP_CHILD {
    public String order_id ;
    public String order_sn ;
    public int order_status ;
    public int use_type ;
    public String order_time ;
    public String status ;
    public String goods_name ;

    /**
     * Action flags copied from the nested "opt_arr" object; optInt leaves 0 when a key is absent
     * or not numeric.
     */
    public int cancel ;
    public int pay ;
    public int modify ;
    public int refund;
    public int opinion ;
    public String total_fee ;
    public String format_min_svr_date ;
    public String dest_name ;

    /**
     * Never null after fromJson: it is an empty list when "medals" is absent or empty.
     */
    public List<ReminderBean> medals;
    public OrderNoticeBean orderNoticeBean;
    public ACTIVITY_INFO activity_info;
    
    
    
    public static ORDER_LIST_INFO_GROUP_CHILD fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ORDER_LIST_INFO_GROUP_CHILD localItem = new ORDER_LIST_INFO_GROUP_CHILD();
        localItem.order_id = jsonObject.optString("order_id");
        localItem.order_sn = jsonObject.optString("order_sn");
        // optString yields "" for a missing key, so Integer.parseInt throws NumberFormatException
        // unless "order_status" holds a decimal integer such as "3"; the same holds for "use_type"
        // on the next line, and that exception is not a JSONException.
        localItem.order_status = Integer.parseInt(jsonObject.optString("order_status"));
        localItem.use_type = Integer.parseInt(jsonObject.optString("use_type"));
        localItem.order_time = jsonObject.optString("order_time");
        localItem.status = jsonObject.optString("status");
        localItem.total_fee = jsonObject.optString("total_fee");
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.goods_name = jsonObject.optString("goods_name");
        localItem.format_min_svr_date = jsonObject.optString("format_min_svr_date");
        // getJSONObject throws JSONException when "opt_arr" is absent or not an object, so the
        // whole parse needs this key.
        JSONObject opt_arr = jsonObject.getJSONObject("opt_arr");
        if (opt_arr != null) {
            localItem.cancel = opt_arr.optInt("cancel");
            localItem.pay = opt_arr.optInt("pay");
            localItem.modify = opt_arr.optInt("modify");
            localItem.refund = opt_arr.optInt("refund");
            localItem.opinion = opt_arr.optInt("opinion");
        }
        localItem.medals = new ArrayList<ReminderBean>();
        JSONArray medalArr = jsonObject.optJSONArray("medals");
        Logger.i("\nmedalArr.length()="+(medalArr != null ? medalArr.length() : 0));
        if (medalArr != null && medalArr.length() > 0) {
            for (int i = 0; i < medalArr.length(); i++) {
                // optJSONObject returns null for a non-object element, and whatever
                // ReminderBean.fromJson returns for it is still added, so the list length equals
                // the array length.
                ReminderBean medal = ReminderBean.fromJson(medalArr.optJSONObject(i));
                localItem.medals.add(medal);
            }
        }
        // activity_info stays null unless "share_activity" is a JSON object.
        JSONObject share_activity = jsonObject.optJSONObject("share_activity");//分享有礼
        if(share_activity!=null){
            localItem.activity_info = ACTIVITY_INFO.fromJson(share_activity);
        }
        // This call is made even when "order_notice" is absent, so OrderNoticeBean.fromJson's
        // handling of null decides this field.
        localItem.orderNoticeBean = OrderNoticeBean.fromJson(jsonObject.optJSONObject("order_notice"));

        return localItem;
    }

}
