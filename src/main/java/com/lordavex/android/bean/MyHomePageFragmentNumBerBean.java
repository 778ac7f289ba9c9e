package com.lordavex.android.bean;

/**
 * Event on the default EventBus: the unread message count for the home page badge.
 */
public class MyHomePageFragmentNumBerBean {
    private String numBer;

    public MyHomePageFragmentNumBerBean(String numBer) {
        this.numBer = numBer;
    }

    public String getNumBer() {
        return numBer;
    }
}
