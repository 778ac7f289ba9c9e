package com.lordavex.android.bean;

/**
 * Login state event on the default EventBus: acBean "dl" after a login, acQX "qx" after a logout.
 */
public class ActivityBean {
    private String acBean;
    private String acQX;

    public ActivityBean(String acBean, String acQX) {
        this.acBean = acBean;
        this.acQX = acQX;
    }

    public String getAcBean() {
        return acBean;
    }

    public String getAcQX() {
        return acQX;
    }
}
