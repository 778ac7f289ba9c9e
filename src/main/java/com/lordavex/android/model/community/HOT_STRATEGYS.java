/*
 * Holds one hot-strategy entry parsed from JSON: a destination id, the destination name in two
 * forms, a strategy URL and an image URL, all kept as strings. fromJson builds a new instance on
 * each call and returns null only when given null. Any missing key becomes an empty string through
 * optString.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

public class HOT_STRATEGYS {

    private String dest_id;
    private String dest_name;
    private String destEnName;
    private String strategy_url;
    private String img_url;

    /**
     * Each call makes a fresh object, so results from separate JSON objects share no state. The
     * opt getters used here return defaults for missing keys instead of throwing.
     */
    public static HOT_STRATEGYS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        HOT_STRATEGYS localItem = new HOT_STRATEGYS();

        localItem.setDest_id(jsonObject.optString("dest_id"));
        localItem.setDest_name(jsonObject.optString("dest_name"));
        localItem.setDestEnName(jsonObject.optString("destEnName"));
        localItem.setImg_url(jsonObject.optString("img_url"));
        localItem.setStrategy_url(jsonObject.optString("strategy_url"));

        return localItem;
    }

    public String getStrategy_url() {
        return strategy_url;
    }

    public void setStrategy_url(String strategy_url) {
        this.strategy_url = strategy_url;
    }

    public String getDest_id() {
        return dest_id;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public String getDest_name() {
        return dest_name;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public String getDestEnName() {
        return destEnName;
    }

    public void setDestEnName(String destEnName) {
        this.destEnName = destEnName;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

}
