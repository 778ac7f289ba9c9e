/*
 * Builds one comment from a server object: seven string keys are copied as they are, rank and
 * create included, and the photo URLs are gathered from the pic_path array into a list that starts
 * empty.
 */
package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A customer comment on a goods item. create is "yyyy-MM-dd HH:mm:ss", rank 1 to 5, pic_path the
 * comment's photo URLs and re_content the shop's reply.
 */
public class COMMENTS {

    public String author;
    public String username;
    public String content;
    public String rank;
    public String create;
    public String re_content;
    public String head_pic;
    public ArrayList<String> pic_path = new ArrayList<String>();

    /**
     * A null object gives null; absent string keys read as "", so a comment without a shop reply
     * has re_content "" and callers test for emptiness rather than null.
     */
    public static COMMENTS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        COMMENTS localItem = new COMMENTS();
        localItem.author = jsonObject.optString("author");
        localItem.username = jsonObject.optString("username");
        localItem.content = jsonObject.optString("content");
        localItem.rank = jsonObject.optString("rank");
        localItem.create = jsonObject.optString("create");
        localItem.re_content = jsonObject.optString("re_content");
        localItem.head_pic = jsonObject.optString("head_pic");

        JSONArray pic_pathArray = jsonObject.optJSONArray("pic_path");
        // Skipped when pic_path is absent or not an array, leaving the list empty.
        if (pic_pathArray != null) {
            for (int i = 0; i < pic_pathArray.length(); i++) {
                localItem.pic_path.add(pic_pathArray.optString(i));
            }
        }
        return localItem;
    }
}
