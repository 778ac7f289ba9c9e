package com.lordavex.android.bean;

/**
 * Gson form of the has-exchanged answer: data is the number of exchanges left, "0" for none.
 */
public class PrizeExchangeBean {
    private String data;

    public String getData() {
        return data;
    }
}
