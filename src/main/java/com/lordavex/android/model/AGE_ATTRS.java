/*
 * Age bracket entry with an id, a label and a count, which can be converted to and from JSON and
 * passed through a Parcel. In both forms the count is carried as text. toJson and writeToParcel
 * write it as a string, and fromJson and the Parcel constructor parse it back with parseInt.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AGE_ATTRS implements Parcelable {
    public String recId;
    public String attrName;//0~4岁
    public int number;

    public static AGE_ATTRS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        AGE_ATTRS localItem = new AGE_ATTRS();

        localItem.recId = jsonObject.optString("recId");
        localItem.attrName = jsonObject.optString("attrName");
        // A missing number becomes an empty string here, so parseInt throws NumberFormatException
        // instead of defaulting to zero; a non-numeric value such as "two" fails the same way.
        localItem.number = Integer.parseInt(jsonObject.optString("number"));

        return localItem;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        localItemObject.put("recId", recId);
        localItemObject.put("attrName", attrName);
        localItemObject.put("number", "" + number);

        return localItemObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order recId, attrName, number must match the read order in the Parcel
        // constructor.
        dest.writeString(this.recId);
        dest.writeString(this.attrName);
        dest.writeString("" + this.number);
    }

    public AGE_ATTRS() {
    }

    protected AGE_ATTRS(Parcel in) {
        this.recId = in.readString();
        this.attrName = in.readString();
        // Parses the text written by writeToParcel; for example, 3 is written as "3" and read back
        // as 3.
        this.number = Integer.parseInt(in.readString());
    }

    public static final Parcelable.Creator<AGE_ATTRS> CREATOR = new Parcelable.Creator<AGE_ATTRS>() {
        public AGE_ATTRS createFromParcel(Parcel source) {
            return new AGE_ATTRS(source);
        }

        public AGE_ATTRS[] newArray(int size) {
            return new AGE_ATTRS[size];
        }
    };
}
