/*
 * Holds one selectable row for an order edit list: a checked flag, false until set, and an order
 * name, null until set.
 */
package com.lordavex.android.model.shqu;

public class TravelingEditOrderBean {

    private boolean isChecked;
    private String orderName;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
