/*
 * Parses a user message from JSON and can write part of it back. fromJson reads all nine fields,
 * while toJson writes only six string fields, so re_msg_content, re_msg_time and msg_type_int are
 * lost on a round trip.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;


public class MY_MESSAGE
{
    public String  msg_content;
    public String  msg_time;
    public String  msg_type;
    public String  order_id;
    public String  msg_title;
    public String  message_img;
    public Integer msg_type_int;
    public String  re_msg_content;
    public String  re_msg_time;

    public static MY_MESSAGE fromJson(JSONObject localItemObject)
        throws JSONException
    {
        MY_MESSAGE localItem;
        // A null object yields null; any other object yields an instance with every field set.
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new MY_MESSAGE();
            localItem.msg_content = localItemObject.optString("msg_content");
            localItem.msg_time = localItemObject.optString("msg_time");
            localItem.msg_type = localItemObject.optString("msg_type");
            localItem.order_id = localItemObject.optString("order_id");
            localItem.msg_title = localItemObject.optString("msg_title");
            localItem.message_img = localItemObject.optString("message_img");
            localItem.re_msg_content = localItemObject.optString("re_msg_content");
            localItem.re_msg_time = localItemObject.optString("re_msg_time");
            // optInt returns 0 for a missing or non-numeric value, and the int is autoboxed into
            // the Integer field, so a parsed message never holds null here.
            localItem.msg_type_int = localItemObject.optInt("msg_type_int");
        }
        return localItem;
    }

    /**
     * A field left null by a caller is omitted from the output, since JSONObject.put removes the
     * key for a null value.
     */
    public JSONObject toJson() throws JSONException
    {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("msg_content", msg_content);
        localItemObject.put("msg_time", msg_time);
        localItemObject.put("msg_type", msg_type);
        localItemObject.put("order_id", order_id);
        localItemObject.put("msg_title", msg_title);
        localItemObject.put("message_img", message_img);
        return localItemObject;
    }

}
