/*
 * Holds one article list entry parsed from JSON, with the counts kept as strings. fromJson also
 * turns the add_time seconds value into a display string stored in the public timeFormat field.
 * Nothing else updates that field, so calling setAdd_time later leaves timeFormat unchanged.
 */
package com.lordavex.android.model.shqu;

import android.text.TextUtils;

import com.framework.android.tool.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人民行脚头条列表
 *
 */
public class NewnessListBean {

    private String article_id;
    private String add_time;
    private String file_url;
    private String readed_count;
    private String favour_count;
    public String title;
    public String article_url;

    /**
     * Returns null for a null object. Every key is copied with optString before add_time is
     * formatted, because the formatting step reads the stored value.
     */
    public static NewnessListBean fromJson(JSONObject jo) throws JSONException{
        NewnessListBean localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new NewnessListBean();

        localItem.setArticle_id(jo.optString("article_id"));
        localItem.setAdd_time(jo.optString("add_time"));
        localItem.setFile_url(jo.optString("file_url"));
        localItem.setReaded_count(jo.optString("readed_count"));
        localItem.setFavour_count(jo.optString("favour_count"));
        localItem.setTitle(jo.optString("title"));
        localItem.setArticle_url(jo.optString("article_url"));

        // timeFormat stays null when add_time is missing or empty, so callers must handle a null
        // display time.
        if(!TextUtils.isEmpty(localItem.getAdd_time())) {
            // add_time is read as whole seconds and multiplied by 1000 before formatting, so
            // "1500" becomes 1500000. A non-numeric value makes Long.parseLong throw
            // NumberFormatException, which escapes fromJson.
            localItem.timeFormat = TimeUtils.getTime(Long.parseLong(localItem.getAdd_time()) * 1000, TimeUtils.DATE_FORMAT_DATE_DOT);
        }

        return localItem;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    //保存此时间  格式化
    public String timeFormat;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getReaded_count() {
        return readed_count;
    }

    public void setReaded_count(String readed_count) {
        this.readed_count = readed_count;
    }

    public String getFavour_count() {
        return favour_count;
    }

    public void setFavour_count(String favour_count) {
        this.favour_count = favour_count;
    }
}
