/*
 * Maps one custom-service order summary from JSON into five string fields.
 */
package com.lordavex.android.model;

import org.json.JSONObject;

public class CUSTOM_ORDER {
    public String dest_name;//目的地名称
    public String custom_id;//定制产品 id
    public String order_sn;//订单号
    public String name;//产品名称
    public String time;//服务结束时间

    /**
     * Has no null check, so the caller must pass a non-null object; absent keys become "".
     */
    public static CUSTOM_ORDER formJson(JSONObject object) {
        CUSTOM_ORDER custom_order = new CUSTOM_ORDER();
        custom_order.custom_id = object.optString("custom_id");
        custom_order.order_sn = object.optString("order_sn");
        custom_order.name = object.optString("name");
        custom_order.dest_name = object.optString("dest_name");
        custom_order.time = object.optString("time");
        return custom_order;

    }
}
