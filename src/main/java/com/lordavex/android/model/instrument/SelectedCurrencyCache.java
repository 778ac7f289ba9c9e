/*
 * Stores a previously picked currency as a LitePal row through DataSupport. It keeps only identity
 * and display fields, with no amount, and exposes them through plain getters and setters.
 */
package com.lordavex.android.model.instrument;

import com.external.litepal.crud.DataSupport;

/**
 * A currency the user picked before, kept in the local database (LitePal table
 * SelectedCurrencyCache) for the picker's "common" rows.
 */
public class SelectedCurrencyCache extends DataSupport {
    /**
     * A plain int, so a row whose id was never set reads 0.
     */
    private int id;
    private String curId;
    private String curName;
    private String curEnName;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCurId() {
        return curId;
    }

    public void setCurId(String curId) {
        this.curId = curId;
    }

    public String getCurName() {
        return curName;
    }

    public void setCurName(String curName) {
        this.curName = curName;
    }

    public String getCurEnName() {
        return curEnName;
    }

    public void setCurEnName(String curEnName) {
        this.curEnName = curEnName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
