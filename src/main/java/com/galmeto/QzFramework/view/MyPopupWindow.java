/*
 * Popup window that darkens the activity behind it with an overlay view and lists phone numbers
 * read from the ConfigModelFetch singleton. The constructor restructures the activity's view tree
 * once: the content parent is moved into a new RelativeLayout, and the overlay is stacked above it
 * and kept hidden. showAtLocation shows the overlay, rebuilds the phone rows and then shows the
 * popup. dismiss hides the overlay again. Tapping a phone row dismisses the popup and starts an
 * ACTION_CALL intent for that number.
 */
package com.galmeto.QzFramework.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.mobile.model.HOTLINE;
import com.galmeto.mobile.modelfetch.ConfigModelFetch;
import com.lordavex.android.R;

public class MyPopupWindow extends PopupWindow {

    /**
     * Overlay background resource, applied in init and replaced by setBackground.
     */
    private int myView_Background = R.color.filter_background;

    /**
     * Applied once by init when nonzero. The overridden setAnimationStyle resets it to 0.
     */
    private int animationStyle_Default = R.style.PopupAnimation;

    /**
     * Overlay stacked over the activity content. It is visible only between showAtLocation and
     * dismiss.
     */
    private View myView;
    private Activity activity;
    /**
     * Popup content view. initview looks up every row and button inside it.
     */
    private View contentView;

    public MyPopupWindow(Activity activity, View contentView, int width,
                         int height) {
        super(contentView, width, height);
        this.activity = activity;
        this.contentView = contentView;
        init();
    }

    /**
     * Parent of the activity's content view, moved under the new RelativeLayout by init.
     */
    private ViewGroup contentParent;

    /**
     * Reparents the activity's content parent into a RelativeLayout, with the overlay added after
     * it so it draws on top. A second instance on the same activity wraps the tree again.
     */
    private void init() {
        // The wrapper is inserted between the grandparent and the parent of android.R.id.content,
        // so the overlay covers the whole content area.
        ViewGroup rootView = (ViewGroup) (activity
                .findViewById(android.R.id.content)).getParent().getParent();

        contentParent = (ViewGroup) (activity.findViewById(android.R.id.content))
                .getParent();
        // Saving the index lets the wrapper take the exact slot the content parent had, so sibling
        // order in the root stays the same.
        int rootIndex = rootView.indexOfChild(contentParent);
        // contentParent must lose its parent first, because addView throws IllegalStateException for a
        // child that still has one.
        rootView.removeView(contentParent);

        myView = new View(activity);
        myView.setBackgroundResource(myView_Background);
        RelativeLayout my_relative_layout = new RelativeLayout(activity);
        my_relative_layout.addView(contentParent);
        my_relative_layout.addView(myView);
        rootView.addView(my_relative_layout, rootIndex);

        // The overlay stays hidden after construction until showAtLocation is called.
        myView.setVisibility(View.GONE);
        // 触摸弹窗内容时关闭弹窗
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                // Returning false leaves the event unconsumed, so normal touch handling still runs
                // after the popup is dismissed.
                return false;
            }
        });


        // Calls the overridden setAnimationStyle, which applies the style and then zeroes the
        // default field.
        if (animationStyle_Default != 0) {
            this.setAnimationStyle(animationStyle_Default);
        }


        // The popup does not take focus, so keys and focus stay with the activity.
        this.setFocusable(false);

        // 非PopupWindow区域是否可触摸，在setFocusable(true)时，此属性自动为true
        this.setOutsideTouchable(true);

        // update pushes the changed flags to the popup window if it is already showing.
        this.update();
    }

    /**
     * Runs on every showAtLocation. The first phone entry binds to the hotline row, the second to
     * the emergency row, and each later entry gets its own inflated row.
     */
    private void initview() {
        // 1.拨打热线
        View hotlinebutton = contentView.findViewById(R.id.hotlinebutton);
        TextView hotlinetext = (TextView) contentView
                .findViewById(R.id.hotlinetext);
        // 2.紧急联系
        View emergency_contact_button = contentView
                .findViewById(R.id.emergency_contact_button);
        TextView emergency_contact_text = (TextView) contentView
                .findViewById(R.id.emergency_contact_text);
        // 3.其他
        LinearLayout wrap_other_phone = (LinearLayout) contentView
                .findViewById(R.id.wrap_other_phone);
        // With no config or an empty phone list, nothing is bound and the rows keep their inflated
        // state, including the visibility of wrap_other_phone.
        if (ConfigModelFetch.getInstance() == null
                || ConfigModelFetch.getInstance().config == null
                || ConfigModelFetch.getInstance().config.phone_list.size() == 0) {
            return;
        }

        hotlinebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // The fallback number is used only if the list has no first entry when tapped. The
                // config is read again at click time, not at show time.
                String phone = "400-000-0000";

                if (ConfigModelFetch.getInstance() != null
                        && ConfigModelFetch.getInstance().config != null
                        && ConfigModelFetch.getInstance().config.phone_list
                        .size() >= 1) {
                    phone = ConfigModelFetch.getInstance().config.phone_list
                            .get(0).tel;
                }

                // ACTION_CALL places the call directly instead of opening the dialer, which
                // requires the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });

        emergency_contact_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // Same pattern as the hotline button, but it reads the second list entry and uses
                // its own fallback number.
                String phone = "0086-00-00000000";

                if (ConfigModelFetch.getInstance() != null
                        && ConfigModelFetch.getInstance().config != null
                        && ConfigModelFetch.getInstance().config.phone_list
                        .size() >= 2) {
                    phone = ConfigModelFetch.getInstance().config.phone_list
                            .get(1).tel;
                }

                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });

        if (ConfigModelFetch.getInstance() != null
                && ConfigModelFetch.getInstance().config != null) {
            if (ConfigModelFetch.getInstance().config.phone_list.size() >= 1) {
                HOTLINE phone = ConfigModelFetch.getInstance().config.phone_list
                        .get(0);
                // Label has the form "name:tel", for example name "Service" and tel "123" give
                // "Service:123". String.valueOf turns a null name into the text "null".
                hotlinetext.setText(new StringBuilder(String.valueOf(phone.name)).append(":")
                        .append(phone.tel).toString());
            }

            if (ConfigModelFetch.getInstance().config.phone_list.size() >= 2) {
                HOTLINE phone = ConfigModelFetch.getInstance().config.phone_list
                        .get(1);
                emergency_contact_text.setText(new StringBuilder(String.valueOf(phone.name)).append(":").append(phone.tel).toString());
            }

            if (ConfigModelFetch.getInstance().config.phone_list.size() >= 3) {
                wrap_other_phone.setVisibility(View.VISIBLE);
                // Clearing first matters because initview runs on every show. Without it, the
                // extra rows would pile up each time.
                wrap_other_phone.removeAllViews();

                // 第三个起
                for (int i = 2; i <= ConfigModelFetch.getInstance().config.phone_list
                        .size() - 1; i++) {
                    HOTLINE phone = ConfigModelFetch.getInstance().config.phone_list
                            .get(i);
                    LayoutInflater layout_inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View phone_cell = layout_inflater.inflate(
                            R.layout.a_call_phone_cell, null);
                    TextView contact_text = (TextView) phone_cell
                            .findViewById(R.id.contact_text);
                    contact_text.setText(new StringBuilder(String.valueOf(phone.name)).append(":").append(phone.tel).toString());
                    View contact_button = phone_cell
                            .findViewById(R.id.contact_button);
                    // The tag carries the list index into the shared listener, which reads it back
                    // as an Integer.
                    contact_button.setTag(i);
                    contact_button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dismiss();

                            int k = (Integer) v.getTag();
                            // Size is checked again at click time. If the list has shrunk below
                            // the row's index, the tap only dismisses the popup.
                            if (ConfigModelFetch.getInstance().config.phone_list
                                    .size() > k) {
                                String phone;
                                phone = ConfigModelFetch.getInstance().config.phone_list
                                        .get(k).tel;
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + phone));
                                activity.startActivity(intent);
                            }
                        }
                    });

                    wrap_other_phone.addView(phone_cell);
                }
            } else {
                // With fewer than three entries, the extra-phone area is hidden.
                wrap_other_phone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAnimationStyle(int animationStyle) {
        super.setAnimationStyle(animationStyle);
        // Any later call also clears the default. init reads the field only once, before that can
        // happen.
        animationStyle_Default = 0;
    }

    public void setBackground(int res_id) {// 设置遮罩view的背景颜色

        myView_Background = res_id;
        // Applied at once because myView already exists after the constructor.
        myView.setBackgroundResource(myView_Background);
    }

    @Override
    public void dismiss() {
        // Hides the overlay first so the darkened area never outlives the popup. Both the touch
        // listener and every call button go through this.
        myView.setVisibility(View.GONE);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        myView.setVisibility(View.VISIBLE);
        // The rows are rebuilt before showing, so they reflect the config at the moment of each
        // show.
        initview();

        // A null parent falls back to the activity's content view, which supplies the window token
        // PopupWindow needs.
        if (parent == null)
            super.showAtLocation((View) activity.findViewById(android.R.id.content),
                    gravity, x, y);
        else
            super.showAtLocation(parent, gravity, x, y);
    }

}
