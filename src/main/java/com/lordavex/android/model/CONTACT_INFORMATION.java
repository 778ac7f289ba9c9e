/*
 * Holds one contact person, either built directly from form values or parsed from JSON by
 * fromJson. The JSON keys cnName, phone, email and wechat match those written by
 * ContactInformation.toJson.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人信息
 */
public class CONTACT_INFORMATION {
    public String id;
    public String cnName; //中文名
    public String phoneArea;
    public String phone; //手机号
    public String email; //邮箱
    /**
     * Compared as text: "1" marks the default contact and "2" marks any other contact.
     */
    public String isDefault; //是否是默认联系人  1是  2不是
    public String wechat;
    public CONTACT_INFORMATION(){

    }

    /**
     * Leaves id and phoneArea null, unlike fromJson, which sets every field to at least "".
     */
    public CONTACT_INFORMATION(String cnName, String phone, String email, String isDefault, String wechat) {
        this.cnName = cnName;
        this.phone = phone;
        this.email = email;
        this.isDefault = isDefault;
        this.wechat = wechat;
    }

    /**
     * Null input returns null; otherwise all seven fields are copied, with "" for absent keys.
     */
    public static CONTACT_INFORMATION fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        CONTACT_INFORMATION item = new CONTACT_INFORMATION();
        item.id = jsonObject.optString("id");
        item.cnName = jsonObject.optString("cnName");
        item.phoneArea = jsonObject.optString("phoneArea");
        item.phone = jsonObject.optString("phone");
        item.email = jsonObject.optString("email");
        item.wechat = jsonObject.optString("wechat");
        item.isDefault = jsonObject.optString("isDefault");
        return item;
    }

}
