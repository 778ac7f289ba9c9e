/*
 * Holds one discovery entry returned by the server API as public string fields, filled through the
 * static fromJson factory. The factory copies each known key with optString, so a missing key
 * gives an empty string rather than an exception. A null JSON object gives a null result that
 * callers must check for.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 接口返回的发现实体
 */

public class DISCOVERY {
    public String goods_id, title, short_title, img_url, url, link,
            thumb, small, event_time, id, sevenzhou_url, status,
            out_link,shop_price,type,activityStatus,goods_name;

    public static DISCOVERY fromJson(JSONObject discoveryItemObject) throws JSONException {
        DISCOVERY discoveryItem = null;
        // A null input falls through the empty branch and returns null; none of the optString
        // reads below throw, despite the declared JSONException.
        if (discoveryItemObject == null) {

        } else {
            discoveryItem = new DISCOVERY();
            discoveryItem.link = discoveryItemObject.optString("link");
            discoveryItem.url = discoveryItemObject.optString("url");
            discoveryItem.thumb = discoveryItemObject.optString("thumb");
            discoveryItem.small = discoveryItemObject.optString("small");
            discoveryItem.goods_name = discoveryItemObject.optString("goods_name");
            discoveryItem.id = discoveryItemObject.optString("id");
            discoveryItem.title = discoveryItemObject.optString("title");
            discoveryItem.short_title = discoveryItemObject.optString("short_title");
            discoveryItem.img_url = discoveryItemObject.optString("img_url");
            discoveryItem.event_time = discoveryItemObject.optString("event_time");
            // The JSON key is "7zhou_url", which is not a legal Java identifier, so its value is
            // stored in sevenzhou_url; renaming either side breaks the mapping.
            discoveryItem.sevenzhou_url = discoveryItemObject.optString("7zhou_url");
            discoveryItem.status = discoveryItemObject.optString("status");
            discoveryItem.out_link = discoveryItemObject.optString("out_link");
            discoveryItem.goods_id = discoveryItemObject.optString("goods_id");
            discoveryItem.shop_price = discoveryItemObject.optString("shop_price");
            discoveryItem.type = discoveryItemObject.optString("type");
            discoveryItem.activityStatus = discoveryItemObject.optString("activityStatus");
        }
        return discoveryItem;
    }
}
