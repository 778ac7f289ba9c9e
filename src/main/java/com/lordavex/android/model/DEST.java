/*
 * Builds a destination tree from JSON and writes it back for saving. fromJson recurses into
 * "children", giving each child its parent's id; when a node has children, a copy of the node
 * itself is placed first in its list. toJson walks the same children recursively, and the
 * getClassification methods expose name, id and a copy of the child list.
 */
package com.lordavex.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目的地，children 为下级目的地
 */
public class DEST implements Serializable  {
    public String id;
    public String parentId;
    public String name;
    public String en_name;
    public String longitude;
    public String latitude;
    /**
     * Empty for a leaf node. For a parent node, index 0 holds the copy of the node itself.
     */
    public ArrayList<DEST> children = new ArrayList<>();

    /**
     * isCache is only passed down the recursion and does not change any field here. Top-level
     * nodes get whatever parentId the caller supplies.
     */
    public static DEST fromJson(JSONObject jsonObject, String parentId, boolean isCache) throws JSONException {
        if (jsonObject == null)
            return null;

        DEST item = new DEST();
        item.parentId = parentId;
        item.id = jsonObject.optString("id");
        item.name = jsonObject.optString("name");
        item.en_name = jsonObject.optString("en_name");
        item.longitude = jsonObject.optString("longitude");
        item.latitude = jsonObject.optString("latitude");
        JSONArray subItemArray = jsonObject.optJSONArray("children");
        // Example: {"id":"20","name":"A","children":[{"id":"390"}]} gives the children list [copy
        // of 20, node 390 with parentId "20"], so a list built from it offers the parent as its
        // first choice.
        if (subItemArray != null && subItemArray.length() > 0) {
            //有下级时先把自己作为第一个子项加入
            DEST dest = new DEST();
            dest.name = item.name;
            dest.id = item.id;
            dest.longitude = item.longitude;
            dest.latitude = item.latitude;
            item.children.add(dest);
            JSONObject subItemObject = null;
            DEST subItem = null;
            for (int i = 0; i < subItemArray.length(); i++) {
                subItemObject = subItemArray.getJSONObject(i);
                subItem = fromJson(subItemObject, item.id, isCache);
                item.children.add(subItem);
            }
        }
        return item;
    }

    /**
     * 转为json保存
     */
    public JSONObject toJson() throws JSONException {
      /*  {
            "children": [],
                "id": "390",
                "name": "曼谷千匹马业之旅",
                "parentId": "20"
        }*/
        JSONObject localItemObject = new JSONObject();
        // Only id, name, parentId and children are written; en_name, longitude and latitude are
        // lost on save. A null parentId, as on the self copy, is omitted by put.
        JSONArray itemJSONArray = new JSONArray();

        localItemObject.put("id", this.id);
        localItemObject.put("name", this.name);
        localItemObject.put("parentId", this.parentId);

        for (int i = 0; i < children.size(); i++) {
            DEST itemData = children.get(i);
            JSONObject itemJSONObject = itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        localItemObject.put("children", itemJSONArray);

        return localItemObject;

    }

    public String getClassificationName() {
        return name;
    }

    /**
     * Returns a new list each time, so callers can reorder or remove entries without altering
     * children itself.
     */
    public List<DEST> getClassificationList() {
        ArrayList<DEST> localArrayList = new ArrayList<DEST>();

        if (children != null && children.size() > 0) {
            localArrayList.addAll(children);
        }
        return localArrayList;
    }

    public String getClassificationId() {
        return id;
    }

}
