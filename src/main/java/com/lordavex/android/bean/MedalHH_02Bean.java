/*
 * Holds one medal's data as nine nullable strings and lets it travel between Android components
 * through a Parcel. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an
 * instance by handing the Parcel to the protected constructor, which reads them back in that same
 * order. Outside the Parcel path, values come in through the full constructor or the setters and
 * go out through the getters. No field is parsed or checked anywhere.
 */
package com.lordavex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章的实体类
 *
 */

public class MedalHH_02Bean implements Parcelable{

    /**
     * Every field, has_medal and fund_points included, is kept as a String exactly as set, so any
     * numeric or yes/no meaning has to be worked out by callers.
     */
    private String has_medal;
    private String medal_id;
    private String medal_name;
    private String tips;
    private String type;
    private String icon_y;
    private String icon_n;
    private String icon_s;
    private String fund_points;

    public String getHas_medal() {
        return has_medal;
    }

    public void setHas_medal(String has_medal) {
        this.has_medal = has_medal;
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

    public String getIcon_y() {
        return icon_y;
    }

    public void setIcon_y(String icon_y) {
        this.icon_y = icon_y;
    }

    public String getIcon_n() {
        return icon_n;
    }

    public void setIcon_n(String icon_n) {
        this.icon_n = icon_n;
    }

    public String getIcon_s() {
        return icon_s;
    }

    public void setIcon_s(String icon_s) {
        this.icon_s = icon_s;
    }

    public String getFund_points() {
        return fund_points;
    }

    public void setFund_points(String fund_points) {
        this.fund_points = fund_points;
    }

    public MedalHH_02Bean() {
    }

    /**
     * Delegates to Object, so the hash follows identity: two beans holding the same nine values
     * usually land in different hash buckets.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Equality is identity, so a second bean built from the same nine strings is not equal, and
     * contains or remove on a collection only match the very same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Lists all nine fields in declaration order, each in single quotes; a field never set prints
     * as the text null, for example tips='null'.
     */
    @Override
    public String toString() {
        return "MedalHH_02Bean{" +
                "has_medal='" + has_medal + '\'' +
                ", medal_id='" + medal_id + '\'' +
                ", medal_name='" + medal_name + '\'' +
                ", tips='" + tips + '\'' +
                ", type='" + type + '\'' +
                ", icon_y='" + icon_y + '\'' +
                ", icon_n='" + icon_n + '\'' +
                ", icon_s='" + icon_s + '\'' +
                ", fund_points='" + fund_points + '\'' +
                '}';
    }

    /**
     * Takes the nine values positionally in field order; every parameter is a String, so two
     * swapped arguments compile and silently land in each other's fields.
     */
    public MedalHH_02Bean(String has_medal, String medal_id, String medal_name, String tips, String type, String icon_y, String icon_n, String icon_s, String fund_points) {
        this.has_medal = has_medal;
        this.medal_id = medal_id;
        this.medal_name = medal_name;
        this.tips = tips;
        this.type = type;
        this.icon_y = icon_y;
        this.icon_n = icon_n;
        this.icon_s = icon_s;
        this.fund_points = fund_points;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor or other object the Parcel must
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine strings in declaration order; flags is not needed for plain strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.has_medal);
        dest.writeString(this.medal_id);
        dest.writeString(this.medal_name);
        dest.writeString(this.tips);
        dest.writeString(this.type);
        dest.writeString(this.icon_y);
        dest.writeString(this.icon_n);
        dest.writeString(this.icon_s);
        dest.writeString(this.fund_points);
    }

    /**
     * Reads the nine strings back by position, so this order must match writeToParcel exactly, or
     * every value lands in the wrong field; a string written as null reads back as null.
     */
    protected MedalHH_02Bean(Parcel in) {
        this.has_medal = in.readString();
        this.medal_id = in.readString();
        this.medal_name = in.readString();
        this.tips = in.readString();
        this.type = in.readString();
        this.icon_y = in.readString();
        this.icon_n = in.readString();
        this.icon_s = in.readString();
        this.fund_points = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; the framework calls createFromParcel when
     * unmarshalling and newArray when it needs a typed array, whose slots start as null.
     */
    public static final Creator<MedalHH_02Bean> CREATOR = new Creator<MedalHH_02Bean>() {
        @Override
        public MedalHH_02Bean createFromParcel(Parcel source) {
            return new MedalHH_02Bean(source);
        }

        @Override
        public MedalHH_02Bean[] newArray(int size) {
            return new MedalHH_02Bean[size];
        }
    };
}
