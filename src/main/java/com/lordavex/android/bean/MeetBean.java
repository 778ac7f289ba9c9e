/*
 * Carries a picked destination as four strings set once in the constructor; with no setters, a
 * posted event cannot be changed by any receiver.
 */
package com.lordavex.android.bean;

/**
 * Event on the default EventBus: the destination picked in the city switcher.
 */
public class MeetBean {
    private String meetDestId;
    private String meetDestName;
    /**
     * Coordinates stay text; nothing here parses or checks them, so receivers must handle bad
     * values.
     */
    private String meetLongitude;
    private String meetLatitude;

    public MeetBean(String meetDestId, String meetDestName, String meetLongitude, String meetLatitude) {
        this.meetDestId = meetDestId;
        this.meetDestName = meetDestName;
        this.meetLongitude = meetLongitude;
        this.meetLatitude = meetLatitude;
    }

    public String getMeetDestId() {
        return meetDestId;
    }

    public String getMeetDestName() {
        return meetDestName;
    }

    public String getMeetLongitude() {
        return meetLongitude;
    }

    public String getMeetLatitude() {
        return meetLatitude;
    }
}
