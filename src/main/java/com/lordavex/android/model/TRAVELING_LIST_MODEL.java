/*
 * Parses one travel companion post from JSON: author, timing, text, like state and share link as
 * strings, plus two lists of goods summaries. fromJson fills the scalars with optString, then
 * builds each list by passing every array entry to GOODS_LIST.fromJson. Both lists are created
 * with the object, so they are empty rather than null when their arrays are absent.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TRAVELING_LIST_MODEL {

    public String companion_id;//旅游id
    public String user_name;//昵称
    public String head_pic;//头像
    public String time;//时间
    public String publish_time;//发表时间
    public String description;//描述
    public String tag;//标签
    public String praise_count;//点赞数量
    public String user_like;//是否点赞
    public String user_id;//用户id
    public String im_user_id;
    public String dest_name;//目的地名称
    public String dest_en_name;
    public String share_url;//分享链接
    /**
     * Filled from the JSON key goods_list. It is initialized here so it is empty rather than null
     * when that key is missing.
     */
    public ArrayList<GOODS_LIST> goods_lists = new ArrayList<>();
    /**
     * Filled from the JSON key ordered_goods_list, not from a key named plan_goods_list.
     */
    public ArrayList<GOODS_LIST> plan_goods_list = new ArrayList<>();

    public static TRAVELING_LIST_MODEL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        TRAVELING_LIST_MODEL localItem = new TRAVELING_LIST_MODEL();
        localItem.companion_id = jsonObject.optString("companion_id");
        localItem.user_name = jsonObject.optString("user_name");
        localItem.head_pic = jsonObject.optString("head_pic");
        localItem.time = jsonObject.optString("time");
        localItem.publish_time = jsonObject.optString("publish_time");
        localItem.description = jsonObject.optString("description");
        localItem.tag = jsonObject.optString("tag");
        localItem.praise_count = jsonObject.optString("praise_count");
        localItem.user_like = jsonObject.optString("user_like");
        localItem.user_id = jsonObject.optString("user_id");
        localItem.im_user_id = jsonObject.optString("im_user_id");
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.dest_en_name = jsonObject.optString("dest_en_name");
        localItem.share_url = jsonObject.optString("share_url");

        // For example, {"goods_list":[{"goods_id":"5"}]} gives goods_lists one entry whose
        // goods_name and goods_img are empty strings.
        JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
        if (jsonArray != null) {
            localItem.goods_lists.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // An entry that is not an object makes getJSONObject throw JSONException, which
                // aborts the parse of the whole post.
                JSONObject subItemObject = jsonArray.getJSONObject(i);
                GOODS_LIST subItem = GOODS_LIST.fromJson(subItemObject);
                localItem.goods_lists.add(subItem);
            }
        }

        // Parsed the same way as the first list. If this array is absent, plan_goods_list stays
        // empty while goods_lists may still hold entries.
        JSONArray plan_goods_listJA = jsonObject.optJSONArray("ordered_goods_list");
        if (plan_goods_listJA != null) {
            localItem.plan_goods_list.clear();
            for (int i = 0; i < plan_goods_listJA.length(); i++) {
                JSONObject subItemObject = plan_goods_listJA.getJSONObject(i);
                GOODS_LIST subItem = GOODS_LIST.fromJson(subItemObject);
                localItem.plan_goods_list.add(subItem);
            }
        }

        return localItem;
    }

    /**
     * Minimal goods summary used by both lists. Each field is an empty string when its key is
     * missing.
     */
    public static class GOODS_LIST {
        public String goods_id;//商品id
        public String goods_name;//商品名称
        public String goods_img;//商品图片

        public static TRAVELING_LIST_MODEL.GOODS_LIST fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            TRAVELING_LIST_MODEL.GOODS_LIST localItem = new TRAVELING_LIST_MODEL.GOODS_LIST();
            localItem.goods_id = jsonObject.optString("goods_id");
            localItem.goods_name = jsonObject.optString("goods_name");
            localItem.goods_img = jsonObject.optString("goods_img");

            return localItem;
        }
    }
}
