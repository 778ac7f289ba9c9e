/*
 * Holds a goods attribute as a name and value pair, converted to and from JSON and passed between
 * Android components as a Parcelable.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_ATTR implements Parcelable {

    public String name;
    public String value;

    public static final Parcelable.Creator<GOODS_ATTR> CREATOR = new Parcelable.Creator<GOODS_ATTR>() {
        @Override
        public GOODS_ATTR createFromParcel(Parcel source) {
            return new GOODS_ATTR(source);
        }

        @Override
        public GOODS_ATTR[] newArray(int size) {
            return new GOODS_ATTR[size];
        }
    };

    /**
     * A null object gives null, and missing keys become empty strings through optString.
     */
    public static GOODS_ATTR fromJson(JSONObject jsonObject) throws JSONException {
        GOODS_ATTR localItem = null;
        if (jsonObject != null) {
            localItem = new GOODS_ATTR();
            localItem.name = jsonObject.optString("name");
            localItem.value = jsonObject.optString("value");
        }
        return localItem;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        // Android's JSONObject drops a key whose value is null, so a null field is left out of the
        // output.
        localItemObject.put("name", name);
        localItemObject.put("value", value);
        return localItemObject;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order, name then value, must match the reads in the parcel constructor, or the two
     * fields come back swapped.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    public GOODS_ATTR() {
    }

    protected GOODS_ATTR(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

}
