// Stand-in for MPAndroidChart 2.x class com.github.mikephil.charting.data.Entry (chart library, not served here).
package com.github.mikephil.charting.data;

/**
 * One value of a data set, with the index of its x-value (label) in the chart data.
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
