/*
 * Holds one name/value pair that converts to and from JSON under the same two keys and can be
 * passed in a Parcel.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PROPERTY implements Parcelable{
	    public String name ;
	    public String value ;
	    
	    
	    /**
	     * Returns null for null input; missing keys become "" through optString.
	     */
	    public static PROPERTY fromJson(JSONObject jsonObject)  throws JSONException {
	            if (jsonObject == null) {
	        	return null;
	            }
	            PROPERTY localItem = new PROPERTY();
	            localItem.name = jsonObject.optString("name");
	            localItem.value = jsonObject.optString("value");
	            return localItem;
	        }
	    
	    public JSONObject toJson() throws JSONException {
	        JSONObject localItemObject = new JSONObject();
	        localItemObject.put("name", name);
	        localItemObject.put("value", value);
	        return localItemObject;
	    }
	    @Override
	    public int describeContents() {
	        return 0;
	    }
	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        // name is written before value, and the Parcel constructor reads them in that order;
	        // reversing one side only would swap the two strings.
	        dest.writeString(this.name);
	        dest.writeString(this.value);
	    }
	    public PROPERTY() {
	    }
	    protected PROPERTY(Parcel in) {
	        this.name = in.readString();
	        this.value = in.readString();
	    }
	    /**
	     * Lets Android rebuild PROPERTY objects and arrays from a Parcel, for example when one is
	     * passed in a Bundle.
	     */
	    public static final Creator<PROPERTY> CREATOR = new Creator<PROPERTY>() {
	        @Override
	        public PROPERTY createFromParcel(Parcel source) {
	            return new PROPERTY(source);
	        }
	        @Override
	        public PROPERTY[] newArray(int size) {
	            return new PROPERTY[size];
	        }
	    };


}
