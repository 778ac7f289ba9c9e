/*
 * Parses a balance summary: a surplus amount string plus a list of log entries, each converted
 * through MY_BALANCE_ACCOUNT_LOG.fromJson in array order.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class MY_BALANCE_DEFAULT
{
    public String                               surplus_amount;
    /**
     * Created with the object, so the list is never null, even when the JSON has no "account_log"
     * array.
     */
    public ArrayList<MY_BALANCE_ACCOUNT_LOG> account_log_list = new ArrayList<MY_BALANCE_ACCOUNT_LOG>();

    public static MY_BALANCE_DEFAULT fromJson(JSONObject localItemObject)
        throws JSONException
    {
        MY_BALANCE_DEFAULT localItem;
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new MY_BALANCE_DEFAULT();
            localItem.surplus_amount = localItemObject.optString("surplus_amount");

            // optJSONArray returns null when the key is missing or not an array; the list then
            // stays empty.
            JSONArray account_log_list_array = localItemObject.optJSONArray("account_log");
            if (account_log_list_array != null)
            {
                for (int i = 0; i < account_log_list_array.length(); i++)
                {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // aborts the whole parse; with three object elements the list ends with three
                    // entries in the same order.
                    JSONObject account_log_item_object = account_log_list_array.getJSONObject(i);
                    MY_BALANCE_ACCOUNT_LOG account_log_item = MY_BALANCE_ACCOUNT_LOG.fromJson(account_log_item_object);
                    localItem.account_log_list.add(account_log_item);
                }
            }

        }
        return localItem;
    }

}
