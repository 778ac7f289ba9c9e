/*
 * Hides the soft keyboard when a new touch starts outside the focused EditText. Only ACTION_DOWN
 * is checked, and the decision whether to intercept is always left to LinearLayout's default, so
 * the gesture carries on to the children as usual.
 */
package com.lordavex.android.view.instrument;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Root of the note editor. A touch that lands outside the focused text field hides the soft
 * keyboard; the touch itself still reaches the children.
 */
public class InterceptLinearLayout extends LinearLayout {

    private final Rect focusedRect = new Rect();

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = findFocus();
            if (focused instanceof EditText) {
                // Only the part of the field that is visible on screen counts as inside.
                focused.getGlobalVisibleRect(focusedRect);
                if (!focusedRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
        // The keyboard check does not change the return value; interception stays with
        // LinearLayout's own handling.
        return super.onInterceptTouchEvent(ev);
    }
}
