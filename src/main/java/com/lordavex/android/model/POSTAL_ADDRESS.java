/*
 * Holds one mailing address entry; it is created empty, from four values, or from server JSON
 * whose keys match the camelCase field names.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class POSTAL_ADDRESS {
	public String id ;
	public String cnName ;
	public String phone ;
	public String address ;
	public String isDefault ;
	public String phoneArea ;
	
	
	public POSTAL_ADDRESS() {
		super();
	}
	/**
	 * id and phoneArea stay null with this constructor; only fromJson sets them.
	 */
	public POSTAL_ADDRESS(String cnName, String phone, String address, String isDefault) {
		super();
		this.cnName = cnName;
		this.phone = phone;
		this.address = address;
		this.isDefault = isDefault;
	}

	public static POSTAL_ADDRESS fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        POSTAL_ADDRESS localItem = new POSTAL_ADDRESS();
        localItem.id = jsonObject.optString("id");
        localItem.cnName = jsonObject.optString("cnName");
        localItem.phone = jsonObject.optString("phone");
        localItem.address = jsonObject.optString("address");
        // isDefault keeps the server's raw string and is not turned into a boolean here.
        localItem.isDefault = jsonObject.optString("isDefault");
        localItem.phoneArea = jsonObject.optString("phoneArea");
        
        return localItem;
    }
	
	
	
}
