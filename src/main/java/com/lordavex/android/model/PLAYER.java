package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页广告轮播项。action 为 goods / category / cate / article 或空，action_id 是商品或分类的 id；
 * 无 action 时按 url 跳转
 */
public class PLAYER {
    public PHOTO photo;
    public String url;
    public String description;
    public String action;
    public int action_id;

    /**
     * Returns null for null input. Absent strings become "", an absent action_id 0, and a missing
     * photo object leaves photo null.
     */
    public static PLAYER fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        PLAYER localItem = new PLAYER();

        localItem.photo = PHOTO.fromJson(jsonObject.optJSONObject("photo"));
        localItem.url = jsonObject.optString("url");
        localItem.description = jsonObject.optString("description");
        localItem.action = jsonObject.optString("action");
        localItem.action_id = jsonObject.optInt("action_id");

        return localItem;
    }

    /**
     * Writes the keys fromJson reads, so the banner can keep the item as text and parse it back.
     * The photo keeps only small, thumb and url (PHOTO.toJson).
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        if (photo != null) {
            localItemObject.put("photo", photo.toJson());
        }
        localItemObject.put("url", url);
        localItemObject.put("description", description);
        localItemObject.put("action", action);
        localItemObject.put("action_id", action_id);
        return localItemObject;
    }
}
