/*
 * Parses a hot search keyword together with a list of RECOMMEND entries from JSON.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HOTRECOMMEND {

    public String hot_keyword;
    public ArrayList<RECOMMEND> recommend = new ArrayList<RECOMMEND>();

    /**
     * Returns null for null input, and a missing recommend array leaves the list empty. Each
     * element must be a JSON object, or getJSONObject throws JSONException and the whole parse
     * fails; each object is passed to RECOMMEND.fromJson.
     */
    public static HOTRECOMMEND fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        HOTRECOMMEND localItem = new HOTRECOMMEND();
        localItem.hot_keyword = jsonObject.optString("hot_keyword");

        JSONArray recommend = jsonObject.optJSONArray("recommend");
        if (recommend != null)
            for (int i = 0; i < recommend.length(); i++) {
                JSONObject recommendObject = recommend.getJSONObject(i);
                RECOMMEND recommendItem = RECOMMEND.fromJson(recommendObject);
                localItem.recommend.add(recommendItem);
            }

        return localItem;
    }
}
