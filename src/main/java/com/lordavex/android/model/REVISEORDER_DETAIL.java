/*
 * Represents an order change with its status fields and two nested lists: act_list of ACT_LIST and
 * goods entries of REVISE_DETAIL_GOODS_LIST. fromJson fills the scalars, then fills each list by
 * calling the element type's fromJson once per array element. toJson goes the other way through
 * each element's toJson, in list order.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class REVISEORDER_DETAIL {
    public String modify_status;
    public String g_order_id;
    public String order_id;
    public String g_order_sn;
    public String order_sn;
    public String g_order_status;
    public String diff_total_bak;
    public String pay_status;
    public ArrayList<ACT_LIST> act_list = new ArrayList<ACT_LIST>();
    /**
     * Read from and written to the JSON key "goods_list", not a key named like this field.
     */
    public ArrayList<REVISE_DETAIL_GOODS_LIST> revise_detail_goods_list = new ArrayList<REVISE_DETAIL_GOODS_LIST>();

    public static REVISEORDER_DETAIL fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }
        REVISEORDER_DETAIL item;
        item = new REVISEORDER_DETAIL();
        item.modify_status = jo.optString("modify_status");
        item.g_order_id = jo.optString("g_order_id");
        item.order_id = jo.optString("order_id");
        item.g_order_sn = jo.optString("g_order_sn");
        item.order_sn = jo.optString("order_sn");
        item.g_order_status = jo.optString("g_order_status");
        item.diff_total_bak = jo.optString("diff_total_bak");
        item.pay_status = jo.optString("pay_status");

        // A missing or non-array act_list leaves the list empty instead of failing the parse.
        JSONArray ja = jo.optJSONArray("act_list");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse.
                JSONObject jObj = ja.getJSONObject(i);
                ACT_LIST sub_item = ACT_LIST.fromJson(jObj);
                item.act_list.add(sub_item);
            }
        }

        ja = jo.optJSONArray("goods_list");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jObj = ja.getJSONObject(i);
                REVISE_DETAIL_GOODS_LIST sub_item = REVISE_DETAIL_GOODS_LIST.fromJson(jObj);
                item.revise_detail_goods_list.add(sub_item);
            }
        }

        return item;
    }

    /**
     * Both lists are always written, as empty arrays when they hold nothing, so the keys act_list
     * and goods_list are present in every result.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray();
        jo.put("g_order_sn", g_order_sn);
        jo.put("order_sn", order_sn);
        jo.put("g_order_status", g_order_status);
        jo.put("diff_total_bak", diff_total_bak);
        jo.put("pay_status", pay_status);
        for (int i = 0; i < act_list.size(); i++) {
            ACT_LIST data = act_list.get(i);
            ja.put(data.toJson());
        }
        jo.put("act_list", ja);
        // A fresh array is needed here; reusing ja would add the goods entries to the array
        // already stored under act_list.
        ja = new JSONArray();
        for (int i = 0; i < revise_detail_goods_list.size(); i++) {
            REVISE_DETAIL_GOODS_LIST data = revise_detail_goods_list.get(i);
            ja.put(data.toJson());
        }
        jo.put("goods_list", ja);
        return jo;
    }
}
