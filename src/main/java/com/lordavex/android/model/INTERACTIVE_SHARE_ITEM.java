/*
 * Parses one shareable event entry from JSON into eight string fields, using the key names as
 * field names except for one key that starts with a digit.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class INTERACTIVE_SHARE_ITEM {
    public String id;
    public String title;
    public String short_title;
    public String img_url;
    public String event_time;
    // filled from the "7zhou_url" key
    public String sevenzhou_url;
    public String status;
    public String out_link;

    /**
     * Returns null for null input, and absent keys give empty strings. A key that starts with a
     * digit cannot be a Java identifier, so it is read into a differently named field.
     */
    public static INTERACTIVE_SHARE_ITEM fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        INTERACTIVE_SHARE_ITEM localItem = new INTERACTIVE_SHARE_ITEM();

        localItem.id = jsonObject.optString("id");
        localItem.title = jsonObject.optString("title");
        localItem.short_title = jsonObject.optString("short_title");
        localItem.img_url = jsonObject.optString("img_url");
        localItem.event_time = jsonObject.optString("event_time");
        localItem.sevenzhou_url = jsonObject.optString("7zhou_url");
        localItem.status = jsonObject.optString("status");
        localItem.out_link = jsonObject.optString("out_link");

        return localItem;
    }
}
