/*
 * Shows a popup that lists contacts and dims the activity behind it while it is open. Construction
 * runs init first, which wraps the activity's content parent and an overlay view in a new
 * RelativeLayout and sets the popup's touch and focus flags. It then runs initView, which fills
 * the list with one row per contact. Tapping a row dismisses the popup and, if a Handler was
 * given, sends it a message with what 0 that carries the contact's fields in a Bundle.
 * showAtLocation reveals the overlay, and the dismiss override hides it again.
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
import com.lordavex.android.model.ContactInformationModel;

import java.util.ArrayList;

public class TopContactsPopWindow extends PopupWindow {

    private Activity mActivity;

    private View mContentView;

    private View mView;

    private ViewGroup mRootView;

    private int mViewBackground = R.color.filter_background;

    private int animationStyleDefault = R.style.PopupAnimation;

    private ArrayList<ContactInformationModel> mContactInformationList;

    private Handler mHandler;

    /**
     * The fields are assigned before init and initView because both read the activity, the content
     * view, the handler and the list; the list must not be null.
     */
    public TopContactsPopWindow(Activity mActivity, View mContentView, int width, int height, Handler mHandler,
            ArrayList<ContactInformationModel> mContactInformationList) {
        super(mContentView, width, height);
        this.mActivity = mActivity;
        this.mContentView = mContentView;
        this.mHandler = mHandler;
        this.mContactInformationList = mContactInformationList;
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
        // Clears any children the layout already holds, so only the generated rows remain.
        mContactsLayout.removeAllViews();
        for (int i = 0; i < mContactInformationList.size(); i++) {
            final ContactInformationModel item = mContactInformationList.get(i);
            // Inflating with a null root drops the layout_* attributes of the item's root, so the
            // row gets the list's default layout params.
            View mItemView = LayoutInflater.from(mActivity).inflate(R.layout.top_contacts_item, null);
            RelativeLayout contactsRootLayout = (RelativeLayout) mItemView.findViewById(R.id.contactsRootLayout);
            TextView mName = (TextView) mItemView.findViewById(R.id.mName);
            TextView mPhone = (TextView) mItemView.findViewById(R.id.mPhone);
            mName.setText(item.cnName);
            // Area and number are joined by a dash, for example area 86 and phone 12345 give
            // 86-12345; a null field prints as the text null.
            mPhone.setText(item.phoneArea + "-" + item.phone);
            contactsRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before sending hides the overlay even when no handler is set; the
                    // bundle also carries email and wechat, which the row does not display.
                    dismiss();
                    if (mHandler != null) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("cnName", item.cnName);
                        mBundle.putString("phone", item.phone);
                        mBundle.putString("email", item.email);
                        mBundle.putString("phoneArea", item.phoneArea);
                        mBundle.putString("wechat", item.wechat);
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
     * Must run before the popup is shown, because showAtLocation and dismiss use the overlay view
     * created here.
     */
    private void init() {
        // Rewires the window: the content view's parent (mRootView) and the dim overlay are
        // wrapped in one RelativeLayout, which takes mRootView's place among the grandparent's
        // children.
        ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content).getParent().getParent();
        mRootView = (ViewGroup) mActivity.findViewById(android.R.id.content).getParent();
        // The index is taken before removal so the wrapper goes back at the same position among
        // its siblings; the removal is needed because a view that still has a parent can't be
        // added to another.
        int rootIndex = rootView.indexOfChild(mRootView);
        rootView.removeView(mRootView);

        mView = new View(mActivity);
        mView.setBackgroundResource(mViewBackground);

        RelativeLayout my_relative_layout = new RelativeLayout(mActivity);
        my_relative_layout.addView(mRootView);
        // Added after mRootView, the overlay draws above the activity content; it stays GONE until
        // showAtLocation.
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
        // Applies the focus and outside-touch flags to the window if it is already showing.
        update();
    }

    @Override
    public void setAnimationStyle(int animationStyle) {
        super.setAnimationStyle(animationStyle);
        // Keeps the field in step with the last style set.
        animationStyleDefault = animationStyle;
    }

    @Override
    public void dismiss() {
        // Every close path in this class goes through here, so the dim overlay is hidden whenever
        // the popup closes.
        mView.setVisibility(View.GONE);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mView.setVisibility(View.VISIBLE);
        // A null parent falls back to the activity's content view as the anchor.
        if (parent == null) {
            super.showAtLocation((View) mActivity.findViewById(android.R.id.content), gravity, x, y);
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
