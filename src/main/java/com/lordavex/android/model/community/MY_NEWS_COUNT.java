/*
 * Keeps four message counters in one process-wide instance. getInstance creates it lazily.
 * fromJson writes the counts into that same instance and returns it, so everything holding the
 * instance sees the latest parse. The counts stay as strings, exactly as optString returns them.
 */
package com.lordavex.android.model.community;

import com.lordavex.android.model.USER;

import org.json.JSONException;
import org.json.JSONObject;

public class MY_NEWS_COUNT {

    private String total;
    private String sysMsgCount;
    private String userMsgCount;
    private String newsCount;

    /**
     * Shared instance, created once by getInstance and afterwards only overwritten.
     */
    private static MY_NEWS_COUNT instance;

    public static MY_NEWS_COUNT getInstance() {
        if (instance == null) {
            // The lock is taken on the USER class object rather than on this class, so it is
            // shared with any code that synchronizes on USER.
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new MY_NEWS_COUNT();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null input and leaves the shared counts untouched in that case. Otherwise
     * each missing key sets its count to an empty string.
     */
    public static MY_NEWS_COUNT fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        MY_NEWS_COUNT localItem = getInstance();
        localItem.setTotal(jsonObject.optString("total"));
        localItem.setSysMsgCount(jsonObject.optString("sysMsgCount"));
        localItem.setUserMsgCount(jsonObject.optString("userMsgCount"));
        localItem.setNewsCount(jsonObject.optString("newsCount"));

        return localItem;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(String sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public String getUserMsgCount() {
        return userMsgCount;
    }

    public void setUserMsgCount(String userMsgCount) {
        this.userMsgCount = userMsgCount;
    }

    public String getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(String newsCount) {
        this.newsCount = newsCount;
    }

}
