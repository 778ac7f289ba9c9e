/*
 * Parses one titled block of goods from JSON: three text fields plus a list of
 * HOME_ITEM_GOODS_ITEM entries.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HOME_ITEM {

    public String class_title;
    public String class_text;
    public String class_id;

    public ArrayList<HOME_ITEM_GOODS_ITEM> goods_list = new ArrayList<>();

    /**
     * Returns null for null input. Missing string keys become empty strings, and a missing
     * goods_list leaves an empty list. A non-object element in goods_list makes getJSONObject
     * throw JSONException, which fails the whole block.
     */
    public static HOME_ITEM fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        HOME_ITEM localItem = new HOME_ITEM();

        localItem.class_title = jsonObject.optString("class_title");
        localItem.class_text = jsonObject.optString("class_text");
        localItem.class_id = jsonObject.optString("class_id");

        JSONArray subItemArray = jsonObject.optJSONArray("goods_list");
        if (subItemArray != null)
            for (int i = 0; i < subItemArray.length(); i++) {
                JSONObject subItemObject = subItemArray.getJSONObject(i);
                HOME_ITEM_GOODS_ITEM subItem = HOME_ITEM_GOODS_ITEM.fromJson(subItemObject);
                localItem.goods_list.add(subItem);
            }

        return localItem;
    }
}
