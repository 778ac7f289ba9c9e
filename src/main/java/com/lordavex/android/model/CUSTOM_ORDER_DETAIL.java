/*
 * Parses a custom-service order's details: basic order fields, an optional counselor team and a
 * list of medals. fromJson copies the strings, builds counselor only when that object is present,
 * and converts each medal element through ReminderBean.fromJson.
 */
package com.lordavex.android.model;

import com.lordavex.android.model.instrument.ReminderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CUSTOM_ORDER_DETAIL {
    public String custom_id;
    public String order_sn;//订单号
    public String name;//产品名称
    public String dest_name;//目的地名称
    public String time;//服务结束时间
    public String goods_id;//pid
    /**
     * Always assigned by fromJson, so it is non-null after parsing and may be empty.
     */
    public List<ReminderBean> medals;//勋章列表
    /**
     * Stays null when the JSON has no "counselor" object, so readers must check it.
     */
    public CounselorBean counselor;//顾问团队

    /**
     * The input must be non-null, because there is no null guard before the first optString call.
     */
    public static CUSTOM_ORDER_DETAIL fromJson(JSONObject jsonObject) {
        CUSTOM_ORDER_DETAIL custom_order_detail = new CUSTOM_ORDER_DETAIL();
        custom_order_detail.custom_id = jsonObject.optString("custom_id");
        custom_order_detail.order_sn = jsonObject.optString("order_sn");
        custom_order_detail.name = jsonObject.optString("name");
        custom_order_detail.dest_name = jsonObject.optString("dest_name");
        custom_order_detail.time = jsonObject.optString("time");
        custom_order_detail.goods_id = jsonObject.optString("goods_id");
        JSONObject counselorJsonObject = jsonObject.optJSONObject("counselor");
        if (counselorJsonObject != null) {
            custom_order_detail.counselor = CounselorBean.fromJson(counselorJsonObject);
        }
        List<ReminderBean> medals = new ArrayList<>();
        JSONArray medalArr = jsonObject.optJSONArray("medals");
        if (medalArr != null && medalArr.length() > 0) {
            // One try wraps the whole loop. If any element fails, parsing stops there and the
            // medals read before it are kept; for example, a failure at index 2 of 5 keeps two
            // medals.
            try {
                for (int i = 0; i < medalArr.length(); i++) {
                    // optJSONObject yields null for a non-object element, and that null is passed
                    // on to ReminderBean.fromJson.
                    ReminderBean medal = ReminderBean.fromJson(medalArr.optJSONObject(i));
                    medals.add(medal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        custom_order_detail.medals = medals;
        return custom_order_detail;
    }

    /**
     * Maps the counselor team's contact channels. Absent keys become "", and a null argument is
     * not guarded against.
     */
    public static class CounselorBean {
        public String phone;//顾问旺旺号
        public String userName;//顾问团队名
        public String email;//顾问邮箱
        public String qq;//顾问qq号
        public String wechat;//顾问微信

        public static CounselorBean fromJson(JSONObject jsonObject) {
            CounselorBean counselorBean = new CounselorBean();
            counselorBean.phone = jsonObject.optString("phone");
            counselorBean.userName = jsonObject.optString("userName");
            counselorBean.email = jsonObject.optString("email");
            counselorBean.qq = jsonObject.optString("qq");
            counselorBean.wechat = jsonObject.optString("wechat");
            return counselorBean;
        }
    }
}
