package com.lordavex.android.model.shqu;

import android.text.TextUtils;

import com.framework.android.tool.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A travel note the user collected. is_hot_msg "1" marks a hot note; status "4" is a note shown
 * in the second detail page. create_time is in Unix seconds.
 */
public class JourneyCollect {

    private int msg_id;
    private String user_name;
    private String icon;
    private String imgs;
    private String content;
    private String dest_name;
    private String is_hot_msg;
    private String status;
    private String create_time;

    /**
     * create_time formatted for display; set by fromJson only when create_time is non-empty.
     */
    public String timeFormat;

    /**
     * Returns null for a null object. Missing strings read as "" and a missing msg_id as 0.
     */
    public static JourneyCollect fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        JourneyCollect localItem = new JourneyCollect();
        localItem.msg_id = jsonObject.optInt("msg_id");
        localItem.user_name = jsonObject.optString("user_name");
        localItem.icon = jsonObject.optString("icon");
        localItem.imgs = jsonObject.optString("imgs");
        localItem.content = jsonObject.optString("content");
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.is_hot_msg = jsonObject.optString("is_hot_msg");
        localItem.status = jsonObject.optString("status");
        localItem.create_time = jsonObject.optString("create_time");
        if (!TextUtils.isEmpty(localItem.create_time)) {
            localItem.timeFormat = TimeUtils.getTime(Long.parseLong(localItem.create_time) * 1000, TimeUtils.DATE_FORMAT_DATE_1);
        }
        return localItem;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getImgs() {
        return imgs;
    }

    public String getContent() {
        return content;
    }

    public String getDest_name() {
        return dest_name;
    }

    public String getIs_hot_msg() {
        return is_hot_msg;
    }

    public String getStatus() {
        return status;
    }
}
