/*
 * Reads an ordered goods item from JSON into three string fields. It pairs the item with a checked
 * flag that only the client sets, through setChecked.
 */
package com.lordavex.android.model.shqu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods item the user has ordered, offered for a trip plan.
 */
public class OrderedGoods {

    private String goods_id;
    private String goods_name;
    private String goods_thumb;

    /** Whether the user picked this goods item for the trip; not sent by the backend. */
    private boolean checked;

    /**
     * Returns null for a null object. Missing keys read as "", and checked starts false on every
     * new item.
     */
    public static OrderedGoods fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        OrderedGoods localItem = new OrderedGoods();
        localItem.setGoods_id(jsonObject.optString("goods_id"));
        localItem.setGoods_name(jsonObject.optString("goods_name"));
        localItem.setGoods_thumb(jsonObject.optString("goods_thumb"));
        return localItem;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this object. Nothing here sends the flag to the backend or writes it into JSON.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
