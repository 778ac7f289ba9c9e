/*
 * Holds one related guide entry whose public string fields fromJson sets directly; the class has
 * no getters or setters.
 */
package com.lordavex.android.model.shqu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒趣相关攻略
 *
 */
public class StrategyRelatedBean {

    public String cover_url;
    public String dest_id;
    public String destName;
    public String dest_enname;
    public String topic_id;
    public String topic_name;
    public String topic_enname;

    /**
     * Returns null for a null object. Absent keys become empty strings, and "destName" is the one
     * camelCase key.
     */
    public static StrategyRelatedBean fromJson(JSONObject jo) throws JSONException{
        StrategyRelatedBean localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new StrategyRelatedBean();

        localItem.cover_url = jo.optString("cover_url");
        localItem.dest_id = jo.optString("dest_id");
        localItem.destName = jo.optString("destName");
        localItem.dest_enname = jo.optString("dest_enname");
        localItem.topic_id = jo.optString("topic_id");
        localItem.topic_name = jo.optString("topic_name");
        localItem.topic_enname = jo.optString("topic_enname");

        return localItem;
    }
}
