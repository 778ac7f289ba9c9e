/*
 * Carries a picked city as seven strings fixed at construction, matching the fields of a city
 * entry in FragmentMeetSetListBean. There are no setters, so a receiver can read the pick but
 * cannot change it.
 */
package com.lordavex.android.bean;

/**
 * Event on the default EventBus: the city picked as the drop-off city.
 */
public class FragmentMeetSetListButton02Beans {
    private String cid;
    private String cityCode;
    private String cityCnname;
    private String cityEnname;
    private String destId;
    private String ctryCode;
    private String isHost;

    /**
     * All arguments are strings in a fixed order, so swapping two, such as cityCnname and
     * cityEnname, compiles and goes unnoticed.
     */
    public FragmentMeetSetListButton02Beans(String cid, String cityCode, String cityCnname, String cityEnname, String destId, String ctryCode, String isHost) {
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

    public String getCityCode() {
        return cityCode;
    }

    public String getCityCnname() {
        return cityCnname;
    }

    public String getCityEnname() {
        return cityEnname;
    }

    public String getDestId() {
        return destId;
    }

    public String getCtryCode() {
        return ctryCode;
    }

    public String getIsHost() {
        return isHost;
    }
}
