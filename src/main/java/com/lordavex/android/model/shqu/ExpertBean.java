/*
 * Describes one user entry from JSON: id, icon, name, sex, a concern flag and two counts. fromJson
 * is the only place that maps JSON keys to fields, and the setters let callers update values such
 * as the counts afterwards.
 */
package com.lordavex.android.model.shqu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒趣达人
 */
public class ExpertBean {

    private String user_id;
    private String icon;
    private String user_name;
    private String sex;
    private int msg_count;
    /**
     * Kept as the raw string from JSON, so callers compare its text rather than test a boolean.
     */
    private String is_concern;
    private int favour_count;

    /**
     * Returns null for a null object. Strings come from optString, which gives an empty string for
     * a missing key. The two counts come from optInt, which gives 0 when a key is missing or not a
     * number.
     */
    public static ExpertBean fromJson(JSONObject jo) throws JSONException{
        ExpertBean localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new ExpertBean();

        localItem.setUser_id(jo.optString("user_id"));
        localItem.setIcon(jo.optString("icon"));
        localItem.setUser_name(jo.optString("user_name"));
        localItem.setSex(jo.optString("sex"));
        localItem.setMsg_count(jo.optInt("msg_count"));
        localItem.setIs_concern(jo.optString("is_concern"));
        localItem.setFavour_count(jo.optInt("favour_count"));

        return localItem;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(int msg_count) {
        this.msg_count = msg_count;
    }

    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
    }

    public int getFavour_count() {
        return favour_count;
    }

    public void setFavour_count(int favour_count) {
        this.favour_count = favour_count;
    }
}
