/*
 * Holds seven nullable strings, filled through the setters or the seven-argument constructor, and
 * prints all of them through toString. The class is not Parcelable. Its camelCase fields are
 * separate from the snake_case ones in the neighbouring beans, and it carries cid, destId and
 * isHost, which those beans lack.
 */
package com.lordavex.android.bean;

public class FragmentMeetSetListButtonBeans {
    private String cid;
    private String cityCode;
    private String cityCnname;
    private String cityEnname;
    private String destId;
    private String ctryCode;
    /**
     * isHost is stored as a String rather than a boolean, so its meaning depends entirely on the
     * text a caller puts there.
     */
    private String isHost;

    public FragmentMeetSetListButtonBeans() {
    }

    /**
     * Uses identity hash and equality, so beans with matching fields are still distinct in sets
     * and maps.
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
     * Prints all seven fields in declaration order; a null field appears as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "FragmentMeetSetListButtonBeans{" +
                "cid='" + cid + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityCnname='" + cityCnname + '\'' +
                ", cityEnname='" + cityEnname + '\'' +
                ", destId='" + destId + '\'' +
                ", ctryCode='" + ctryCode + '\'' +
                ", isHost='" + isHost + '\'' +
                '}';
    }

    /**
     * Takes seven string parameters in field order. Swapping two of them, for example cityCode and
     * ctryCode, still compiles.
     */
    public FragmentMeetSetListButtonBeans(String cid, String cityCode, String cityCnname, String cityEnname, String destId, String ctryCode, String isHost) {
        this.cid = cid;
        this.cityCode = cityCode;
        this.cityCnname = cityCnname;
        this.cityEnname = cityEnname;
        this.destId = destId;
        this.ctryCode = ctryCode;
        this.isHost = isHost;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCnname() {
        return cityCnname;
    }

    public void setCityCnname(String cityCnname) {
        this.cityCnname = cityCnname;
    }

    public String getCityEnname() {
        return cityEnname;
    }

    public void setCityEnname(String cityEnname) {
        this.cityEnname = cityEnname;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getCtryCode() {
        return ctryCode;
    }

    public void setCtryCode(String ctryCode) {
        this.ctryCode = ctryCode;
    }

    public String getIsHost() {
        return isHost;
    }

    public void setIsHost(String isHost) {
        this.isHost = isHost;
    }
}
