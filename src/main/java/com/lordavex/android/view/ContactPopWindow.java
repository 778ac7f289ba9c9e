/*
 * A contact popup that dims the activity behind it and offers a map link and three phone buttons.
 * On construction, init rewraps the activity's view tree: the parent of the content frame moves
 * into a new RelativeLayout together with an overlay view, and that layout goes back at the same
 * index. The overlay becomes visible in showAtLocation and hidden in dismiss. Each phone button
 * dismisses and calls a number from the CONFIG phone list or a built-in default, and the phone
 * labels are filled from that list each time the popup is shown.
 */
package com.lordavex.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.WebMapViewActivity;
import com.lordavex.android.model.CONFIG;
import com.lordavex.android.model.HOT_LINE;

public class ContactPopWindow extends PopupWindow {

    private Activity activity;
    private View contentView;
    private ViewGroup contentParent;
    private View myView;
    /**
     * Background resource for the overlay; setBackground changes it after init.
     */
    private int myView_Background = R.color.filter_background;
    /**
     * Applied in init only while nonzero; the setAnimationStyle override then resets it to 0.
     */
    private int animationStyle_Default = R.style.PopupAnimation;
    private View hotlinebutton;
    private TextView hotlinetext;
    private TextView emergency_contact_text;

    private View emergency_contact_button;

    /**
     * The third phone button; initPhoneNumber casts it to TextView to write its label.
     */
    private View emergency_contact_button22;
    /**
     * Taken from CONFIG.getInstance in the constructor; the click handlers and initPhoneNumber
     * read phone_list from it.
     */
    private CONFIG config;

    public ContactPopWindow(Activity activity, View contentView, int width, int height) {
        // super makes contentView the popup content at the given size before init changes the
        // activity views.
        super(contentView, width, height);
        this.activity = activity;
        this.contentView = contentView;
        this.config = CONFIG.getInstance();
        init();
        initview();
    }

    private void init() {
        // rootView is the grandparent of the content frame, and contentParent is its direct parent.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content).getParent().getParent();
        contentParent= (ViewGroup) activity.findViewById(android.R.id.content).getParent();
        // Remembered so the wrapper takes the same position among rootView's children.
        int rootIndex = rootView.indexOfChild(contentParent);
        // contentParent is detached first, because addView throws if the child still has a parent.
        rootView.removeView(contentParent);

        myView = new View(activity);
        myView.setBackgroundResource(myView_Background);
        RelativeLayout my_relative_layout = new RelativeLayout(activity);
        my_relative_layout.addView(contentParent);
        // The overlay is added after contentParent, so it draws on top of the activity content. It
        // stays GONE until the popup is shown.
        my_relative_layout.addView(myView);

        // Inserted at rootIndex so the order of rootView's children is unchanged.
        rootView.addView(my_relative_layout, rootIndex);
        myView.setVisibility(View.GONE);

        // A touch on the content view dismisses the popup; returning false leaves the event
        // unconsumed by this listener.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        if (0 != (animationStyle_Default)) {
            setAnimationStyle(animationStyle_Default);
        }

        setFocusable(true);
        // Focusable and outside-touchable so outside touches close it; update applies these to a
        // window that is already showing.
        setOutsideTouchable(true);
        update();
    }

    private void initview() {
        View baidubutton = contentView.findViewById(R.id.baidubutton);
        baidubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map URL is read from preferences at click time and opened with request code
                // 1099; the popup stays open.
                String Config_BD_url = PreferencesUtils.getString("CONFIG_BD_URL");
                WebMapViewActivity.startActivityForResults(activity, 1099, Config_BD_url);
            }
        });
        hotlinebutton = contentView.findViewById(R.id.hotlinebutton);
        hotlinetext = (TextView) contentView.findViewById(R.id.hotlinetext);
        emergency_contact_button = contentView.findViewById(R.id.emergency_contact_button);
        emergency_contact_button22 = contentView.findViewById(R.id.emergency_contact_button22);
        emergency_contact_text = (TextView) contentView.findViewById(R.id.emergency_contact_text);

        hotlinebutton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                dismiss();
                // Default used when the list is empty; entry 0 feeds this button. With two
                // entries, this button uses entry 0, the second uses entry 1 and the third keeps
                // its default.
                String phone = "0086-20-00000000";
                if (config != null && config.phone_list.size() >= 1) {
                    phone = config.phone_list.get(0).tel;
                }
                // ACTION_CALL places the call without the dialer's confirmation and needs the
                // CALL_PHONE permission at runtime.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });
        emergency_contact_button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                dismiss();
                String phone = "0086-13800000001";
                // Entry 1 is used only when the list has at least two entries.
                if (config != null && config.phone_list.size() >= 2) {
                    phone = config.phone_list.get(1).tel;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });
        emergency_contact_button22.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                dismiss();
                String phone = "0086-13800000002";
                // Entry 2 is used only when the list has at least three entries.
                if (config != null && config.phone_list.size() >= 3) {
                    phone = config.phone_list.get(2).tel;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Each label is set only when its entry exists, so with fewer entries the remaining labels
     * keep their layout text; a null name or tel shows as "null".
     */
    private void initPhoneNumber(TextView hotlinetext, TextView emergency_contact_text) {
        if (config != null && config.phone_list.size() != 0) {
            if (config.phone_list.size() >= 1) {
                HOT_LINE phone = config.phone_list.get(0);
                hotlinetext.setText(phone.name + ":" + phone.tel);
            }
            if (config.phone_list.size() >= 2) {
                HOT_LINE phone = config.phone_list.get(1);
                emergency_contact_text.setText(phone.name + ":" + phone.tel);
            }
            if (config.phone_list.size() >= 3) {
                HOT_LINE phone = config.phone_list.get(2);
                ((TextView) emergency_contact_button22).setText(phone.name + ":" + phone.tel);
            }
        }

    }



    /**
     * Resetting the field stops init's nonzero check from reapplying the default, so a caller's
     * style replaces it.
     */
    @Override
    public void setAnimationStyle(int animationStyle) {
        super.setAnimationStyle(animationStyle);
        animationStyle_Default = 0;
    }

    /**
     * Safe to call only after init has created myView, which the constructor does.
     */
    public void setBackground(int resid) {
        myView_Background = resid;
        myView.setBackgroundResource(myView_Background);
    }

    /**
     * The button handlers and the content touch listener call this, so the overlay is hidden
     * together with the popup.
     */
    @Override
    public void dismiss() {
        myView.setVisibility(View.GONE);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        initPhoneNumber(hotlinetext,emergency_contact_text);
        myView.setVisibility(View.VISIBLE);
        if (null == parent) {
            super.showAtLocation((View) activity.findViewById(android.R.id.content), gravity, x, y);
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
