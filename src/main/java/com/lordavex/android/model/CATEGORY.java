package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类：id 即筛选用的产品类型，name 为显示名
 */
public class CATEGORY {
    public int id;
    public String name;

    /**
     * Returns null for null input. A missing id reads as 0 and a missing name as "".
     */
    public static CATEGORY fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        CATEGORY localItem = new CATEGORY();

        localItem.id = jsonObject.optInt("id");
        localItem.name = jsonObject.optString("name");

        return localItem;
    }

    public int getProductType() {
        return id;
    }

    public String getProductTypeName() {
        return name;
    }
}
