package com.lordavex.android.model.community;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.framework.android.tool.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a note, with the replies to it. commenter is the commenting user's id; data is the
 * text, which may hold emoticon codes. create_time is in Unix seconds.
 */
public class NOTE_COMMENT {

    private int comment_id;
    private String commenter;
    private String user_name;
    private String icon;
    private String data;
    private String create_time;
    private List<ReplysBean> replys = new ArrayList<ReplysBean>();

    /**
     * create_time formatted for display; set by fromJson only when create_time is non-empty.
     */
    public String timeFormat;

    /**
     * The text with its emoticons rendered, cached by the list adapter.
     */
    public SpannableStringBuilder sb;

    /**
     * Returns null for a null object. A missing replys array leaves the list empty.
     */
    public static NOTE_COMMENT fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        NOTE_COMMENT localItem = new NOTE_COMMENT();
        localItem.comment_id = jsonObject.optInt("comment_id");
        localItem.commenter = jsonObject.optString("commenter");
        localItem.user_name = jsonObject.optString("user_name");
        localItem.icon = jsonObject.optString("icon");
        localItem.data = jsonObject.optString("data");
        localItem.create_time = jsonObject.optString("create_time");
        if (!TextUtils.isEmpty(localItem.create_time)) {
            localItem.timeFormat = TimeUtils.getTime(Long.parseLong(localItem.create_time) * 1000, TimeUtils.DATE_FORMAT_DATE_1);
        }

        JSONArray replysArray = jsonObject.optJSONArray("replys");
        if (replysArray != null) {
            for (int i = 0; i < replysArray.length(); i++) {
                localItem.replys.add(ReplysBean.fromJson(replysArray.getJSONObject(i)));
            }
        }
        return localItem;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getCommenter() {
        return commenter;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getData() {
        return data;
    }

    public List<ReplysBean> getReplys() {
        return replys;
    }

    /**
     * A reply to the comment. target_user_name is the user it answers.
     */
    public static class ReplysBean {

        private int comment_id;
        private String commenter;
        private String user_name;
        private String target_user_name;
        private String icon;
        private String data;
        private String create_time;

        /**
         * create_time formatted for display; set by fromJson only when create_time is non-empty.
         */
        public String timeFormat;

        /**
         * The text with its emoticons rendered, cached by the list adapter.
         */
        public SpannableStringBuilder sb;

        public static ReplysBean fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            ReplysBean localItem = new ReplysBean();
            localItem.comment_id = jsonObject.optInt("comment_id");
            localItem.commenter = jsonObject.optString("commenter");
            localItem.user_name = jsonObject.optString("user_name");
            localItem.target_user_name = jsonObject.optString("target_user_name");
            localItem.icon = jsonObject.optString("icon");
            localItem.data = jsonObject.optString("data");
            localItem.create_time = jsonObject.optString("create_time");
            if (!TextUtils.isEmpty(localItem.create_time)) {
                localItem.timeFormat = TimeUtils.getTime(Long.parseLong(localItem.create_time) * 1000, TimeUtils.DATE_FORMAT_DATE_1);
            }
            return localItem;
        }

        public int getComment_id() {
            return comment_id;
        }

        public String getCommenter() {
            return commenter;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getTarget_user_name() {
            return target_user_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getData() {
            return data;
        }
    }
}
