/*
 * Holds three nullable strings and moves them across Android Parcel boundaries. writeToParcel
 * writes them in numeric order and the protected Parcel constructor reads them back in that order.
 * CREATOR, which is also returned by the static getCREATOR method, connects the two when Android
 * unparcels an instance.
 */
package com.lordavex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentMeetSetListLSMDDBean implements Parcelable{
    @Override
    public String toString() {
        return "FragmentMeetSetListLSMDDBean{" +
                "MDDListName1='" + MDDListName1 + '\'' +
                ", MDDListName2='" + MDDListName2 + '\'' +
                ", MDDListName3='" + MDDListName3 + '\'' +
                '}';
    }

    /**
     * Uses identity-based hash and equality, so an unparceled copy is never equal to its source.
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
     * Assigns fields that are declared further down, which Java allows because member declaration
     * order does not restrict use inside methods.
     */
    public FragmentMeetSetListLSMDDBean(String MDDListName1, String MDDListName2, String MDDListName3) {

        this.MDDListName1 = MDDListName1;
        this.MDDListName2 = MDDListName2;
        this.MDDListName3 = MDDListName3;
    }

    public String getMDDListName1() {
        return MDDListName1;
    }

    public void setMDDListName1(String MDDListName1) {
        this.MDDListName1 = MDDListName1;
    }

    public String getMDDListName2() {
        return MDDListName2;
    }

    public void setMDDListName2(String MDDListName2) {
        this.MDDListName2 = MDDListName2;
    }

    public String getMDDListName3() {
        return MDDListName3;
    }

    public void setMDDListName3(String MDDListName3) {
        this.MDDListName3 = MDDListName3;
    }

    /**
     * Returns the same CREATOR object as the public field.
     */
    public static Parcelable.Creator<FragmentMeetSetListLSMDDBean> getCREATOR() {
        return CREATOR;
    }

    private String MDDListName1;
    private String MDDListName2;
    private String MDDListName3;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The 1, 2, 3 order must match the reads in the Parcel constructor. Because all three are
     * strings, a mismatch would shift values silently instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MDDListName1);
        dest.writeString(this.MDDListName2);
        dest.writeString(this.MDDListName3);
    }

    public FragmentMeetSetListLSMDDBean() {
    }

    /**
     * Reads the strings back in the order written; a null written by writeString comes back as
     * null.
     */
    protected FragmentMeetSetListLSMDDBean(Parcel in) {
        this.MDDListName1 = in.readString();
        this.MDDListName2 = in.readString();
        this.MDDListName3 = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, and createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<FragmentMeetSetListLSMDDBean> CREATOR = new Parcelable.Creator<FragmentMeetSetListLSMDDBean>() {
        @Override
        public FragmentMeetSetListLSMDDBean createFromParcel(Parcel source) {
            return new FragmentMeetSetListLSMDDBean(source);
        }

        @Override
        public FragmentMeetSetListLSMDDBean[] newArray(int size) {
            return new FragmentMeetSetListLSMDDBean[size];
        }
    };
}
