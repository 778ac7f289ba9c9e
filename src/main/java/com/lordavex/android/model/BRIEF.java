/*
 * Title and value pair that can be read from and written to JSON and passed through a Parcel;
 * absent JSON keys become empty strings.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BRIEF implements Parcelable {
    public String ti_title;
    public String value;

    public static BRIEF fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        BRIEF localItem = new BRIEF();
        localItem.ti_title = jsonObject.optString("ti_title");
        localItem.value = jsonObject.optString("value");
        return localItem;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        
        // put removes a key whose value is null, so an instance made with the no-argument
        // constructor and never filled yields an empty object.
        localItemObject.put("ti_title", ti_title);
        localItemObject.put("value", value);
        
        return localItemObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor: title first, then value.
        dest.writeString(this.ti_title);
        dest.writeString(this.value);
    }

    public BRIEF() {
    }

    protected BRIEF(Parcel in) {
        this.ti_title = in.readString();
        this.value = in.readString();
    }

    /**
     * Parcelable needs this creator so that single instances and arrays can be rebuilt from a
     * Parcel.
     */
    public static final Parcelable.Creator<BRIEF> CREATOR = new Parcelable.Creator<BRIEF>() {
        public BRIEF createFromParcel(Parcel source) {
            return new BRIEF(source);
        }

        public BRIEF[] newArray(int size) {
            return new BRIEF[size];
        }
    };
}
