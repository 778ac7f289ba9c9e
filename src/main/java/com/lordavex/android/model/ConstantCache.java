package com.lordavex.android.model;

import com.external.litepal.crud.DataSupport;

/**
 * A named setting kept in the local database (LitePal table ConstantCache): data holds the
 * setting's value, e.g. the bill statistics filter as JSON {"st":..,"et":..}.
 */
public class ConstantCache extends DataSupport {
    private int id;
    private String name;
    private String data;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String data) {
        this.data = data;
    }
}
