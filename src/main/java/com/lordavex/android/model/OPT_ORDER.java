/*
 * Reads one order of the complaint list from a JSON object into plain string fields: its id,
 * serial number, the guest's opinion text, submit time and status.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: 意见（投诉）列表订单
 */
public class OPT_ORDER {
    public String opi_order_id;
    public String opi_order_sn;
    public String guest_opinion;
    public String submit_time;
    public String t_order_status;

    /**
     * Returns null for a null object. A missing key reads as "".
     */
    public static OPT_ORDER fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        OPT_ORDER item = new OPT_ORDER();
        item.opi_order_id = object.optString("opi_order_id");
        item.opi_order_sn = object.optString("opi_order_sn");
        item.guest_opinion = object.optString("guest_opinion");
        item.submit_time = object.optString("submit_time");
        item.t_order_status = object.optString("t_order_status");
        return item;
    }
}
