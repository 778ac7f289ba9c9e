/*
 * Shows a popup that lists invoice addresses, with an overlay view dimming the activity behind it.
 * Each row gives a name, then the area code and phone joined by a dash, then the address on a
 * second line. init first wraps the activity's content parent and the overlay in a new
 * RelativeLayout and sets the popup flags, and initView then builds the rows from
 * mOrderInvoiceModelList. Picking a row dismisses the popup and, when a Handler is present, posts
 * message 0 whose Bundle holds the name, phone, area code and address.
 */
package com.lordavex.android.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.modelfetch.OrderInvoiceModel;

import java.util.ArrayList;

public class TopOrderInvoiceAddressPopWindow extends PopupWindow {

    private Activity mActivity;

    private View mContentView;

    private View mView;

    private ViewGroup mRootView;

    private int mViewBackground = R.color.filter_background;

    private int animationStyleDefault = R.style.PopupAnimation;

    private ArrayList<OrderInvoiceModel> mOrderInvoiceModelList;

    private Handler mHandler;

    /**
     * All fields are set before init and initView run, since both read them; the list must not be
     * null.
     */
    public TopOrderInvoiceAddressPopWindow(Activity mActivity, View mContentView, int width, int height,
            Handler mHandler, ArrayList<OrderInvoiceModel> mOrderInvoiceModelList) {
        super(mContentView, width, height);
        this.mActivity = mActivity;
        this.mContentView = mContentView;
        this.mHandler = mHandler;
        this.mOrderInvoiceModelList = mOrderInvoiceModelList;
        init();
        initView();
    }

    private void initView() {
        mContentView.findViewById(R.id.mClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout mContactsLayout = (LinearLayout) mContentView.findViewById(R.id.mContactsLayout);
        // Removes whatever the layout already contains, so the list shows only the generated rows.
        mContactsLayout.removeAllViews();
        for (int i = 0; i < mOrderInvoiceModelList.size(); i++) {
            final OrderInvoiceModel item = mOrderInvoiceModelList.get(i);
            // With a null root, the row's root layout_* attributes are ignored and the list's
            // defaults apply.
            View mItemView = LayoutInflater.from(mActivity).inflate(R.layout.top_invoice_address_item, null);
            RelativeLayout contactsRootLayout = (RelativeLayout) mItemView.findViewById(R.id.contactsRootLayout);
            TextView mName = (TextView) mItemView.findViewById(R.id.mName);
            TextView mPhone = (TextView) mItemView.findViewById(R.id.mPhone);
            mName.setText(item.cnName);
            // For area 86, phone 12345 and address A, the second text reads 86-12345, then A on
            // the next line; any null field prints as null.
            mPhone.setText(item.phoneArea + "-" + item.phone + "\n" + item.address);
            contactsRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the handler is told, so the overlay is hidden even
                    // when mHandler is null and nothing is sent.
                    dismiss();
                    if (mHandler != null) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("cnName", item.cnName);
                        mBundle.putString("phone", item.phone);
                        mBundle.putString("phoneArea", item.phoneArea);
                        mBundle.putString("address", item.address);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.setData(mBundle);
                        mHandler.sendMessage(msg);
                    }
                }
            });
            mContactsLayout.addView(mItemView);
        }
    }

    /**
     * Creates the overlay that showAtLocation and dismiss toggle, so it runs before any show.
     */
    private void init() {
        // The content view's parent and the dim overlay go into one RelativeLayout that takes
        // mRootView's place among the grandparent's children.
        ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content).getParent().getParent();
        mRootView = (ViewGroup) mActivity.findViewById(android.R.id.content).getParent();
        // Recording the index before removal lets the wrapper take the same slot; removal comes
        // first because a view can belong to only one parent.
        int rootIndex = rootView.indexOfChild(mRootView);
        rootView.removeView(mRootView);

        mView = new View(mActivity);
        mView.setBackgroundResource(mViewBackground);

        RelativeLayout my_relative_layout = new RelativeLayout(mActivity);
        my_relative_layout.addView(mRootView);
        // The overlay is the later child, so it draws over the activity content, and it starts
        // GONE.
        my_relative_layout.addView(mView);
        rootView.addView(my_relative_layout, rootIndex);
        mView.setVisibility(View.GONE);

        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        if (animationStyleDefault != 0) {
            setAnimationStyle(animationStyleDefault);
        }

        setFocusable(true);
        setOutsideTouchable(true);
        // Pushes the flag changes to the window in case it is already showing.
        update();
    }

    @Override
    public void setAnimationStyle(int animationStyle) {
        super.setAnimationStyle(animationStyle);
        // The field tracks the most recent style applied.
        animationStyleDefault = animationStyle;
    }

    @Override
    public void dismiss() {
        // The close button, row taps and content touches all land here, hiding the overlay before
        // the window closes.
        mView.setVisibility(View.GONE);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mView.setVisibility(View.VISIBLE);
        // With no parent given, the activity's content view anchors the popup.
        if (parent == null) {
            super.showAtLocation((View) mActivity.findViewById(android.R.id.content), gravity, x, y);
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
