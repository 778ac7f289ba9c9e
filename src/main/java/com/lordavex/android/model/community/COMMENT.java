/*
 * Holds one comment message read from JSON, behind private fields with getters and setters.
 * fromJson fills it through the setters and returns null for a null object.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment in the user's comment messages. data is the text, which may hold emoticon codes
 * like #[name]#.
 */
public class COMMENT {

    private String icon;
    private String user_name;
    private String create_time;
    /**
     * fromJson does not expand the emoticon codes; they stay in the raw text.
     */
    private String data;

    /**
     * Missing keys read as empty strings, so after parsing the getters return "" rather than null.
     * An instance built with new COMMENT() still has null fields.
     */
    public static COMMENT fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        COMMENT localItem = new COMMENT();
        localItem.setIcon(jsonObject.optString("icon"));
        localItem.setUser_name(jsonObject.optString("user_name"));
        localItem.setCreate_time(jsonObject.optString("create_time"));
        localItem.setData(jsonObject.optString("data"));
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
