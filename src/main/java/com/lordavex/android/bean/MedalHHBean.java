/*
 * Holds nine nullable strings describing one entry, with getters, setters, a nine-argument
 * constructor, a field-by-field toString and Android Parcelable support. Every field is a String,
 * including has_medal and fund_points, so no parsing happens here. writeToParcel and the protected
 * Parcel constructor share one fixed order for the nine strings. CREATOR joins them when Android
 * rebuilds an instance from a Parcel.
 */
package com.lordavex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalHHBean implements Parcelable {
    private String has_medal;
    private String medal_id;
    private String medal_name;
    private String tips;
    private String type;
    private String icon_y;
    private String icon_n;
    private String icon_s;
    /**
     * All nine fields start null under the no-arg constructor, because nothing here supplies
     * defaults.
     */
    private String fund_points;

    public MedalHHBean() {
    }

    /**
     * Uses identity-based hash and equality, so a bean rebuilt from a Parcel does not equal the
     * original.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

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
     * Prints all nine fields in declaration order, with a null field shown as null inside quotes.
     */
    @Override
    public String toString() {
        return "MedalHHBean{" +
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
     * Takes nine string parameters in field order, so the compiler cannot catch a swap such as
     * icon_y and icon_n.
     */
    public MedalHHBean(String has_medal, String medal_id, String medal_name, String tips, String type, String icon_y, String icon_n, String icon_s, String fund_points) {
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

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in declaration order, and the constructor below must read the same
     * sequence. For example, adding a write after tips without a matching read would put that
     * value into type and shift every later string by one, leaving fund_points with icon_s's text.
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
     * Reads the nine strings back in write order; a field written as null is read back as null.
     */
    protected MedalHHBean(Parcel in) {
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
     * Android finds this field by name when unparceling. createFromParcel delegates to the Parcel
     * constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<MedalHHBean> CREATOR = new Parcelable.Creator<MedalHHBean>() {
        @Override
        public MedalHHBean createFromParcel(Parcel source) {
            return new MedalHHBean(source);
        }

        @Override
        public MedalHHBean[] newArray(int size) {
            return new MedalHHBean[size];
        }
    };
}
