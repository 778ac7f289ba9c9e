/*
 * Maps a strategy detail JSON object into public string fields plus a two-level list of CHILD
 * entries. fromJson copies each scalar key with optString, so a missing key becomes an empty
 * string rather than null. It then walks the nested "modules" array and hands every inner object
 * to CHILD.fromJson. The result is a plain mutable holder with no validation, and ids and flags
 * stay as strings for callers to interpret.
 */
package com.lordavex.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：玩法详情页->攻略详情
 */
public class STRATEGY_DETAIL {
    public String id; // 玩法id
    public String dest_id; // 目的地id
    public String cover_url; // 封面图链接
    public String strategy_url; // 玩法url
    public String carousel_url; // 轮播图链接
    public String data_mark; // 标记字段
    public String destName; // 目的地名称
    public String destination_yw; // 目的地英文名称
    public String dest_info; // 目的地介绍
    public String user_id; // 用户id
    public String introduce_info; // 介绍文字
    public String status; // 状态
    public String video_url; // 视频链接
    public String is_collected; // 是否收藏

    /**
     * The outer list holds one inner list for each entry of "modules" that is itself an array. It
     * stays null when the key is absent and is empty when the array is empty, so callers must
     * null-check it before iterating.
     */
    public List<List<CHILD>> modules;// 数组

    /**
     * One element of a module, with every value kept as the raw string from JSON; orderid and
     * designType are not interpreted here.
     */
    public static class CHILD {
        public String title; // 标题
        public String subtitle; // 副标题
        public String induceinfo; // 简介
        public String imgURL; // 图片url
        public String group_id; // 分组id
        public String groupName; // 分组名称
        public String csid; // csid
        public String orderid; // 排序id
        public String goods_id; // 商品id
        public String designType; // 设计模块样式值
        public String summary; // 商品简介
        public String vedio_url; // 视频地址

        /**
         * Copies twelve keys with optString, so a missing key yields an empty string. The JSON key
         * vedio_url keeps that spelling and must match the server's key.
         */
        public static CHILD fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            CHILD localItem = new CHILD();
            localItem.title = jsonObject.optString("title");
            localItem.subtitle = jsonObject.optString("subtitle");
            localItem.induceinfo = jsonObject.optString("induceinfo");
            localItem.imgURL = jsonObject.optString("imgURL");
            localItem.group_id = jsonObject.optString("group_id");
            localItem.groupName = jsonObject.optString("groupName");
            localItem.csid = jsonObject.optString("csid");
            localItem.orderid = jsonObject.optString("orderid");
            localItem.goods_id = jsonObject.optString("goods_id");
            localItem.designType = jsonObject.optString("designType");
            localItem.summary = jsonObject.optString("summary");
            localItem.vedio_url = jsonObject.optString("vedio_url");

            return localItem;
        }

    }

    /**
     * Returns null only for a null argument. Scalars are filled first and modules is built last,
     * so a JSONException from a bad module element discards the whole result.
     */
    public static STRATEGY_DETAIL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        STRATEGY_DETAIL localItem = new STRATEGY_DETAIL();
        localItem.id = jsonObject.optString("id");
        localItem.dest_id = jsonObject.optString("dest_id");
        localItem.cover_url = jsonObject.optString("cover_url");
        localItem.strategy_url = jsonObject.optString("strategy_url");
        localItem.carousel_url = jsonObject.optString("carousel_url");
        localItem.data_mark = jsonObject.optString("data_mark");
        localItem.destName = jsonObject.optString("destName");
        localItem.destination_yw = jsonObject.optString("destination_yw");
        localItem.dest_info = jsonObject.optString("dest_info");
        localItem.user_id = jsonObject.optString("user_id");
        localItem.introduce_info = jsonObject.optString("introduce_info");
        localItem.status = jsonObject.optString("status");
        localItem.video_url = jsonObject.optString("video_url");
        localItem.is_collected = jsonObject.optString("is_collected");

        JSONArray modulesJsonArray = jsonObject.optJSONArray("modules");
        if (modulesJsonArray != null) {
            localItem.modules = new ArrayList<List<STRATEGY_DETAIL.CHILD>>();
            for (int i = 0; i < modulesJsonArray.length(); i++) {
                // optJSONArray returns null for entries that are not arrays, and those are
                // skipped, so indexes shift. For example, [[a,b],"x",[c]] gives modules of size 2
                // with [c] at index 1.
                JSONArray modulesChildJsonArray = modulesJsonArray.optJSONArray(i);

                if (modulesChildJsonArray != null) {
                    List<STRATEGY_DETAIL.CHILD> modulesChildList = new ArrayList<STRATEGY_DETAIL.CHILD>();

                    for (int j = 0; j < modulesChildJsonArray.length(); j++) {
                        // getJSONObject throws for entries that are not objects, so CHILD.fromJson
                        // never receives null here and no list entry is null.
                        STRATEGY_DETAIL.CHILD child = STRATEGY_DETAIL.CHILD.fromJson(modulesChildJsonArray.getJSONObject(j));
                        modulesChildList.add(child);
                    }
                    localItem.modules.add(modulesChildList);
                }
            }
        }

        return localItem;
    }
}
