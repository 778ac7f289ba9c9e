/*
 * Parses invoice and contact details from a JSON object whose keys are spelled exactly like the
 * five fields, camel case included.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class INVOICE {
    /**
     * invoiceTitle:发票抬头
     */
    public String invoiceTitle;
    /**
     * name: 收货人
     */
    public String name;
    /**
     * phone: 电话
     */
    public String phone;
    /**
     * address: 地址
     */
    public String address;

    /**
     * phoneArea:电话分类区域
     */
    public String phoneArea;


    /**
     * Returns null for null input. Each missing key becomes an empty string, so a partly filled
     * object still gives non-null fields. Keys are case-sensitive, so invoice_title would not
     * match invoiceTitle.
     */
    public static INVOICE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        INVOICE localItem = new INVOICE();

        localItem.invoiceTitle = jsonObject.optString("invoiceTitle");
        localItem.name = jsonObject.optString("name");
        localItem.phone = jsonObject.optString("phone");
        localItem.address = jsonObject.optString("address");
        localItem.phoneArea = jsonObject.optString("phoneArea");

        return localItem;
    }
}
