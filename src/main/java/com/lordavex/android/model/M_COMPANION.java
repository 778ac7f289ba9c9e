/*
 * Builds a companion post from a server object: twelve string keys are copied as text, and two
 * goods arrays, goods_list and ordered_goods_list, are each mapped through
 * M_COMPANION_GOODS.fromJson into their own list. The two lists are filled independently and
 * nothing here relates or deduplicates them; counts, flags and tags are left for callers to parse.
 */
package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A companion (travel buddy) post. tag is comma-separated; user_like "1" when the user liked it;
 * status "1" shown, "0" under review, "-1" banned. praise_count is a number as text.
 */
public class M_COMPANION {

    public String companion_id;
    public String user_name;
    public String head_pic;
    public String time;
    public String publish_time;
    public String dest_name;
    public String description;
    public String tag;
    public String praise_count;
    public String user_like;
    public String status;
    public String share_url;
    public ArrayList<M_COMPANION_GOODS> goods_list = new ArrayList<M_COMPANION_GOODS>();
    public ArrayList<M_COMPANION_GOODS> ordered_goods_list = new ArrayList<M_COMPANION_GOODS>();

    /**
     * Returns null for a null object; absent keys read as "", so praise_count needs a check before
     * a number parse, and splitting an empty tag on "," yields one empty element, not none.
     */
    public static M_COMPANION fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        M_COMPANION localItem = new M_COMPANION();
        localItem.companion_id = jsonObject.optString("companion_id");
        localItem.user_name = jsonObject.optString("user_name");
        localItem.head_pic = jsonObject.optString("head_pic");
        localItem.time = jsonObject.optString("time");
        localItem.publish_time = jsonObject.optString("publish_time");
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.description = jsonObject.optString("description");
        localItem.tag = jsonObject.optString("tag");
        localItem.praise_count = jsonObject.optString("praise_count");
        localItem.user_like = jsonObject.optString("user_like");
        localItem.status = jsonObject.optString("status");
        localItem.share_url = jsonObject.optString("share_url");

        JSONArray goods_listArray = jsonObject.optJSONArray("goods_list");
        // optJSONArray returns null for an absent or non-array key, leaving the list empty; an
        // element that is not an object makes getJSONObject throw and aborts the whole post.
        if (goods_listArray != null) {
            for (int i = 0; i < goods_listArray.length(); i++) {
                localItem.goods_list.add(M_COMPANION_GOODS.fromJson(goods_listArray.getJSONObject(i)));
            }
        }

        JSONArray ordered_goods_listArray = jsonObject.optJSONArray("ordered_goods_list");
        if (ordered_goods_listArray != null) {
            for (int i = 0; i < ordered_goods_listArray.length(); i++) {
                localItem.ordered_goods_list.add(M_COMPANION_GOODS.fromJson(ordered_goods_listArray.getJSONObject(i)));
            }
        }
        return localItem;
    }
}
