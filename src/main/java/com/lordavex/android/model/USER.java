/*
 * Keeps the signed-in member's account, rank, points and order counts in one process-wide
 * instance. getInstance creates it lazily and stamps both timestamps with the clock at that
 * moment. fromJson then writes the server's fields onto that same instance rather than making a
 * new one, so every holder of the reference sees the update. isNull tells whether a name is
 * loaded, and clear empties the account fields while the object itself stays.
 */
package com.lordavex.android.model;

import com.framework.android.tool.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: 会员账号和积分
 */
public class USER {
    public String collection_num;
    public String id;
    public ORDER_NUM order_num;
    public String name;
    public String rank_name;
    public String rank_level;
    public RANK_POINT rank_point;
    public String head_pic;
    public String min_points;       //最小积分
    public String max_points;       //最大积分
    public String show_price;
    public String special_rank;
    public String state_num;
    public String email;
    public String vip_discount;
    public String discount;
    public String vip_fund;
    public String vip_fund_sale;
    public String message_count;
    public String current_points;
    public String current_state_num;
    public String buy_preferred;
    public String third_part_user_status;
    public String sex;
    public String theme_activity_discount;

    /**
     * Set once, when the shared instance is built. Neither fromJson nor clear touches it or
     * lastTime.
     */
    public long currentTime;// 基于本地的当前时间计算的初始化时间
    public long lastTime;// 上次访问本地时间

    /**
     * The single shared object that getInstance returns and fromJson fills.
     */
    private static USER instance;

    private USER(long currentTimeMillis) {
        currentTime = currentTimeMillis;
        lastTime = currentTimeMillis;
    }

    /**
     * The null check outside the lock skips synchronisation once the instance exists. The second
     * check inside the lock stops two threads that both saw null from each building one.
     */
    public static USER getInstance() {
        if (instance == null) {
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new USER(System.currentTimeMillis());
                }
            }
        }

        return instance;
    }

    /**
     * Calling this twice overwrites the first result, because both calls return the same instance.
     * A null object leaves the instance unchanged and returns null. Missing string keys become
     * empty strings. Missing rank_point or order_num objects are passed as null to their own
     * fromJson.
     */
    public static USER fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        USER item = getInstance();
        item.rank_point = RANK_POINT.fromJson(object.optJSONObject("rank_point"));
        item.collection_num = object.optString("collection_num");
        item.id = object.optString("id");
        item.order_num = ORDER_NUM.fromJson(object.optJSONObject("order_num"));
        item.name = object.optString("name");
        item.rank_name = object.optString("rank_name");
        item.rank_level = object.optString("rank_level");
        item.head_pic = object.optString("head_pic");
        item.min_points = object.optString("min_points");
        item.max_points = object.optString("max_points");
        item.show_price = object.optString("show_price");
        item.special_rank = object.optString("special_rank");
        item.state_num = object.optString("state_num");
        item.email = object.optString("email");
        item.vip_discount = object.optString("vip_discount");
        item.message_count = object.optString("message_count");
        item.vip_fund = object.optString("vip_fund");
        item.vip_fund_sale = object.optString("vip_fund_sale");
        item.discount = object.optString("discount");
        item.current_points = object.optString("current_points");
        item.current_state_num = object.optString("current_state_num");
        item.buy_preferred = object.optString("buy_preferred");
        item.theme_activity_discount = object.optString("theme_activity_discount");
        item.third_part_user_status = object.optString("third_part_user_status");
        item.sex = object.optString("sex");

        return item;
    }

    /**
     * Tests name alone to decide whether an account is present. No other field is checked.
     */
    public boolean isNull() {
        return StringUtils.isBlank(name);
    }

    /**
     * Resets the account fields on the shared instance but leaves currentTime and lastTime as they
     * are.
     */
    public void clear() {
        id = null;
        rank_point = null;
        sex = null;
        name = null;
        rank_name = null;
        rank_level = null;
        discount = null;
        max_points = null;
        min_points = null;
        show_price = null;
        special_rank = null;
        state_num = null;
        vip_discount = null;
        vip_fund = null;
        vip_fund_sale = null;
        theme_activity_discount = null;
        buy_preferred = null;
        current_points = null;
        current_state_num = null;
        collection_num = null;
        email = null;
        head_pic = null;
        order_num = null;
        third_part_user_status = null;
        message_count = null;
    }
}
