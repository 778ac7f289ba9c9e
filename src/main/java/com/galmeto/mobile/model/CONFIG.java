package com.galmeto.mobile.model;

import com.lordavex.android.model.HOT_LINE;

import java.util.ArrayList;

/**
 * The older version's view of the server settings: the service phone numbers of the app's own
 * settings (com.lordavex.android.model.CONFIG).
 */
public class CONFIG {

    public ArrayList<HOTLINE> phone_list = new ArrayList<HOTLINE>();

    public CONFIG(com.lordavex.android.model.CONFIG config) {
        for (HOT_LINE line : config.phone_list) {
            HOTLINE phone = new HOTLINE();
            phone.name = line.name;
            phone.tel = line.tel;
            phone_list.add(phone);
        }
    }
}
