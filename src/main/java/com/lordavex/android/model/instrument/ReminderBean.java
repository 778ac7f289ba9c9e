/*
 * Carries one earned medal from a JSON object into a form that can travel as a Parcel. fromJson
 * fills all five string fields. writeToParcel and the Parcel constructor then copy those same five
 * fields in matching order, and CREATOR rebuilds single beans or arrays from the Parcel.
 */
package com.lordavex.android.model.instrument;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A medal the user has just earned, shown in the medal reminder popup. type "1" picks the old
 * medal pictures; fund_points is the travel fund the medal unlocks. Parcelable, because the push
 * receiver hands a list of them to the foreground screen in a broadcast.
 */
public class ReminderBean implements Parcelable {

    private String medal_id;
    private String medal_name;
    private String tips;
    private String type;
    private String fund_points;

    /**
     * Returns null for a null object. Missing keys read as "".
     */
    public static ReminderBean fromJson(JSONObject jsonObject) throws JSONException {
        // Every value is read with optString, so a numeric fund_points of 20 arrives as the string
        // "20" and a JSON null arrives as the text "null".
        if (jsonObject == null) {
            return null;
        }
        ReminderBean localItem = new ReminderBean();
        localItem.setMedal_id(jsonObject.optString("medal_id"));
        localItem.setMedal_name(jsonObject.optString("medal_name"));
        localItem.setTips(jsonObject.optString("tips"));
        localItem.setType(jsonObject.optString("type"));
        localItem.setFund_points(jsonObject.optString("fund_points"));
        return localItem;
    }

    public String getMedal_id() {
        return medal_id;
    }

    public void setMedal_id(String medal_id) {
        this.medal_id = medal_id;
    }

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFund_points() {
        return fund_points;
    }

    public void setFund_points(String fund_points) {
        this.fund_points = fund_points;
    }

    /**
     * Kept because declaring the Parcel constructor removes the implicit no-argument constructor
     * that fromJson calls through new ReminderBean().
     */
    public ReminderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is medal_id, medal_name, tips, type, fund_points. The Parcel constructor must read
     * in this same order, so a field added here needs the matching read at the same position
     * there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.medal_id);
        dest.writeString(this.medal_name);
        dest.writeString(this.tips);
        dest.writeString(this.type);
        dest.writeString(this.fund_points);
    }

    /**
     * Reads the five strings in write order. A field that was null when written comes back as
     * null, not "".
     */
    protected ReminderBean(Parcel in) {
        this.medal_id = in.readString();
        this.medal_name = in.readString();
        this.tips = in.readString();
        this.type = in.readString();
        this.fund_points = in.readString();
    }

    /**
     * Parcelable requires this field under this exact name. newArray lets the framework rebuild
     * ReminderBean arrays, for example when a list of them is read back.
     */
    public static final Creator<ReminderBean> CREATOR = new Creator<ReminderBean>() {
        @Override
        public ReminderBean createFromParcel(Parcel source) {
            return new ReminderBean(source);
        }

        @Override
        public ReminderBean[] newArray(int size) {
            return new ReminderBean[size];
        }
    };
}
