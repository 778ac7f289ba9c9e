/*
 * Maps one JSON object for a community post listing onto a plain model. fromJson copies each
 * scalar field through the setters, then derives the public fields imgsStr, tagsStr and timeFormat
 * from the raw strings, and builds tag_list from the nested array. Only fromJson computes the
 * derived fields, so calling setImgs, setTags or setCreate_time later leaves them out of step with
 * the raw values. The nested TagBean holds one tag entry and is parsed the same way. Missing keys
 * become empty strings or 0, as optString and optInt return.
 */
package com.lordavex.android.model.community;

import android.text.TextUtils;

import com.framework.android.tool.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HOME_PAGE {

    private String icon;
    private int comment_count;
    private String is_hot_msg;
    private int favour_count;
    private String imgs;
    private String is_concern;
    private String tags;
    private String user_id;
    private String user_name;
    private int msg_id;
    private String is_favour;
    private String content;

    private String create_time;
    private int latlng_id;

    private String is_community_admin;

    /**
     * Formatted creation time; it stays null when create_time is empty, because fromJson skips the
     * formatting in that case.
     */
    public String timeFormat;

    /**
     * Split forms of tags and imgs. After fromJson each is a zero-length array, not null, when its
     * source string is empty.
     */
    public String[] tagsStr;
    public String[] imgsStr;


    private String dest_name;
    private String share_addr;
    private String dest_id;

    /**
     * Parsed tag objects. fromJson always assigns a fresh list, which is empty when the tag_list
     * key is absent or is not an array.
     */
    private List<TagBean> tag_list;


    /**
     * One tag from the tag_list array, with id, name and creation time kept as the JSON gives
     * them.
     */
    public static class TagBean {
        private int tagId;
        private String tagName;
        private String createTime;

        /**
         * Returns null for a null input. Otherwise a missing tagId gives 0, and a missing name or
         * time gives an empty string.
         */
        public static TagBean fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }

            TagBean localItem = new TagBean();
            localItem.setTagId(jsonObject.optInt("tagId"));
            localItem.setTagName(jsonObject.optString("tagName"));
            localItem.setCreateTime(jsonObject.optString("createTime"));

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }


    /**
     * Returns null for a null input and a new instance for every other call. The raw strings are
     * set first because the derived-field steps below read them back through the getters.
     */
    public static HOME_PAGE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        HOME_PAGE localItem = new HOME_PAGE();
        localItem.setMsg_id(jsonObject.optInt("msg_id"));
        localItem.setCreate_time(jsonObject.optString("create_time"));
        localItem.setImgs(jsonObject.optString("imgs"));
        localItem.setTags(jsonObject.optString("tags"));
        localItem.setIcon(jsonObject.optString("icon"));
        localItem.setUser_name(jsonObject.optString("user_name"));
        localItem.setComment_count(jsonObject.optInt("comment_count"));
        localItem.setFavour_count(jsonObject.optInt("favour_count"));
        localItem.setIs_concern(jsonObject.optString("is_concern"));
        localItem.setUser_id(jsonObject.optString("user_id"));
        localItem.setContent(jsonObject.optString("content"));
        localItem.setIs_favour(jsonObject.optString("is_favour"));
        localItem.setDest_name(jsonObject.optString("dest_name"));
        localItem.setDest_id(jsonObject.optString("dest_id"));
        localItem.setLatlng_id(jsonObject.optInt("latlng_id"));
        localItem.setShare_addr(jsonObject.optString("share_addr"));
        localItem.setIs_hot_msg(jsonObject.optString("is_hot_msg"));
        // Assigned directly because the class exposes only a getter for this field.
        localItem.is_community_admin = jsonObject.optString("is_community_admin");

        // TextUtils.isEmpty treats null and "" alike. String.split drops trailing empty pieces, so
        // "a.jpg,b.jpg," gives two entries, while "a.jpg,,b.jpg" gives three with an empty middle
        // one.
        if (!TextUtils.isEmpty(localItem.getImgs())) {
            localItem.imgsStr = localItem.getImgs().split(",");
        } else {
            localItem.imgsStr = new String[0];
        }

        // create_time is read as seconds and multiplied by 1000 to get milliseconds, so
        // "1500000000" becomes 1500000000000. A non-numeric value makes Long.parseLong throw
        // NumberFormatException, which leaves fromJson.
        if (!TextUtils.isEmpty(localItem.getCreate_time())) {
            localItem.timeFormat = TimeUtils.getTime(Long.parseLong(localItem.getCreate_time()) * 1000, TimeUtils.DATE_FORMAT_DATE_1);
        }

        if (!TextUtils.isEmpty(localItem.getTags())) {
            localItem.tagsStr = localItem.getTags().split(",");
        } else {
            localItem.tagsStr = new String[0];
        }


        // optJSONArray returns null when the key is missing or is not an array, so the list stays
        // empty. optJSONObject returns null for an element that is not an object, TagBean.fromJson
        // then returns null, and that null is added to the list.
        localItem.tag_list = new ArrayList<HOME_PAGE.TagBean>();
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

    public String getShare_addr() {
        return share_addr;
    }

    public void setShare_addr(String share_addr) {
        this.share_addr = share_addr;
    }

    /**
     * Returns the list itself rather than a copy, so adding to it changes this item.
     */
    public List<TagBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagBean> tag_list) {
        this.tag_list = tag_list;
    }

    public String getDest_id() {
        return dest_id;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public int getLatlng_id() {
        return latlng_id;
    }

    public void setLatlng_id(int latlng_id) {
        this.latlng_id = latlng_id;
    }

    public String getDest_name() {
        return dest_name;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }


    public String getIs_favour() {
        return is_favour;
    }

    public void setIs_favour(String is_favour) {
        this.is_favour = is_favour;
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

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getFavour_count() {
        return favour_count;
    }

    public void setFavour_count(int favour_count) {
        this.favour_count = favour_count;
    }

    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Raw flag text. No setter exists, so only fromJson fills this field.
     */
    public String getIs_community_admin() {
        return is_community_admin;
    }
}
