/*
 * Parses a fuller contact record, including passport, address, birthday and sex, into string
 * fields. fromJson copies fourteen keys and keeps every value as text, so numeric and flag fields
 * need conversion by callers.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人信息
 *  "id":"1", 			# ID
 "uid":"888", 		# USER ID
 "cnName":"", 	# 中文名
 "passportNo":"", 	# 证件号
 "email":"", # 邮箱
 "phone":"", # 手机号
 "address":"", 	# 地址
 "isDefault":""1"", 	# 是否是默认联系人(1是 2不是)

 */
public class ContactInformationModel {
    public String id;
    /**
     * Read from the key "userId", which the JSON has to use for this value to be filled.
     */
    public String userId;
    public String cnName;
    public String enName;
    public String passportNo;
    public String email;
    public String phone;
    public String phoneArea;
    public String address;
    public String birthday;
    public String sex;
    /**
     * Per the class comment, "1" marks the default contact and "2" marks any other contact.
     */
    public String isDefault;
    public String type;
    public String wechat;


    /**
     * Null input returns null; absent keys become "", so no field of a parsed instance is null.
     */
    public static ContactInformationModel fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        ContactInformationModel item = new ContactInformationModel();
        item.id = jsonObject.optString("id");
        item.userId = jsonObject.optString("userId");
        item.cnName = jsonObject.optString("cnName");
        item.enName = jsonObject.optString("enName");
        item.passportNo = jsonObject.optString("passportNo");
        item.email = jsonObject.optString("email");
        item.phone = jsonObject.optString("phone");
        item.phoneArea = jsonObject.optString("phoneArea");
        item.address = jsonObject.optString("address");
        item.birthday = jsonObject.optString("birthday");
        item.sex = jsonObject.optString("sex");
        item.isDefault = jsonObject.optString("isDefault");
        item.type = jsonObject.optString("type");
        item.wechat = jsonObject.optString("wechat");
        return item;
    }
}
