package com.lordavex.android.bean;

/**
 * Gson form of the has-bonus answer: data "0" means no red envelope waits for the user.
 */
public class MainRedEnvelopesBean {
    private String data;

    public String getData() {
        return data;
    }
}
