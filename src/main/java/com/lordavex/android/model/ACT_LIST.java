/*
 * Holder for one order action log entry. fromJson reads twelve string keys and stores empty
 * strings for absent ones. toJson writes back only nine of them and leaves out the three t_
 * prefixed fields, so a round trip through both methods drops those three values.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ACT_LIST {
    public String t_opinion_status;
    public String t_refund_status;
    public String t_order_id;
    public String action_id;
    public String g_order_id;
    public String order_id;
    public String action_user;
    public String modify_status;
    public String action_note;
    public String action_note_to_guest;
    public String log_time;
    public String action_time;

    /**
     * A null object yields null rather than an empty entry.
     */
    public static ACT_LIST fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        
        ACT_LIST localItem = new ACT_LIST();
        localItem.t_opinion_status = jsonObject.optString("t_opinion_status");
        localItem.t_refund_status = jsonObject.optString("t_refund_status");
        localItem.t_order_id = jsonObject.optString("t_order_id");
        localItem.action_id = jsonObject.optString("action_id");
        localItem.g_order_id = jsonObject.optString("g_order_id");
        localItem.order_id = jsonObject.optString("order_id");
        localItem.action_user = jsonObject.optString("action_user");
        localItem.modify_status = jsonObject.optString("modify_status");
        localItem.action_note = jsonObject.optString("action_note");
        localItem.action_note_to_guest = jsonObject.optString("action_note_to_guest");
        localItem.log_time = jsonObject.optString("log_time");
        localItem.action_time = jsonObject.optString("action_time");
        
        
        
        return localItem;
    }

    /**
     * Builds a new object on each call; org.json's put removes a key when its value is null, so a
     * field that was never set is missing from the output rather than written as null.
     */
    public JSONObject toJson() throws JSONException {

        JSONObject localItemObject = new JSONObject();

        localItemObject.put("action_id", action_id);
        localItemObject.put("g_order_id", g_order_id);
        localItemObject.put("order_id", order_id);
        localItemObject.put("action_user", action_user);
        localItemObject.put("modify_status", modify_status);
        localItemObject.put("action_note", action_note);
        localItemObject.put("action_note_to_guest", action_note_to_guest);
        localItemObject.put("log_time", log_time);
        localItemObject.put("action_time", action_time);

        return localItemObject;
    }
}
