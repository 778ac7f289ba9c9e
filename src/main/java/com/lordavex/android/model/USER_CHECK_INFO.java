/*
 * Reads the daily check-in state from a server response into eight string fields, and toString
 * lists them all.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到信息
 */
public class USER_CHECK_INFO {

    public String uid;//":"客户ID（未登录则为0）",
    public String checked;//":"是否签到（1为已签到，0为未签到）",
    public String fund;//":"客户当前资金",
    public String last_checked;//":"上次签到时间，未签到为0（Y-m-d H:i:s）",
    public String days_continue;//":"连续签到次数",
    public String today_has_checked;//":"今日已签到人数",
    public String msg;//":"接口返回提示消息文字",
    public String type;//":"变更资金类型"

    /**
     * No value is parsed, so flags and counts such as checked and days_continue stay strings, and
     * a test like checked equal to 1 has to compare text. A missing key gives an empty string, and
     * a null object gives null.
     */
    public static USER_CHECK_INFO fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        USER_CHECK_INFO item = new USER_CHECK_INFO();
        item.uid = object.optString("uid");
        item.checked = object.optString("checked");
        item.fund = object.optString("fund");
        item.last_checked = object.optString("last_checked");
        item.days_continue = object.optString("days_continue");
        item.today_has_checked = object.optString("today_has_checked");
        item.msg = object.optString("msg");
        item.type = object.optString("type");
        return item;
    }

    @Override
    public String toString() {
        // Each value is quoted and comma separated. A result with only uid 5 in the response would
        // read USER_CHECK_INFO{uid='5', checked='', ...}, and a field that was never set prints as
        // null.
        return "USER_CHECK_INFO{" +
                "uid='" + uid + '\'' +
                ", checked='" + checked + '\'' +
                ", fund='" + fund + '\'' +
                ", last_checked='" + last_checked + '\'' +
                ", days_continue='" + days_continue + '\'' +
                ", today_has_checked='" + today_has_checked + '\'' +
                ", msg='" + msg + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
