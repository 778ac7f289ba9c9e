/*
 * Holder for one activity entry read from JSON, with seven fields copied as strings and absent
 * keys left as empty strings.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ACTIVITY_INFO {
    public String type;
    public String url;
    public String icon;
    public String order_id;
    public String status;
    public String title;
    public String shareContent;

    public static ACTIVITY_INFO fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ACTIVITY_INFO localItem = new ACTIVITY_INFO();
        localItem.type = jsonObject.optString("type");
        localItem.url = jsonObject.optString("url");
        localItem.icon = jsonObject.optString("icon");
        localItem.order_id = jsonObject.optString("order_id");
        localItem.status = jsonObject.optString("status");
        localItem.title = jsonObject.optString("title");
        localItem.shareContent = jsonObject.optString("shareContent");
        // Turns each literal backslash-n pair sent in the title into a real line break, so the
        // text A\nB becomes two lines; optString never returns null, so this call is made on a
        // non-null string.
        localItem.title = localItem.title.replace("\\n", "\n");

        return localItem;
    }
}
