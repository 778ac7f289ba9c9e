/*
 * Holds eight nullable strings, set one at a time through the setters or all at once through the
 * eight-argument constructor. The field names match HostAirportsBean in FragmentMeetSetList02Bean,
 * but this class is not Parcelable and has no conversion to or from that type, so values must be
 * copied field by field.
 */
package com.lordavex.android.bean;

public class FragmentMeetSetListButton03Beans {
    private String apt_code;
    private String apt_cnname;
    private String apt_enname;
    private String place_id;
    private String city_code;
    private String city_cnname;
    private String city_enname;
    private String ctry_code;

    public FragmentMeetSetListButton03Beans() {
    }

    /**
     * Uses identity-based hash and equality, so two instances with identical fields are still
     * distinct keys in a map or set.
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

    /**
     * Falls back to Object's form of class name plus hex hash, so logging an instance shows none
     * of the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public String getApt_code() {
        return apt_code;
    }

    public void setApt_code(String apt_code) {
        this.apt_code = apt_code;
    }

    public String getApt_cnname() {
        return apt_cnname;
    }

    public void setApt_cnname(String apt_cnname) {
        this.apt_cnname = apt_cnname;
    }

    public String getApt_enname() {
        return apt_enname;
    }

    public void setApt_enname(String apt_enname) {
        this.apt_enname = apt_enname;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_cnname() {
        return city_cnname;
    }

    public void setCity_cnname(String city_cnname) {
        this.city_cnname = city_cnname;
    }

    public String getCity_enname() {
        return city_enname;
    }

    public void setCity_enname(String city_enname) {
        this.city_enname = city_enname;
    }

    public String getCtry_code() {
        return ctry_code;
    }

    public void setCtry_code(String ctry_code) {
        this.ctry_code = ctry_code;
    }

    /**
     * The arguments follow the field order. Because all eight are strings, the compiler cannot
     * catch swapped arguments such as city_code and ctry_code.
     */
    public FragmentMeetSetListButton03Beans(String apt_code, String apt_cnname, String apt_enname, String place_id, String city_code, String city_cnname, String city_enname, String ctry_code) {
        this.apt_code = apt_code;
        this.apt_cnname = apt_cnname;
        this.apt_enname = apt_enname;
        this.place_id = place_id;
        this.city_code = city_code;
        this.city_cnname = city_cnname;
        this.city_enname = city_enname;
        this.ctry_code = ctry_code;
    }
}
