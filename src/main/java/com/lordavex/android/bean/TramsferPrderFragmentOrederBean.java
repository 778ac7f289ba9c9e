package com.lordavex.android.bean;

/**
 * Event on the default EventBus, posted when the transfer order voucher's button is tapped.
 */
public class TramsferPrderFragmentOrederBean {
    private String state;

    public TramsferPrderFragmentOrederBean(String state) {
        this.state = state;
    }
}
