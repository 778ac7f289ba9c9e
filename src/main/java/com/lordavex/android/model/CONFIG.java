package com.lordavex.android.model;

import com.framework.android.tool.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 服务器配置：安卓版本与更新、启动页、客服地址、服务器时间、客服电话
 */
public class CONFIG {
    public String android_version;                   // 最新版本号
    public String android_force_update_version;      // 最低支持版本号
    public String android_update_log;                // 更新日志
    public String android_download_address;          // 安装包下载地址
    public String android_startPage_changeState_url; // 启动页
    public String service_url;
    public String server_time;
    public ArrayList<HOT_LINE> phone_list = new ArrayList<HOT_LINE>();

    private static CONFIG instance;

    private CONFIG() {
    }

    public static CONFIG getInstance() {
        if (instance == null) {
            synchronized (CONFIG.class) {
                if (instance == null) {
                    instance = new CONFIG();
                }
            }
        }

        return instance;
    }

    /**
     * Writes into the shared instance, so every holder of getInstance sees the new values. Each
     * call overwrites every field: a missing key becomes "", and phone_list is refilled from the
     * reply (left empty when it has none). A null object returns null and leaves the instance
     * untouched.
     */
    public static CONFIG fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        CONFIG item = getInstance();
        item.android_version = object.optString("android_version");
        item.android_force_update_version = object.optString("android_force_update_version");
        item.android_update_log = object.optString("android_update_log");
        item.android_download_address = object.optString("android_download_address");
        item.android_startPage_changeState_url = object.optString("android_startPage_changeState_url");
        item.service_url = object.optString("service_url");
        item.server_time = object.optString("server_time");

        item.phone_list.clear();
        JSONArray phoneArray = object.optJSONArray("phone_list");
        if (phoneArray != null) {
            for (int i = 0; i < phoneArray.length(); i++) {
                item.phone_list.add(HOT_LINE.fromJson(phoneArray.getJSONObject(i)));
            }
        }

        return item;
    }

    /**
     * True until a config with a version has been read.
     */
    public boolean isNull() {
        return StringUtils.isBlank(android_version);
    }
}
