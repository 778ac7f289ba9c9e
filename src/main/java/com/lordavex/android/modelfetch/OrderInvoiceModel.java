/*
 * Holds one address-like record read from JSON, with every field kept as a string.
 */
package com.lordavex.android.modelfetch;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInvoiceModel {


    public String id;// 7,
    public String cnName;
    public String phone;
    public String phoneArea;// "0086",
    public String address;
    public String isDefault;// 是否为默认收货地址	N

    /**
     * Returns null for null input. Otherwise each missing key becomes an empty string, so no field
     * is null after parsing; for example, a missing isDefault reads as "".
     */
    public static OrderInvoiceModel fromJson(JSONObject jsonObject) throws JSONException {
        OrderInvoiceModel localItem = null;

        if (jsonObject == null) {
        } else {
            localItem = new OrderInvoiceModel();
            localItem.id = jsonObject.optString("id", "");
            localItem.cnName = jsonObject.optString("cnName", "");
            localItem.phone = jsonObject.optString("phone", "");
            localItem.phoneArea = jsonObject.optString("phoneArea", "");
            localItem.address = jsonObject.optString("address", "");
            localItem.isDefault = jsonObject.optString("isDefault", "");


        }
        return localItem;
    }
}
