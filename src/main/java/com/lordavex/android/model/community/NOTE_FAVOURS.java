/*
 * Holds one user who liked a note. fromJson builds it from a JSON object, and plain getters and
 * setters read and change the four fields.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user who liked a note. is_author 0 means the liker is the viewer.
 */
public class NOTE_FAVOURS {

    private String id;
    private String user_id;
    private String head_pic;
    private int is_author;

    /**
     * Returns null for a null object. Otherwise each field is read with an opt call, so a missing
     * string key becomes "" and a missing or non-numeric is_author becomes 0, while a numeric
     * string such as "1" still reads as 1. Nothing in the body actually throws the declared
     * JSONException.
     */
    public static NOTE_FAVOURS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        NOTE_FAVOURS localItem = new NOTE_FAVOURS();
        localItem.setId(jsonObject.optString("id"));
        localItem.setUser_id(jsonObject.optString("user_id"));
        localItem.setHead_pic(jsonObject.optString("head_pic"));
        localItem.setIs_author(jsonObject.optInt("is_author"));
        return localItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }
}
