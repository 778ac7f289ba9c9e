/*
 * Holds one traveller record from the server as sixteen string fields, copied under keys spelled
 * the same as the camelCase field names.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 新建游客的信息
 */
public class VisitorInformationModel {

    public String id;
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
    public String isDefault;
    public String type;
    public String shoeSize;
    public String weight;
    public String height;

    /**
     * The class only reads; it has no toJson, so it writes no changes back. Every value, including
     * isDefault, birthday, weight and height, stays as the server's text with no parsing. A
     * missing key becomes an empty string, and a null object returns null.
     */
    public static VisitorInformationModel fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        VisitorInformationModel item = new VisitorInformationModel();
        item.id = object.optString("id");
        item.userId = object.optString("userId");
        item.cnName = object.optString("cnName");
        item.enName = object.optString("enName");
        item.passportNo = object.optString("passportNo");
        item.email = object.optString("email");
        item.phone = object.optString("phone");
        item.phoneArea = object.optString("phoneArea");
        item.address = object.optString("address");
        item.birthday = object.optString("birthday");
        item.sex = object.optString("sex");
        item.isDefault = object.optString("isDefault");
        item.type = object.optString("type");
        item.shoeSize = object.optString("shoeSize");
        item.weight = object.optString("weight");
        item.height = object.optString("height");
        return item;
    }
}
