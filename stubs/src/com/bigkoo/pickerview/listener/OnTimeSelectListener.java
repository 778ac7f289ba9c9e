// Stand-in for Android-PickerView 4.x interface com.bigkoo.pickerview.listener.OnTimeSelectListener (picker library,
// not served here).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Hears the time chosen in a time picker; v is the picker's confirm button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
