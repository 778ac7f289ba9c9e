/*
 * Turns one goods object from a companion-post reply into a holder of its id, name and image.
 * fromJson returns null for a null object, and each missing key reads as an empty string.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods item attached to a companion post.
 */
public class M_COMPANION_GOODS {

    public String goods_id;
    public String goods_name;
    public String goods_img;

    public static M_COMPANION_GOODS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        M_COMPANION_GOODS localItem = new M_COMPANION_GOODS();
        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.goods_name = jsonObject.optString("goods_name");
        localItem.goods_img = jsonObject.optString("goods_img");
        return localItem;
    }
}
