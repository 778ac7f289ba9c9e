/*
 * Maps one private-message object onto four string fields. fromJson returns null for a null object
 * and reads each absent key as an empty string.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One private message. msg_status "0" is a received message, "1" one the user sent.
 */
public class M_MSG_RECORD {

    public String msg;
    /**
     * An absent key gives "", which matches neither "0" nor "1".
     */
    public String msg_status;
    public String send_time;
    public String head_pic;

    public static M_MSG_RECORD fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        M_MSG_RECORD localItem = new M_MSG_RECORD();
        localItem.msg = jsonObject.optString("msg");
        localItem.msg_status = jsonObject.optString("msg_status");
        localItem.send_time = jsonObject.optString("send_time");
        localItem.head_pic = jsonObject.optString("head_pic");
        return localItem;
    }
}
