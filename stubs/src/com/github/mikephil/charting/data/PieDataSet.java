// Stand-in for MPAndroidChart 2.x class com.github.mikephil.charting.data.PieDataSet (chart library, not served here).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie chart: one entry per slice, drawn in list order, each in its colour.
 */
public class PieDataSet {
    private static final int DEFAULT_COLOR = 0xff8ceaff;

    private final List<Entry> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals != null ? yVals : new ArrayList<Entry>();
        this.label = label;
        colors.add(DEFAULT_COLOR);
    }

    /** Gap between slices, in degrees (0 to 45). */
    public void setSliceSpace(float degrees) {
        sliceSpace = Math.max(0f, Math.min(45f, degrees));
    }

    /** Slice colours (ARGB), used in turn. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** How far a selected slice moves out, in pixels. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    /** The colour of slice i (colours repeat when there are fewer colours than slices). */
    public int getColor(int i) {
        return colors.isEmpty() ? DEFAULT_COLOR : colors.get(i % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Sum of the absolute slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (Entry e : yVals) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }
}
