/*
 * Holds one followed user read from JSON: icon, name, sex, follow flag, id and admin flag, all as
 * strings behind getters and setters. fromJson fills every field through its setter and returns
 * null for a null object.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One user the user follows. sex "1" male, "2" female; is_concern "1" followed, "0" not;
 * is_community_admin "1" marks a community admin.
 */
public class MY_FRIEND_CONCERNS {

    private String icon;
    private String user_name;
    /**
     * An absent sex reads as "", which is neither "1" nor "2".
     */
    private String sex;
    /**
     * It has a setter, so the flag can be changed in place after parsing.
     */
    private String is_concern;
    private String user_id;
    /**
     * An absent key reads as "", which is not "1".
     */
    private String is_community_admin;

    /**
     * Each optString gives "" for an absent key, so no field is null after parsing. An instance
     * built directly still has null fields until its setters run.
     */
    public static MY_FRIEND_CONCERNS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        MY_FRIEND_CONCERNS localItem = new MY_FRIEND_CONCERNS();
        localItem.setIcon(jsonObject.optString("icon"));
        localItem.setUser_name(jsonObject.optString("user_name"));
        localItem.setSex(jsonObject.optString("sex"));
        localItem.setIs_concern(jsonObject.optString("is_concern"));
        localItem.setUser_id(jsonObject.optString("user_id"));
        localItem.setIs_community_admin(jsonObject.optString("is_community_admin"));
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

    public String getIs_community_admin() {
        return is_community_admin;
    }

    public void setIs_community_admin(String is_community_admin) {
        this.is_community_admin = is_community_admin;
    }
}
