/*
 * Plain holder for one account log record parsed from a JSON object. fromJson copies sixteen
 * string keys into fields of the same names. optString yields an empty string for an absent key,
 * so a missing key never fails the parse, and it turns non-string values into text, so a numeric
 * amount of 12.5 becomes "12.5".
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ACCOUNT_LOG {
    public String id;
    public String user_id;
    public String admin_user;
    public String amount;
    public String add_time;
    public String paid_time;
    public String admin_note;
    public String user_note;
    public String process_type;
    public String payment;
    public String type;
    public String is_paid;
    public String short_admin_note;
    public String short_user_note;
    public String pay_status;
    public String handle;
    /**
     * fromJson never reads this flag, so it starts false on every parsed record.
     */
    public boolean show = false;

    /**
     * A null object gives null rather than an empty record; a non-null object always gives a
     * record, even when none of the keys are present.
     */
    public static ACCOUNT_LOG fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ACCOUNT_LOG localItem = new ACCOUNT_LOG();
        localItem.id = jsonObject.optString("id");
        localItem.user_id = jsonObject.optString("user_id");
        localItem.admin_user = jsonObject.optString("admin_user");
        localItem.amount = jsonObject.optString("amount");
        localItem.add_time = jsonObject.optString("add_time");
        localItem.paid_time = jsonObject.optString("paid_time");
        localItem.admin_note = jsonObject.optString("admin_note");
        localItem.user_note = jsonObject.optString("user_note");
        localItem.process_type = jsonObject.optString("process_type");
        localItem.payment = jsonObject.optString("payment");
        localItem.is_paid = jsonObject.optString("is_paid");
        localItem.short_admin_note = jsonObject.optString("short_admin_note");
        localItem.short_user_note = jsonObject.optString("short_user_note");
        localItem.pay_status = jsonObject.optString("pay_status");
        localItem.type = jsonObject.optString("type");
        localItem.handle = jsonObject.optString("handle");
        
        return localItem;
    }
}
