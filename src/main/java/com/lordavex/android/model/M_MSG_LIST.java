/*
 * Maps one conversation object of the message-list reply onto six public string fields; fromJson
 * is the only code here that fills them.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One conversation in the private-message list: the other user, the last message and the
 * unread count ("0" for none).
 */
public class M_MSG_LIST {

    public String user_id;
    public String user_name;
    public String head_pic;
    public String msg;
    public String send_time;
    /**
     * Held as text and never parsed; a missing key reads as "" rather than "0".
     */
    public String count;

    /**
     * Returns null for a null object; no key is required.
     */
    public static M_MSG_LIST fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        M_MSG_LIST localItem = new M_MSG_LIST();
        localItem.user_id = jsonObject.optString("user_id");
        localItem.user_name = jsonObject.optString("user_name");
        localItem.head_pic = jsonObject.optString("head_pic");
        localItem.msg = jsonObject.optString("msg");
        localItem.send_time = jsonObject.optString("send_time");
        localItem.count = jsonObject.optString("count");
        return localItem;
    }
}
