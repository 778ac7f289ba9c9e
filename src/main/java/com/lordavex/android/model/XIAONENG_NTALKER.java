/*
 * Keeps one id in a process-wide instance. fromJson fills that shared instance from the response's
 * data key, so getInstance returns the value read last.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 小能id
 */
public class XIAONENG_NTALKER {

    public String ntalkerId;

    private static XIAONENG_NTALKER instance;

    private XIAONENG_NTALKER() {

    }

    public static XIAONENG_NTALKER getInstance() {
        if (instance == null) {
            synchronized (XIAONENG_NTALKER.class) {
                if (instance == null) {
                    instance = new XIAONENG_NTALKER();
                }
            }
        }

        return instance;
    }

    /**
     * A null object returns null without touching the stored id. Otherwise, a missing data key
     * sets ntalkerId to an empty string.
     */
    public static XIAONENG_NTALKER fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        XIAONENG_NTALKER item = getInstance();
        item.ntalkerId = object.optString("data");
        return item;
    }
}
