package com.framework.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * A button that drops its popup view (setPopupView) down below itself when clicked, and hides
 * it again on a second click, a touch outside, back, or hidePopup. A click listener set on it
 * with setOnClickListener replaces this behaviour.
 */
public class PopupButton extends Button {

    private PopupWindow popupWindow;

    public PopupButton(Context context) {
        super(context);
        init();
    }

    public PopupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PopupButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(PopupButton.this);
                    setSelected(true);
                }
            }
        });
    }

    /**
     * The view shown in the popup from now on; a popup already showing is closed first.
     */
    public void setPopupView(View view) {
        hidePopup();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is what lets outside touches and back close the popup on older platforms.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelected(false);
            }
        });
    }

    public void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
