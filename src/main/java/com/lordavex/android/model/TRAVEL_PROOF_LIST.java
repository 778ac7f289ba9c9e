/*
 * Carries one travel voucher entry between JSON and code: fromJson reads sixteen string keys, and
 * toJson writes those sixteen back together with vid. fromJson never reads vid, so after fromJson
 * then toJson the output holds vid only if a caller set it in between. Neither method reads or
 * writes order_goods_id.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TRAVEL_PROOF_LIST {
    /**
     * Neither fromJson nor toJson touches this field, so it holds only what a caller assigns.
     */
    public String order_goods_id;
    public String remind_b;
    public String remind_a;
    public String goods_attr;
    public String order_rec_id;
    public String goods_name;
    public String number;
    public String traveldate;
    public String flight;
    public String hotel;
    public String voucher;
    public String costinclude;
    public String localcontact;
    public String contact7zhou;
    public String goods_en_name;
    public String localcontact_app;
    public String contact7zhou_app;

    /**
     * fromJson does not read this field; it reaches JSON only through toJson.
     */
    public String vid;

    /**
     * Missing keys become empty strings, which toJson then writes back as empty strings instead of
     * leaving them out.
     */
    public static TRAVEL_PROOF_LIST fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        TRAVEL_PROOF_LIST localItem = new TRAVEL_PROOF_LIST();
        localItem.remind_b = jsonObject.optString("remind_b");
        localItem.remind_a = jsonObject.optString("remind_a");
        localItem.goods_attr = jsonObject.optString("goods_attr");
        localItem.order_rec_id = jsonObject.optString("order_rec_id");
        localItem.goods_name = jsonObject.optString("goods_name");
        localItem.number = jsonObject.optString("number");
        localItem.traveldate = jsonObject.optString("traveldate");
        localItem.flight = jsonObject.optString("flight");
        localItem.hotel = jsonObject.optString("hotel");
        localItem.voucher = jsonObject.optString("voucher");
        localItem.costinclude = jsonObject.optString("costinclude");
        localItem.localcontact = jsonObject.optString("localcontact");
        localItem.contact7zhou = jsonObject.optString("contact7zhou");
        localItem.goods_en_name = jsonObject.optString("goods_en_name");
        localItem.localcontact_app = jsonObject.optString("localcontact_app");
        localItem.contact7zhou_app = jsonObject.optString("contact7zhou_app");

        return localItem;
    }

    /**
     * Builds a new object on each call. With org.json, putting a null value removes the key, so
     * fields left null, such as vid after a plain fromJson, are missing from the output rather
     * than written as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("contact7zhou_app", this.contact7zhou_app);
        localItemObject.put("localcontact_app", this.localcontact_app);
        localItemObject.put("goods_en_name", this.goods_en_name);
        localItemObject.put("contact7zhou", this.contact7zhou);
        localItemObject.put("localcontact", this.localcontact);
        localItemObject.put("costinclude", this.costinclude);
        localItemObject.put("voucher", this.voucher);
        localItemObject.put("hotel", this.hotel);
        localItemObject.put("flight", this.flight);
        localItemObject.put("traveldate", this.traveldate);
        localItemObject.put("number", this.number);
        localItemObject.put("goods_name", this.goods_name);
        localItemObject.put("order_rec_id", this.order_rec_id);
        localItemObject.put("goods_attr", this.goods_attr);
        localItemObject.put("remind_b", this.remind_b);
        localItemObject.put("remind_a", this.remind_a);
        localItemObject.put("vid", this.vid);
        return localItemObject;
    }
}
