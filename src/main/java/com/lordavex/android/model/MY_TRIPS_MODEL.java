/*
 * Reads one trip day from the server and lets its goods travel between screens. fromJson copies
 * three string keys and maps each goods_list element through GOODS_LIST.fromJson in array order;
 * only the nested GOODS_LIST is Parcelable, the outer day itself is not.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One day of the user's trips: the service date (yyyy-MM-dd), the destination and the goods booked
 * for that day.
 */
public class MY_TRIPS_MODEL {

    public String svr_time;
    public String dest_id;
    public String dest_name;
    public ArrayList<GOODS_LIST> goodsList = new ArrayList<GOODS_LIST>();

    /**
     * Returns null for a null object. Missing keys read as "", and a missing goods_list stays
     * empty.
     */
    public static MY_TRIPS_MODEL fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        MY_TRIPS_MODEL localItem = new MY_TRIPS_MODEL();
        localItem.svr_time = jsonObject.optString("svr_time");
        localItem.dest_id = jsonObject.optString("dest_id");
        localItem.dest_name = jsonObject.optString("dest_name");

        JSONArray goodsArray = jsonObject.optJSONArray("goods_list");
        // getJSONObject throws when an element is not an object, so one bad entry fails the whole
        // day rather than being skipped.
        if (goodsArray != null) {
            for (int i = 0; i < goodsArray.length(); i++) {
                localItem.goodsList.add(GOODS_LIST.fromJson(goodsArray.getJSONObject(i)));
            }
        }
        return localItem;
    }

    /**
     * A goods item booked for the day. Parcelable, because the list travels to the companion
     * editor in a Bundle.
     */
    public static class GOODS_LIST implements Parcelable {
        public String goods_id;
        public String name;
        public String img;

        /**
         * Returns null for a null object; absent keys read as "".
         */
        public static GOODS_LIST fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            GOODS_LIST localItem = new GOODS_LIST();
            localItem.goods_id = jsonObject.optString("goods_id");
            localItem.name = jsonObject.optString("name");
            localItem.img = jsonObject.optString("img");
            return localItem;
        }

        public GOODS_LIST() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order, goods_id then name then img, must match the reads in GOODS_LIST(Parcel);
            // a change on one side alone swaps values between fields.
            dest.writeString(this.goods_id);
            dest.writeString(this.name);
            dest.writeString(this.img);
        }

        protected GOODS_LIST(Parcel in) {
            this.goods_id = in.readString();
            this.name = in.readString();
            this.img = in.readString();
        }

        /**
         * Android finds this field by name when it rebuilds a GOODS_LIST, or a list of them, from
         * a Bundle, so it must stay public, static and named CREATOR.
         */
        public static final Creator<GOODS_LIST> CREATOR = new Creator<GOODS_LIST>() {
            @Override
            public GOODS_LIST createFromParcel(Parcel source) {
                return new GOODS_LIST(source);
            }

            @Override
            public GOODS_LIST[] newArray(int size) {
                return new GOODS_LIST[size];
            }
        };
    }
}
