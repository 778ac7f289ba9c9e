/*
 * Holds one user entry parsed from JSON: an icon, a name, a sex value, a concern flag and a user
 * id, all kept as strings. fromJson makes a fresh instance per call, returns null for a null
 * input, and turns any missing key into an empty string.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

public class MY_FRIEND_FOLLOWERS {

    private String icon;
    private String user_name;
    /**
     * Stored as the raw string; it is not mapped to any enum or code here.
     */
    private String sex;
    /**
     * Raw flag text as sent in the JSON; callers interpret its values.
     */
    private String is_concern;
    private String user_id;

    /**
     * Each call returns a new object, unlike the shared-instance parsers IM_USER and
     * MY_NEWS_COUNT.
     */
    public static MY_FRIEND_FOLLOWERS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        MY_FRIEND_FOLLOWERS localItem = new MY_FRIEND_FOLLOWERS();

        localItem.setIcon(jsonObject.optString("icon"));
        localItem.setUser_name(jsonObject.optString("user_name"));
        localItem.setSex(jsonObject.optString("sex"));
        localItem.setIs_concern(jsonObject.optString("is_concern"));
        localItem.setUser_id(jsonObject.optString("user_id"));

        return localItem;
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

    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
