/*
 * Holds one balance account log entry parsed from a JSON object; MY_BALANCE_DEFAULT.fromJson
 * builds one per element of its "account_log" array. Every value, amounts and times included, is
 * stored as a string.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;


public class MY_BALANCE_ACCOUNT_LOG
{
    public String log_id;
    public String user_id;
    public String admin_user;
    public String amount;
    public String add_time;
    public String paid_time;
    public String admin_note;
    public String user_note;
    public String process_type;
    public String payment;
    public String is_paid;
    public String short_admin_note;
    public String short_user_note;
    public String pay_status;
    public String type;
    public String handle;

    public static MY_BALANCE_ACCOUNT_LOG fromJson(JSONObject localItemObject)
        throws JSONException
    {
        MY_BALANCE_ACCOUNT_LOG localItem;
        // Null input returns null; for any non-null object every field is set, missing keys
        // becoming empty strings, so MY_BALANCE_DEFAULT gets no null entries from its object
        // elements.
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new MY_BALANCE_ACCOUNT_LOG();
            localItem.log_id = localItemObject.optString("log_id");
            localItem.user_id = localItemObject.optString("user_id");
            localItem.admin_user = localItemObject.optString("admin_user");
            // amount is the raw text from JSON; parsing it to a number is left to the caller, and
            // an absent amount is "" rather than "0".
            localItem.amount = localItemObject.optString("amount");
            localItem.add_time = localItemObject.optString("add_time");
            localItem.paid_time = localItemObject.optString("paid_time");
            localItem.admin_note = localItemObject.optString("admin_note");
            localItem.user_note = localItemObject.optString("user_note");
            localItem.process_type = localItemObject.optString("process_type");
            localItem.payment = localItemObject.optString("payment");
            localItem.is_paid = localItemObject.optString("is_paid");
            localItem.short_admin_note = localItemObject.optString("short_admin_note");
            localItem.short_user_note = localItemObject.optString("short_user_note");
            localItem.pay_status = localItemObject.optString("pay_status");
            localItem.type = localItemObject.optString("type");
            localItem.handle = localItemObject.optString("handle");

        }
        return localItem;
    }

}
