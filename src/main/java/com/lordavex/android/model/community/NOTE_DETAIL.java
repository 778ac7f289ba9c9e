/*
 * Maps the JSON for one post's detail onto a model. fromJson copies the scalar fields through
 * setters, derives imgsStr, tagsStr and timeFormat from the raw strings, and then reads status,
 * latlng_id and the nested tag_list. Only fromJson computes the derived fields, so later setter
 * calls on imgs, tags or create_time do not update them. TagBean parses each tag entry with just
 * an id and a name. Missing keys give empty strings or 0 through optString and optInt.
 */
package com.lordavex.android.model.community;

import android.text.TextUtils;

import com.framework.android.tool.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NOTE_DETAIL {

    private int msg_id;
    private String create_time;
    private String user_name;
    private String dest_id;
    private String is_favour;
    private String dest_name;
    private String content;
    private String community_user_name;
    private String tags;
    private String icon;
    private String imgs;
    private String user_id;

    private String share_addr;
    private String is_tarento;
    private String is_hot_msg;
    private int latlng_id;
    private String dest_en_name;

    /**
     * Numeric status from the JSON, or 0 when the key is missing.
     */
    private int status;

    /**
     * Formatted creation time, or null when create_time was empty in the JSON.
     */
    public String timeFormat;


    /**
     * Never null after fromJson: an empty source string gives a zero-length array.
     */
    public String[] tagsStr;
    public String[] imgsStr;

    /**
     * Fresh list for each fromJson call. It may hold null entries for array elements that are not
     * objects.
     */
    private List<TagBean> tag_list;


    /**
     * One tag of the detail, holding only an id and a name. Unlike the tag bean in HOME_PAGE, it
     * reads no creation time.
     */
    public static class TagBean {
        private int tagId;
        private String tagName;

        /**
         * Returns null for a null input, which is how array elements that are not objects become
         * null list entries. A missing tagId gives 0 and a missing name gives an empty string.
         */
        public static TagBean fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }

            TagBean localItem = new TagBean();
            localItem.setTagId(jsonObject.optInt("tagId"));
            localItem.setTagName(jsonObject.optString("tagName"));

            return localItem;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }


    /**
     * Returns null for a null input and builds a new instance for every other call. The raw
     * strings are set before the derived fields because those steps read them back through the
     * getters.
     */
    public static NOTE_DETAIL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        NOTE_DETAIL localItem = new NOTE_DETAIL();

        localItem.setMsg_id(jsonObject.optInt("msg_id"));
        localItem.setCreate_time(jsonObject.optString("create_time"));
        localItem.setImgs(jsonObject.optString("imgs"));
        localItem.setDest_id(jsonObject.optString("dest_id"));
        localItem.setDest_name(jsonObject.optString("dest_name"));
        localItem.setDest_en_name(jsonObject.optString("dest_en_name"));
        localItem.setTags(jsonObject.optString("tags"));
        localItem.setIcon(jsonObject.optString("icon"));
        localItem.setUser_name(jsonObject.optString("user_name"));
        localItem.setUser_id(jsonObject.optString("user_id"));
        localItem.setContent(jsonObject.optString("content"));
        localItem.setCommunity_user_name(jsonObject.optString("community_user_name"));
        localItem.setIs_favour(jsonObject.optString("is_favour"));
        localItem.setShare_addr(jsonObject.optString("share_addr"));
        localItem.setIs_tarento(jsonObject.optString("is_tarento"));
        localItem.setIs_hot_msg(jsonObject.optString("is_hot_msg"));

        // TextUtils.isEmpty treats null and "" alike. split(",") keeps inner empty pieces but
        // drops trailing ones, so "x,y" gives two entries and "x,,y" gives three.
        if (!TextUtils.isEmpty(localItem.getImgs())) {
            localItem.imgsStr = localItem.getImgs().split(",");
        } else {
            localItem.imgsStr = new String[0];
        }

        if (!TextUtils.isEmpty(localItem.getTags())) {
            localItem.tagsStr = localItem.getTags().split(",");
        } else {
            localItem.tagsStr = new String[0];
        }

        // Seconds are scaled to milliseconds before formatting, so "1500000000" becomes
        // 1500000000000 in long arithmetic. A non-numeric string makes Long.parseLong throw
        // NumberFormatException, which leaves this method.
        if (!TextUtils.isEmpty(localItem.getCreate_time())) {
            final long timeLong = Long.parseLong(localItem.getCreate_time()) * 1000;
            localItem.timeFormat = TimeUtils.getTime(timeLong, TimeUtils.DATE_FORMAT_DATE_1);
        }

        // optInt returns 0 when the key is absent or its value cannot be read as a number.
        localItem.setStatus(jsonObject.optInt("status"));
        localItem.setLatlng_id(jsonObject.optInt("latlng_id"));

        localItem.tag_list = new ArrayList<TagBean>();
        // A missing tag_list, or one that is not an array, leaves the list empty rather than null.
        final JSONArray tagListJA = jsonObject.optJSONArray("tag_list");
        if (tagListJA != null) {
            for (int i = 0; i < tagListJA.length(); i++) {
                TagBean tagBean = TagBean.fromJson(tagListJA.optJSONObject(i));
                localItem.getTag_list().add(tagBean);
            }
        }

        return localItem;
    }

    public String getIs_hot_msg() {
        return is_hot_msg;
    }

    public void setIs_hot_msg(String is_hot_msg) {
        this.is_hot_msg = is_hot_msg;
    }


    public String getIs_tarento() {
        return is_tarento;
    }

    public void setIs_tarento(String is_tarento) {
        this.is_tarento = is_tarento;
    }

    public String getShare_addr() {
        return share_addr;
    }

    public void setShare_addr(String share_addr) {
        this.share_addr = share_addr;
    }

    /**
     * Returns the list itself, so changes made through it alter this object.
     */
    public List<TagBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagBean> tag_list) {
        this.tag_list = tag_list;
    }

    public int getLatlng_id() {
        return latlng_id;
    }

    public void setLatlng_id(int latlng_id) {
        this.latlng_id = latlng_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIs_favour() {
        return is_favour;
    }

    public void setIs_favour(String is_favour) {
        this.is_favour = is_favour;
    }

    public String getCommunity_user_name() {
        return community_user_name;
    }

    public void setCommunity_user_name(String community_user_name) {
        this.community_user_name = community_user_name;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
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

    public String getDest_en_name() {
        return dest_en_name;
    }

    public void setDest_en_name(String dest_en_name) {
        this.dest_en_name = dest_en_name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
