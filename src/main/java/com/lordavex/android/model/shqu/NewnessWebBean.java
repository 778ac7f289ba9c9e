/*
 * Holds an article detail parsed from JSON, plus a list of medal entries each built by
 * ReminderBean.fromJson. fromJson copies the seven string keys, then fills medals only when the
 * "medals" array exists and has elements. There is no setter for medals, so fromJson is the only
 * place it is assigned.
 */
package com.lordavex.android.model.shqu;

import com.lordavex.android.model.instrument.ReminderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 人民行脚详情
 */
public class NewnessWebBean {

    private String article_id;
    private String title;
    private String file_url;
    private String is_favour;
    private String description;
    private String favour_count;
    private String article_url;

    /**
     * Null unless the JSON held a non-empty "medals" array, so callers must test for null rather
     * than for an empty list.
     */
    private List<ReminderBean> medals;

    /**
     * Returns null for a null object, and missing string keys become empty strings.
     */
    public static NewnessWebBean fromJson(JSONObject jo) throws JSONException{
        NewnessWebBean localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new NewnessWebBean();

        localItem.setArticle_id(jo.optString("article_id"));
        localItem.setTitle(jo.optString("title"));
        localItem.setFile_url(jo.optString("file_url"));
        localItem.setIs_favour(jo.optString("is_favour"));
        localItem.setDescription(jo.optString("description"));
        localItem.setFavour_count(jo.optString("favour_count"));
        localItem.setArticle_url(jo.optString("article_url"));

        List<ReminderBean> medals = new ArrayList<ReminderBean>();
        JSONArray medalArray = jo.optJSONArray("medals");
        // The list is assigned only inside this branch, so a missing or empty array leaves medals
        // null rather than empty. Each element goes through optJSONObject, which passes null for
        // an element that is not an object.
        if (medalArray != null && medalArray.length() > 0) {
            for (int i = 0; i < medalArray.length(); i++) {
                ReminderBean medal = ReminderBean.fromJson(medalArray.optJSONObject(i));
                medals.add(medal);
            }

            localItem.medals = medals;

        }


        return localItem;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public String getFavour_count() {
        return favour_count;
    }

    public void setFavour_count(String favour_count) {
        this.favour_count = favour_count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_favour() {
        return is_favour;
    }

    public void setIs_favour(String is_favour) {
        this.is_favour = is_favour;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    /**
     * Returns the stored list itself, which is null in the cases described on the field.
     */
    public List<ReminderBean> getMedals() {
        return medals;
    }

}
