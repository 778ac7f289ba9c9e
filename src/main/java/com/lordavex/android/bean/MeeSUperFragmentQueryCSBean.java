/*
 * Holds one record of 18 nullable strings behind a full constructor, a no-argument constructor and
 * a getter and setter for each field, with no logic beyond storing and returning them. Seventeen
 * of the field names also appear in MeeSuperfragmentQueryBean.DataBean; showTime is the only one
 * that does not, and nothing in this class copies values between the two. Unlike MedalHH_02Bean
 * and MeeSuperfragmentQueryBean it does not implement Parcelable, so an instance cannot be put
 * into a Parcel or Bundle as a Parcelable.
 */
package com.lordavex.android.bean;

public class MeeSUperFragmentQueryCSBean {

    /**
     * All fields, the _from and _unix pairs and showTime included, are plain Strings; nothing here
     * parses or checks them, so any numeric use needs parsing by the caller.
     */
    private String start_city_cnname;
    private String end_city_cnname;
    private String ffltno;
    private String arrtim;
    private String showTime;
    private String depapt;
    private String arrtime_from;
    private String arrtime_unix;
    private String end_place_id;
    private String arrctry;
    private String deptime_from;
    private String deptime_unix;
    private String start_place_id;
    private String depctry;
    private String arrapt;
    private String end_apt_cnname;
    private String start_apt_cnname;
    private String arrcity;

    /**
     * Prints the fields in declaration order, which is not the order the getters follow below; a
     * field never set shows as the quoted text null, for example ffltno='null'.
     */
    @Override
    public String toString() {
        return "MeeSUperFragmentQueryCSBean{" +
                "start_city_cnname='" + start_city_cnname + '\'' +
                ", end_city_cnname='" + end_city_cnname + '\'' +
                ", ffltno='" + ffltno + '\'' +
                ", arrtim='" + arrtim + '\'' +
                ", showTime='" + showTime + '\'' +
                ", depapt='" + depapt + '\'' +
                ", arrtime_from='" + arrtime_from + '\'' +
                ", arrtime_unix='" + arrtime_unix + '\'' +
                ", end_place_id='" + end_place_id + '\'' +
                ", arrctry='" + arrctry + '\'' +
                ", deptime_from='" + deptime_from + '\'' +
                ", deptime_unix='" + deptime_unix + '\'' +
                ", start_place_id='" + start_place_id + '\'' +
                ", depctry='" + depctry + '\'' +
                ", arrapt='" + arrapt + '\'' +
                ", end_apt_cnname='" + end_apt_cnname + '\'' +
                ", start_apt_cnname='" + start_apt_cnname + '\'' +
                ", arrcity='" + arrcity + '\'' +
                '}';
    }

    public String getEnd_apt_cnname() {
        return end_apt_cnname;
    }

    public void setEnd_apt_cnname(String end_apt_cnname) {
        this.end_apt_cnname = end_apt_cnname;
    }

    public String getStart_apt_cnname() {
        return start_apt_cnname;
    }

    public void setStart_apt_cnname(String start_apt_cnname) {
        this.start_apt_cnname = start_apt_cnname;
    }

    public MeeSUperFragmentQueryCSBean() {
    }

    /**
     * Delegates to Object, so the hash follows identity rather than the 18 field values.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Equality is identity: two instances built from the same 18 strings are not equal, so
     * contains or remove on a collection only match the same instance.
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
     * Takes all 18 values positionally in field-declaration order. Every parameter is a String, so
     * two arguments passed in the wrong order compile without error and are silently stored in
     * each other's fields; callers must keep to this exact order.
     */
    public MeeSUperFragmentQueryCSBean(String start_city_cnname, String end_city_cnname, String ffltno, String arrtim, String showTime, String depapt, String arrtime_from, String arrtime_unix, String end_place_id, String arrctry, String deptime_from, String deptime_unix, String start_place_id, String depctry, String arrapt, String end_apt_cnname, String start_apt_cnname, String arrcity) {
        this.start_city_cnname = start_city_cnname;
        this.end_city_cnname = end_city_cnname;
        this.ffltno = ffltno;
        this.arrtim = arrtim;
        this.showTime = showTime;
        this.depapt = depapt;
        this.arrtime_from = arrtime_from;
        this.arrtime_unix = arrtime_unix;
        this.end_place_id = end_place_id;
        this.arrctry = arrctry;
        this.deptime_from = deptime_from;
        this.deptime_unix = deptime_unix;
        this.start_place_id = start_place_id;
        this.depctry = depctry;
        this.arrapt = arrapt;
        this.end_apt_cnname = end_apt_cnname;
        this.start_apt_cnname = start_apt_cnname;
        this.arrcity = arrcity;
    }

    /**
     * Getters hand back the stored reference and setters replace it without checks; null is
     * accepted and kept as is.
     */
    public String getArrcity() {
        return arrcity;
    }

    public void setArrcity(String arrcity) {
        this.arrcity = arrcity;
    }

    public String getStart_city_cnname() {
        return start_city_cnname;
    }

    public void setStart_city_cnname(String start_city_cnname) {
        this.start_city_cnname = start_city_cnname;
    }

    public String getEnd_city_cnname() {
        return end_city_cnname;
    }

    public void setEnd_city_cnname(String end_city_cnname) {
        this.end_city_cnname = end_city_cnname;
    }

    public String getFfltno() {
        return ffltno;
    }

    public void setFfltno(String ffltno) {
        this.ffltno = ffltno;
    }

    public String getArrtim() {
        return arrtim;
    }

    public void setArrtim(String arrtim) {
        this.arrtim = arrtim;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getDepapt() {
        return depapt;
    }

    public void setDepapt(String depapt) {
        this.depapt = depapt;
    }

    public String getArrtime_from() {
        return arrtime_from;
    }

    public void setArrtime_from(String arrtime_from) {
        this.arrtime_from = arrtime_from;
    }

    public String getArrtime_unix() {
        return arrtime_unix;
    }

    public void setArrtime_unix(String arrtime_unix) {
        this.arrtime_unix = arrtime_unix;
    }

    public String getEnd_place_id() {
        return end_place_id;
    }

    public void setEnd_place_id(String end_place_id) {
        this.end_place_id = end_place_id;
    }

    public String getArrctry() {
        return arrctry;
    }

    public void setArrctry(String arrctry) {
        this.arrctry = arrctry;
    }

    public String getDeptime_from() {
        return deptime_from;
    }

    public void setDeptime_from(String deptime_from) {
        this.deptime_from = deptime_from;
    }

    /**
     * Held as a String like arrtime_unix, so comparing two such values as strings orders them
     * character by character, not by number: "9" sorts after "10".
     */
    public String getDeptime_unix() {
        return deptime_unix;
    }

    public void setDeptime_unix(String deptime_unix) {
        this.deptime_unix = deptime_unix;
    }

    public String getStart_place_id() {
        return start_place_id;
    }

    public void setStart_place_id(String start_place_id) {
        this.start_place_id = start_place_id;
    }

    public String getDepctry() {
        return depctry;
    }

    public void setDepctry(String depctry) {
        this.depctry = depctry;
    }

    public String getArrapt() {
        return arrapt;
    }

    public void setArrapt(String arrapt) {
        this.arrapt = arrapt;
    }
}
