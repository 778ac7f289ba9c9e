/*
 * Holds a picked place as three strings fixed at construction, with getters only, so the receiver
 * reads exactly what the sender passed.
 */
package com.lordavex.android.bean;

/**
 * Event on the default EventBus: the place picked in the place search.
 */
public class FragmentMeetSetListSDDBean {
    private String main_text;
    private String secondary_text;
    private String place_id;

    /**
     * The order is main text, secondary text, then place id; all are strings, so a swap is not
     * caught.
     */
    public FragmentMeetSetListSDDBean(String main_text, String secondary_text, String place_id) {
        this.main_text = main_text;
        this.secondary_text = secondary_text;
        this.place_id = place_id;
    }

    public String getMain_text() {
        return main_text;
    }

    public String getSecondary_text() {
        return secondary_text;
    }

    public String getPlace_id() {
        return place_id;
    }
}
