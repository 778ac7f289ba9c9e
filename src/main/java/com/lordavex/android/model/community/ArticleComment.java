/*
 * Turns one comment on an article, together with its reply text and time, into public fields read
 * from JSON.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: 文章评论
 */
public class ArticleComment {
    public String article_id;     //文章id
    public String cover;
    public String comment_time;   //评论时间
    public Integer user_id;        //用户id
    public String user_name;      //用户名
    public String reply_time;//评论回复时间
    public String user_icon;//用户头像
    public String comment;//评论内容
    public String reply;//评论回复内容

    /**
     * user_id comes from optInt, so a missing or non-numeric value becomes 0, and the boxed field
     * is never null after this call. Every other field is a string, empty when its key is missing.
     * A null object returns null.
     */
    public static ArticleComment fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        ArticleComment item = new ArticleComment();
        item.article_id = object.optString("article_id");
        item.cover = object.optString("cover");
        item.comment_time = object.optString("comment_time");
        item.user_id = object.optInt("user_id");
        item.user_name = object.optString("user_name");
        item.reply_time = object.optString("reply_time");
        item.user_icon = object.optString("user_icon");
        item.comment = object.optString("comment");
        item.reply = object.optString("reply");

        return item;
    }
}
