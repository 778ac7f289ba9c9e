/*
 * Represents one message record: ids, title, body, type, link, read state, sender and two time
 * strings. It is converted to and from JSON under identical key names. fromJson and toJson mirror
 * each other, so a parsed object written back out carries the same keys.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class INFORMATION {
    public String msg_id;
    public String user_id;
    public String sys_msg_id;
    public String message_title;
    public String message;
    public String type;
    public String url;
    public String is_read;
    public String msg_from;
    public String time;
    public String time_format;

    /**
     * Returns null for null input. Every missing key becomes an empty string, and non-string
     * values become their text (a number 1 becomes "1"), so every field is a String afterwards.
     */
    public static INFORMATION fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        INFORMATION localItem = new INFORMATION();

        localItem.msg_id = jsonObject.optString("msg_id");
        localItem.user_id = jsonObject.optString("user_id");
        localItem.sys_msg_id = jsonObject.optString("sys_msg_id");
        localItem.message_title = jsonObject.optString("message_title");
        localItem.message = jsonObject.optString("message");
        localItem.type = jsonObject.optString("type");
        localItem.url = jsonObject.optString("url");
        localItem.is_read = jsonObject.optString("is_read");
        localItem.msg_from = jsonObject.optString("msg_from");
        localItem.time = jsonObject.optString("time");
        localItem.time_format = jsonObject.optString("time_format");
        return localItem;
    }

    /**
     * The keys match fromJson exactly. A null field is left out because JSONObject.put removes the
     * key for a null value, while an empty string from fromJson is written as an empty string.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("msg_id", msg_id);
        localItemObject.put("user_id", user_id);
        localItemObject.put("sys_msg_id", sys_msg_id);
        localItemObject.put("message_title", message_title);
        localItemObject.put("message", message);
        localItemObject.put("type", type);
        localItemObject.put("url", url);
        localItemObject.put("is_read", is_read);
        localItemObject.put("msg_from", msg_from);
        localItemObject.put("time", time);
        localItemObject.put("time_format", time_format);
        return localItemObject;
    }
}
