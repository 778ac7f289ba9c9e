/*
 * Reads a set of point totals from a JSON object into public int fields, one per key of the same
 * name.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RANK_POINT {
    public int order_points;
    public int comment_points;
    public int login_points;
    public int info_points;
    public int extra_points;
    public int total_points;
    
    /**
     * Returns null for null input. optInt turns each missing or non-numeric key into 0, so
     * {"order_points":5} yields order_points 5 and every other field 0. total_points is read as
     * sent, not summed from the others.
     */
    public static RANK_POINT fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        RANK_POINT item;
        item = new RANK_POINT();
        item.order_points = jo.optInt("order_points");
        item.comment_points = jo.optInt("comment_points");
        item.login_points = jo.optInt("login_points");
        item.info_points = jo.optInt("info_points");
        item.extra_points = jo.optInt("extra_points");
        item.total_points = jo.optInt("total_points");
        return item;
    }
    
}
