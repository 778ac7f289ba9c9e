/*
 * Holds a traveller's passport and personal details; it is filled from server JSON in one of two
 * key layouts, written back to JSON, and passed between Android components as a Parcelable. The
 * two-argument fromJson picks the plain keys for type "original" or the "g_"-prefixed keys for
 * "revise", and the one-argument form reads the plain layout. writeToParcel and the Parcel
 * constructor must handle the same twelve fields in the same order for CREATOR to rebuild an equal
 * object.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PASSPORT_INFO implements Parcelable {

    public String cn_name;
    public String en_name;
    public String passport_no;
    public String brith_date;
    public String sex;
    public String formated_brith_date;
    public String obi_id;

    /**
     * Neither fromJson sets these five fields; they are filled only by direct assignment or from a
     * Parcel, and both toJson and writeToParcel write them out.
     */
    public String shoe_size;
    public String weight;
    public String height;
    public String phone;
    public String phone_area;

    /**
     * type must be non-null because equals is called on it; any value other than "original" or
     * "revise" returns an object with every field null.
     */
    public static PASSPORT_INFO fromJson(JSONObject jsonObject,String type)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        PASSPORT_INFO localItem = new PASSPORT_INFO();
        if(type.equals("original")){
            localItem.cn_name = jsonObject.optString("cn_name");
            localItem.en_name = jsonObject.optString("en_name");
            localItem.passport_no = jsonObject.optString("passport_no");
            localItem.brith_date = jsonObject.optString("formated_brith_date");
            localItem.sex = jsonObject.optString("sex");
            localItem.formated_brith_date = jsonObject.optString("formated_brith_date");
            localItem.obi_id = jsonObject.optString("obi_id");
        }else if(type.equals("revise")){
            localItem.cn_name = jsonObject.optString("g_cn_name");
            localItem.en_name = jsonObject.optString("g_en_name");
            localItem.passport_no = jsonObject.optString("g_passport_no");
            localItem.brith_date = jsonObject.optString("g_brith_date");
            localItem.sex = jsonObject.optString("g_sex");
            localItem.formated_brith_date = jsonObject.optString("formated_g_brith_date");
            localItem.obi_id = jsonObject.optString("g_obi_id");
        }
        return localItem;
    }
    /**
     * Same mapping as the "original" branch above, for callers that have no layout type.
     */
    public static PASSPORT_INFO fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        PASSPORT_INFO localItem = new PASSPORT_INFO();
        localItem.cn_name = jsonObject.optString("cn_name");
        localItem.en_name = jsonObject.optString("en_name");
        localItem.passport_no = jsonObject.optString("passport_no");
        localItem.brith_date = jsonObject.optString("formated_brith_date");
        localItem.sex = jsonObject.optString("sex");
        localItem.formated_brith_date = jsonObject.optString("formated_brith_date");
        localItem.obi_id = jsonObject.optString("obi_id");
        return localItem;
    }

    /**
     * obi_id is not written here, although it is parcelled; on Android's org.json, put with a null
     * value removes the key, so null fields do not appear in the result.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("cn_name", cn_name);
        localItemObject.put("en_name", en_name);
        localItemObject.put("passport_no", passport_no);
        localItemObject.put("brith_date", brith_date);
        localItemObject.put("sex", sex);
        localItemObject.put("formated_brith_date", formated_brith_date);
        localItemObject.put("shoe_size", shoe_size);
        localItemObject.put("weight", weight);
        localItemObject.put("height", height);
        localItemObject.put("phone", phone);
        localItemObject.put("phone_area", phone_area);
        return localItemObject;
    }
    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so the content flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: formated_brith_date is written before sex, and the
        // Parcel constructor reads in exactly this sequence; adding or moving a field on one side
        // only would shift every later value.
        dest.writeString(this.cn_name);
        dest.writeString(this.en_name);
        dest.writeString(this.passport_no);
        dest.writeString(this.brith_date);
        dest.writeString(this.formated_brith_date);
        dest.writeString(this.sex);

        dest.writeString(this.obi_id);

        dest.writeString(this.shoe_size);
        dest.writeString(this.weight);
        dest.writeString(this.height);
        dest.writeString(this.phone);
        dest.writeString(this.phone_area);
    }

    public PASSPORT_INFO() {
    }

    /**
     * Reads the twelve strings back in the order writeToParcel wrote them; readString returns null
     * where a null was written.
     */
    protected PASSPORT_INFO(Parcel in) {
        this.cn_name = in.readString();
        this.en_name = in.readString();
        this.passport_no = in.readString();
        this.brith_date = in.readString();
        this.formated_brith_date = in.readString();
        this.sex = in.readString();

        this.obi_id = in.readString();

        this.shoe_size = in.readString();
        this.weight = in.readString();
        this.height = in.readString();
        this.phone = in.readString();
        this.phone_area = in.readString();
    }

    /**
     * Parcelable requires this so that Intents and Bundles can rebuild instances from a Parcel and
     * create typed arrays.
     */
    public static final Creator<PASSPORT_INFO> CREATOR = new Creator<PASSPORT_INFO>() {
        @Override
        public PASSPORT_INFO createFromParcel(Parcel source) {
            return new PASSPORT_INFO(source);
        }

        @Override
        public PASSPORT_INFO[] newArray(int size) {
            return new PASSPORT_INFO[size];
        }
    };

    @Override
    public String toString() {
        // Lists only the seven passport fields and leaves out the measurement and phone fields.
        return "PASSPORT_INFO{" +
                "cn_name='" + cn_name + '\'' +
                ", en_name='" + en_name + '\'' +
                ", passport_no='" + passport_no + '\'' +
                ", brith_date='" + brith_date + '\'' +
                ", formated_brith_date='" + formated_brith_date + '\'' +
                ", sex='" + sex + '\'' +
                ", obi_id='" + obi_id + '\'' +
                '}';
    }
}
