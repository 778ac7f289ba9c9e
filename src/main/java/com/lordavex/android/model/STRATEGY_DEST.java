/*
 * Builds a tree of destinations from nested JSON. Each node keeps its id, names, image and link,
 * and its children list holds sub-destinations parsed recursively. fromJson puts an extra grouping
 * node first when the JSON has hot_strategys, and toJson writes each node and its children back as
 * nested objects under "children". The getClassification methods expose name, id and children to
 * code that walks the tree, and being Serializable lets a whole tree travel as one object.
 */
package com.lordavex.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class STRATEGY_DEST implements Serializable{
    public String dest_id;
    public String dest_name;
    public String destEnName;
    public String img_url;
    public String strategy_url;
    // 有序管理層級關係
    public ArrayList<STRATEGY_DEST> children = new ArrayList<STRATEGY_DEST>();

    /**
     * Recurses into both hot_strategys and children with the same isCache value; depth is limited
     * only by how deeply the JSON nests.
     */
    public static STRATEGY_DEST fromJson(JSONObject jo, boolean isCache) throws JSONException {
        if (jo == null) {
            return null;
        }
        STRATEGY_DEST item;
        item = new STRATEGY_DEST();
        item.dest_id = jo.optString("dest_id");
        item.dest_name = jo.optString("dest_name");
        item.destEnName = jo.optString("destEnName");
        item.img_url = jo.optString("img_url");
        item.strategy_url = jo.optString("strategy_url");

        // 本洲最热
        JSONArray ja = jo.optJSONArray("hot_strategys");
        if (ja != null && ja.length() > 0) {
            // The grouping node gets only dest_name, set to a fixed label; its other fields stay
            // null, and its children are the hot entries. For example, one hot entry plus two
            // children gives item.children a size of three, with the group at index 0.
            STRATEGY_DEST strategy_destHot = new STRATEGY_DEST();
            strategy_destHot.dest_name = "本洲最热";
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jObj = ja.getJSONObject(i);
                STRATEGY_DEST sub_item = STRATEGY_DEST.fromJson(jObj, isCache);
                strategy_destHot.children.add(sub_item);
            }
            item.children.add(strategy_destHot);
        }

        // Plain children are added after the group, in the order of the JSON array.
        ja = jo.optJSONArray("children");
        if (ja != null && ja.length() > 0) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jObj = ja.getJSONObject(i);
                STRATEGY_DEST sub_item = STRATEGY_DEST.fromJson(jObj, isCache);
                item.children.add(sub_item);
            }

        }

        return item;
    }

    /**
     * Recursive. A hot group node is written as an ordinary entry under "children", and its null
     * fields are dropped by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray();
        jo.put("dest_id", dest_id);
        jo.put("dest_name", dest_name);
        jo.put("destEnName", destEnName);
        jo.put("img_url", img_url);
        jo.put("strategy_url", strategy_url);
        for (int i = 0; i < children.size(); i++) {
            STRATEGY_DEST data = children.get(i);
            ja.put(data.toJson());
        }
        jo.put("children", ja);
        return jo;
    }

    /**
     * Flat holder for the four basic fields of a destination, with no children and no link; null
     * input gives null.
     */
    public static class HOT_STRATEGYS_Bean {
        public String dest_id;
        public String dest_name;
        public String destEnName;
        public String img_url;

        public static HOT_STRATEGYS_Bean fromJson(JSONObject jo) throws JSONException {
            if (jo == null) {
                return null;
            }
            HOT_STRATEGYS_Bean item;
            item = new HOT_STRATEGYS_Bean();
            item.dest_id = jo.optString("dest_id");
            item.dest_name = jo.optString("dest_name");
            item.destEnName = jo.optString("destEnName");
            item.img_url = jo.optString("img_url");
            return item;
        }
    }
    
    public String getClassificationName(){
        return dest_name;
    }
    
    /**
     * Returns a new list, so adding to or removing from it leaves children unchanged, though the
     * nodes inside are shared.
     */
    public List<STRATEGY_DEST> getClassificationList(){
        ArrayList<STRATEGY_DEST> localArrayList = new ArrayList<STRATEGY_DEST>();
        if(children != null && children.size() > 0){
            localArrayList.addAll(children);
        }
        return localArrayList;
    }
    
    public String getClassificationId(){
        return dest_id;
    }
}
