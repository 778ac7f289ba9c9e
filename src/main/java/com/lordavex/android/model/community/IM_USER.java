/*
 * Keeps the community account name, password and ids for the current user in one process-wide
 * instance. getImUser creates it lazily under a class lock. fromJson writes the parsed fields into
 * that same instance and returns it, and clear resets them. isNull checks whether a name and
 * password are present, so callers can test it after fromJson or clear.
 */
package com.lordavex.android.model.community;

import com.framework.android.tool.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IM_USER {

    private String communityUserId;

    private String userId;

    private String communityUserName;

    private String communityUserPwd;

    private String communityUserNickname;

    private int logState;

    /**
     * The single shared instance. Everything that holds the result of getImUser or fromJson sees
     * the same fields.
     */
    private static IM_USER imUser;


    /**
     * Checks for null both outside and inside the lock. Later calls skip synchronization, and two
     * racing threads cannot both create an instance.
     */
    public static IM_USER getImUser() {
        if (imUser == null) {
            synchronized (IM_USER.class) {
                if (imUser == null) {
                    imUser = new IM_USER();
                }
            }
        }

        return imUser;
    }

    /**
     * Overwrites the shared instance instead of making a new one and resets logState to 0, so
     * earlier references see the new data.
     */
    public static IM_USER fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        IM_USER localItem = getImUser();

        localItem.setCommunityUserId(jsonObject.optString("communityUserId"));
        localItem.setUserId(jsonObject.optString("userId"));
        localItem.setCommunityUserName(jsonObject.optString("communityUserName"));
        localItem.setCommunityUserPwd(jsonObject.optString("communityUserPwd"));
        localItem.setCommunityUserNickname(jsonObject.optString("communityUserNickname"));
        localItem.setLogState(0);

        return localItem;
    }

    /**
     * True when StringUtils.isBlank holds for either the name or the password. Both must pass the
     * check for this to return false.
     */
    public boolean isNull() {
        return StringUtils.isBlank(getCommunityUserName()) || StringUtils.isBlank(getCommunityUserPwd());
    }

    /**
     * Resets the shared instance in place, so every reference to it sees the nulled fields and a
     * logState of 0.
     */
    public void clear() {
        setCommunityUserId(null);
        setUserId(null);
        setCommunityUserName(null);
        setCommunityUserPwd(null);
        setCommunityUserNickname(null);
        setLogState(0);
    }

    public int getLogState() {
        return logState;
    }

    public void setLogState(int logState) {
        this.logState = logState;
    }

    public String getCommunityUserNickname() {
        return communityUserNickname;
    }

    public void setCommunityUserNickname(String communityUserNickname) {
        this.communityUserNickname = communityUserNickname;
    }

    public String getCommunityUserId() {
        return communityUserId;
    }

    public void setCommunityUserId(String communityUserId) {
        this.communityUserId = communityUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommunityUserName() {
        return communityUserName;
    }

    public void setCommunityUserName(String communityUserName) {
        this.communityUserName = communityUserName;
    }

    public String getCommunityUserPwd() {
        return communityUserPwd;
    }

    public void setCommunityUserPwd(String communityUserPwd) {
        this.communityUserPwd = communityUserPwd;
    }

}
