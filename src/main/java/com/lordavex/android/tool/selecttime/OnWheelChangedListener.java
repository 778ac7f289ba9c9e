package com.lordavex.android.tool.selecttime;

/**
 * Wheel changed listener interface.
 * <p>
 * The onChanged() method is called whenever current wheel positions is changed.
 */
public interface OnWheelChangedListener {
   
    /**
     * oldValue and newValue are the wheel positions before and after the change.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
