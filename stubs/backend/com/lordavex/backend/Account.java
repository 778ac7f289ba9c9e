package com.lordavex.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** An account of the backend stand-in, made by sign-up and kept in its {@link Store}. */
public final class Account {

    public final String uid;
    /** Area code, "-", number, as the app writes it ("86-13800000000"); "" for a name sign-up. */
    public String phone;
    public String name;
    public String email;
    public String password;
    /** "0" private, "1" male, "2" female (the app's PersonalProfileActivity mapping). */
    public String sex = "0";
    public String headPic = "";
    /** Points and fund; area helpers change them (check-in, orders, fund store). */
    public int points;
    public int fund;
    /** Third-party logins bound to this account: type ("qq", "weixin"…) to the other name. */
    public final Map<String, String> bindings = new LinkedHashMap<>();
    public final String imName;
    public final String imPwd;

    Account(String uid, String phone, String name, String email, String password) {
        this.uid = uid;
        this.phone = phone;
        this.name = name;
        this.email = email;
        this.password = password;
        this.imName = "im" + uid;
        this.imPwd = "pw" + uid;
    }

    /** The user object in the shape of the app's USER.fromJson; grade is the catalogue's row for its points. */
    public JsonObject toUserJson(JsonObject grade, int orderTrip, int orderWaitConfirm, int orderAwaitPay,
                                 int orderFinished, int collections, int messages) {
        JsonObject rankPoint = Json.obj("order_points", points, "comment_points", 0, "login_points", 0,
                "info_points", 0, "extra_points", 0, "total_points", points);
        JsonObject orderNum = Json.obj("trip", String.valueOf(orderTrip),
                "wait_confirm", String.valueOf(orderWaitConfirm),
                "await_pay", String.valueOf(orderAwaitPay), "finished", String.valueOf(orderFinished));
        return Json.obj(
                "id", uid,
                "name", name,
                "email", email,
                "sex", sex,
                "head_pic", headPic,
                "rank_name", Json.str(grade, "rank_name"),
                "rank_level", Json.str(grade, "rank_level"),
                "rank_point", rankPoint,
                "min_points", Json.str(grade, "min_points"),
                "max_points", Json.str(grade, "max_points"),
                "current_points", String.valueOf(points),
                "show_price", "1",
                "special_rank", "0",
                "state_num", "0",
                "current_state_num", "0",
                "vip_discount", Json.str(grade, "vip_discount"),
                "discount", "1",
                "vip_fund", Json.str(grade, "vip_fund"),
                "vip_fund_sale", Json.str(grade, "vip_fund_sale"),
                "message_count", String.valueOf(messages),
                "collection_num", String.valueOf(collections),
                "order_num", orderNum,
                "buy_preferred", Json.str(grade, "buy_preferred"),
                "theme_activity_discount", Json.str(grade, "theme_activity_discount"),
                "third_part_user_status", bindings.isEmpty() ? "0" : "1");
    }

    /** The chat account in the shape of the app's IM_USER.fromJson. */
    public JsonObject toImUserJson() {
        return Json.obj("communityUserId", "c" + uid, "userId", uid, "communityUserName", imName,
                "communityUserPwd", imPwd, "communityUserNickname", name);
    }
}
