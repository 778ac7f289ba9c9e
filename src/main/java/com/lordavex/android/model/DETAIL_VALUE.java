/*
 * Maps one detail row: a title, a text value and up to two image addresses. fromJson copies the
 * four keys, using "" for any that are missing.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
    "ti_title": "到达时间", 舱等  文字组件
    "value": "飞行时间：2小时55分钟	价格：￥1051起",
    "value": ""飞行时间：2小时55分钟	价格：￥1051起"
    “image_value”: 图片的地址   图片多行显示

    “image_value” “image_value2” 图片多行显示
 */
public class DETAIL_VALUE {
    public String ti_title;
    public String value;
    /**
     * Per the class comment, when image_value and image_value2 are both present, the images are
     * shown on multiple lines.
     */
    public String  image_value;
    public String  image_value2;

    public static DETAIL_VALUE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;
        DETAIL_VALUE item = new DETAIL_VALUE();

        item.ti_title = jsonObject.optString("ti_title");
        item.value = jsonObject.optString("value");
        item.image_value = jsonObject.optString("image_value");
        item.image_value2 = jsonObject.optString("image_value2");

        return item;
    }
}
