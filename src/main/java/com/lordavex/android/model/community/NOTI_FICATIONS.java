/*
 * Holds three notification counts, for favours, followers and comments, parsed from JSON as
 * strings. fromJson builds a new object on each call, returns null for a null input, and turns any
 * missing key into an empty string. Callers must therefore parse the text before doing arithmetic.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

public class NOTI_FICATIONS {

    private String favourCount;
    private String followerCount;
    private String commentCount;

    /**
     * Unlike MY_NEWS_COUNT, this keeps no shared instance, so each parse stands alone.
     */
    public static NOTI_FICATIONS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        NOTI_FICATIONS localItem = new NOTI_FICATIONS();

        localItem.setFavourCount(jsonObject.optString("favourCount"));
        localItem.setFollowerCount(jsonObject.optString("followerCount"));
        localItem.setCommentCount(jsonObject.optString("commentCount"));

        return localItem;
    }

    public String getFavourCount() {
        return favourCount;
    }

    public void setFavourCount(String favourCount) {
        this.favourCount = favourCount;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

}
