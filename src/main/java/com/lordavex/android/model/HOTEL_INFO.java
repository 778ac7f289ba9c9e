/*
 * Holds a hotel's name, address and phone. It is read from JSON, written back to JSON and passed
 * between components as a Parcelable. There are two fromJson overloads: one reads the plain keys,
 * and the other picks plain or g_-prefixed keys according to a type string. The Parcel constructor
 * reads the three strings in the order writeToParcel writes them.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class HOTEL_INFO implements Parcelable{
    public String hotel;
    public String hotel_add;
    public String hotel_tel;

    public HOTEL_INFO() {
    }

    protected HOTEL_INFO(Parcel in) {
        hotel = in.readString();
        hotel_add = in.readString();
        hotel_tel = in.readString();
    }

    /**
     * type must not be null, since type.equals is called on it. "original" reads hotel, hotel_add
     * and hotel_tel; "revise" reads g_hotel, g_hotel_add and g_hotel_tel. Any other value returns
     * an object whose three fields are still null, unlike the empty strings optString gives for
     * missing keys.
     */
    public static HOTEL_INFO fromJson(JSONObject jsonObject, String type) throws JSONException {
        if (jsonObject == null)
            return null;

        HOTEL_INFO localItem = new HOTEL_INFO();
        if (type.equals("original")) { // 开始信息
            localItem.hotel = jsonObject.optString("hotel");
            localItem.hotel_add = jsonObject.optString("hotel_add");
            localItem.hotel_tel = jsonObject.optString("hotel_tel");
        } else if (type.equals("revise")) { // 修改信息
            localItem.hotel = jsonObject.optString("g_hotel");
            localItem.hotel_add = jsonObject.optString("g_hotel_add");
            localItem.hotel_tel = jsonObject.optString("g_hotel_tel");
        }
        return localItem;
    }

    public static HOTEL_INFO fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        HOTEL_INFO localItem = new HOTEL_INFO();

        localItem.hotel = jsonObject.optString("hotel");
        localItem.hotel_add = jsonObject.optString("hotel_add");
        localItem.hotel_tel = jsonObject.optString("hotel_tel");

        return localItem;
    }

    /**
     * JSONObject.put drops the key when the value is null, so a field left null is omitted rather
     * than written as null. After the one-argument fromJson the fields are at worst empty strings,
     * so all three keys appear.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("hotel", hotel);
        localItemObject.put("hotel_add", hotel_add);
        localItemObject.put("hotel_tel", hotel_tel);
        return localItemObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotel);
        dest.writeString(hotel_add);
        dest.writeString(hotel_tel);
    }

    public static final Parcelable.Creator<HOTEL_INFO> CREATOR = new Creator<HOTEL_INFO>() {
        @Override
        public HOTEL_INFO createFromParcel(Parcel source) {
            return new HOTEL_INFO(source);
        }

        @Override
        public HOTEL_INFO[] newArray(int size) {
            return new HOTEL_INFO[size];
        }
    };

    @Override
    public String toString() {
        return "HOTEL_INFO{" +
                "hotel='" + hotel + '\'' +
                ", hotel_add='" + hotel_add + '\'' +
                ", hotel_tel='" + hotel_tel + '\'' +
                '}';
    }
}
