/*
 * Holds one saved guide entry that pairs a destination with a topic, copied from JSON by fromJson.
 * Every field is a string, including the ids, and the getters and setters only read and replace
 * them.
 */
package com.lordavex.android.model.shqu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒趣收藏攻略
 *
 */
public class StrategyCollect {

    /**
     * Read from the "id" key and kept separate from dest_id and topic_id.
     */
    private String id;
    private String dest_id;
    private String cover_url;
    private String destName;
    private String dest_enname;


    /**
     * fromJson fills these in the same pass as the destination fields, from keys in the same
     * object.
     */
    private String topic_id;
    private String topic_name;
    private String topic_enname;

    /**
     * Returns null for a null object. Each of the eight keys is read with optString, so an absent
     * key gives an empty string and never an exception.
     */
    public static StrategyCollect fromJson(JSONObject jo) throws JSONException{
        StrategyCollect localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new StrategyCollect();

        localItem.setId(jo.optString("id"));
        localItem.setDest_id(jo.optString("dest_id"));
        localItem.setCover_url(jo.optString("cover_url"));
        // This key is camelCase while the rest use underscores. The string must match the JSON
        // exactly, or the field ends up empty.
        localItem.setDestName(jo.optString("destName"));
        localItem.setDest_enname(jo.optString("dest_enname"));
        localItem.setTopic_id(jo.optString("topic_id"));
        localItem.setTopic_name(jo.optString("topic_name"));
        localItem.setTopic_enname(jo.optString("topic_enname"));
        return localItem;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_enname() {
        return topic_enname;
    }

    public void setTopic_enname(String topic_enname) {
        this.topic_enname = topic_enname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDest_id() {
        return dest_id;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getDest_enname() {
        return dest_enname;
    }

    public void setDest_enname(String dest_enname) {
        this.dest_enname = dest_enname;
    }
}
