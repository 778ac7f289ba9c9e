/*
 * Keeps the signed-in uid and sid in one process-wide object. getInstance creates it lazily with
 * empty strings under double-checked locking. fromJson writes parsed values into that same object,
 * so each parse replaces the current session. toJson hands the pair out only when neither fails
 * StringUtils.isBlank, and clear wipes both.
 */
package com.lordavex.android.model;

import com.framework.android.tool.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SESSION {


    private static SESSION instance;

    public static SESSION getInstance() {
        if (instance == null) {
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new SESSION("", "");
                }
            }
        }
        return instance;
    }

    private SESSION() {
    }

    private SESSION(String uid, String sid) {
        this.uid = uid;
        this.sid = sid;
    }

    public String uid;
    public String sid;

    /**
     * Makes no new object: it overwrites uid and sid on the shared instance and returns it, so any
     * earlier reference sees the new values. A null object leaves the session unchanged and
     * returns null.
     */
    public static SESSION fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        SESSION item;
        item = getInstance();
        item.uid = jo.optString("uid");
        item.sid = jo.optString("sid");
        return item;
    }

    /**
     * Returns null, not an empty object, when uid or sid is blank, so callers must null-check the
     * result before using it.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();

        if (StringUtils.isBlank(uid) || StringUtils.isBlank(sid)) {
            return null;
        }

        jo.put("uid", uid);
        jo.put("sid", sid);

        return jo;
    }

    public boolean isNull() {
        return StringUtils.isEmpty(uid) || StringUtils.isEmpty(sid);
    }

    /**
     * Sets both fields to null rather than empty; the instance itself stays, and getInstance keeps
     * returning it.
     */
    public void clear() {
        uid = null;
        sid = null;
    }
}
