/*
 * Turns a destination search result JSON object into a tree of STRATEGY_SEARCH_PLACE nodes.
 * fromJson copies five string keys with optString and then calls itself on each entry of
 * "children", so the depth of the result matches the nesting depth of the JSON.
 */
package com.lordavex.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：搜索目的地
 */
public class STRATEGY_SEARCH_PLACE {
    public String dest_id; // 目的地id
    public String dest_name; // 目的地名称
    public String destEnName; // 目的地英文名称
    public String parentId; // 上级目的地id
    public String strategy_url; // 玩法url
    /**
     * This is null, not empty, when the JSON has no "children" array or the array has zero
     * entries, so callers must null-check it.
     */
    public List<STRATEGY_SEARCH_PLACE> children; // 数组

    public static STRATEGY_SEARCH_PLACE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        STRATEGY_SEARCH_PLACE localItem = new STRATEGY_SEARCH_PLACE();
        localItem.dest_id = jsonObject.optString("dest_id");
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.destEnName = jsonObject.optString("destEnName");
        localItem.parentId = jsonObject.optString("parentId");
        localItem.strategy_url = jsonObject.optString("strategy_url");
        JSONArray childrenJA = jsonObject.optJSONArray("children");

        if (childrenJA != null && childrenJA.length() > 0) {
            localItem.children = new ArrayList<STRATEGY_SEARCH_PLACE>();
            for (int i = 0; i < childrenJA.length(); i++) {
                // getJSONObject throws JSONException if an entry is not an object, and that aborts
                // the parse of the whole tree, parent included.
                JSONObject subItemObject = childrenJA.getJSONObject(i);
                STRATEGY_SEARCH_PLACE subItem = STRATEGY_SEARCH_PLACE.fromJson(subItemObject);
                localItem.children.add(subItem);
            }
        }

        return localItem;
    }
}
