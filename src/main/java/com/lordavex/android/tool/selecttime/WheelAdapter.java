/*
 * Supplies a wheel with its item count, item text and maximum length.
 */
package com.lordavex.android.tool.selecttime;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
   
    int getItemsCount();
 
    String getItem(int index);
    
    int getMaximumLength();
}
