package com.lordavex.android.activity.util;

/**
 * Event posted when a goods detail opens: which goods, and the kind of detail it was opened as.
 */
public class SeavenBean {

    private String goodId;
    private String type;

    public SeavenBean(String goodId, String type) {
        this.goodId = goodId;
        this.type = type;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getType() {
        return type;
    }
}
