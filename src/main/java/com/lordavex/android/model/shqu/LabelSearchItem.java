/*
 * Holds one tag search result that fromJson builds from tagId, tagName and isExist.
 */
package com.lordavex.android.model.shqu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒趣微头条搜索标签
 *
 */
public class LabelSearchItem {
    /**
     * Not read from JSON, so it stays false after fromJson until a caller sets it.
     */
    public boolean isCreate;
    private int tagId;
    private String tagName;
    private String isExist;


    public static LabelSearchItem fromJson(JSONObject jo) throws JSONException {
        LabelSearchItem localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new LabelSearchItem();

        // optInt gives 0 for a missing or non-numeric tagId, and the other two fields become empty
        // strings when absent.
        localItem.setTagId(jo.optInt("tagId"));
        localItem.setTagName(jo.optString("tagName"));
        localItem.setIsExist(jo.optString("isExist"));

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

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }
}
