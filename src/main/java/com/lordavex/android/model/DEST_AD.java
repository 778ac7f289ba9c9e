package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * "ad_image"   #广告图
 * "ad_url"     #链接地址
 * "ad_enable"  #是否显示广告(1显示，0不显示)
 */
public class DEST_AD {
    public String ad_image;
    public String ad_url;
    /**
     * Compared as a string: "1" shows the ad, "0" hides it.
     */
    public String ad_enable;

    public static DEST_AD fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        DEST_AD item = new DEST_AD();
        item.ad_image = jsonObject.optString("ad_image");
        item.ad_url = jsonObject.optString("ad_url");
        item.ad_enable = jsonObject.optString("ad_enable");
        return item;
    }
}
