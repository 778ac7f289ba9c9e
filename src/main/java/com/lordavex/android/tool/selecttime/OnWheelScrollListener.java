/*
 * Callbacks a WheelView reports to when its scrolling starts and finishes.
 */
package com.lordavex.android.tool.selecttime;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
   
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
