/*
 * Holds one traveller record as strings, built either from values the caller supplies or from a
 * JSON object.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TOURIST_INFOMATION {
    public String id;
    public String cnName;
    public String enName;
    public String passportNo;
    public String birthday;
    public String sex;
    public String isDefault;
    public String shoe_size;
    public String weight;
    public String height;
    public String phoneArea;
    public String phone;

    public TOURIST_INFOMATION() {
    }

    /**
     * Leaves id null, so objects built here carry no id until it is set. AreaCode goes into
     * phoneArea and Phone goes into phone.
     */
    public TOURIST_INFOMATION(String cnName, String enName, String passportNo, String birthday, String sex,
            String isDefault, String shoe_size, String weight, String height, String AreaCode, String Phone) {
        super();
        this.cnName = cnName;
        this.enName = enName;
        this.passportNo = passportNo;
        this.birthday = birthday;
        this.sex = sex;
        this.isDefault = isDefault;
        this.shoe_size = shoe_size;
        this.weight = weight;
        this.height = height;
        this.phoneArea = AreaCode;
        this.phone = Phone;
    }

    /**
     * Returns null only for a null argument. Missing keys become empty strings through optString,
     * and unlike the constructor this method also fills id.
     */
    public static TOURIST_INFOMATION fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        TOURIST_INFOMATION localItem = new TOURIST_INFOMATION();
        localItem.id = jsonObject.optString("id");
        localItem.cnName = jsonObject.optString("cnName");
        localItem.enName = jsonObject.optString("enName");
        localItem.passportNo = jsonObject.optString("passportNo");
        localItem.birthday = jsonObject.optString("birthday");
        localItem.sex = jsonObject.optString("sex");
        localItem.isDefault = jsonObject.optString("isDefault");
        // The JSON key is the camel-case shoeSize while the field is shoe_size, so renaming either
        // side must keep this mapping intact.
        localItem.shoe_size = jsonObject.optString("shoeSize");
        localItem.weight = jsonObject.optString("weight");
        localItem.height = jsonObject.optString("height");
        localItem.phoneArea = jsonObject.optString("phoneArea");
        localItem.phone = jsonObject.optString("phone");

        return localItem;
    }
}
