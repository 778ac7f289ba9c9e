/*
 * Shows a popup that lists travellers and puts a full-screen overlay view over the activity while
 * the popup is open. The constructor runs init, then initView. init moves the activity's content
 * parent into a new RelativeLayout together with a hidden overlay view, then sets the popup's
 * touch, focus and animation settings. initView builds one row per traveller in the list.
 * showAtLocation makes the overlay visible and dismiss hides it again, so the overlay appears and
 * disappears with the popup. Tapping a row dismisses the popup and sends the handler a Message
 * whose what is 0, with the traveller's fields in a Bundle.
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
import com.lordavex.android.model.VisitorInformationModel;

import java.util.ArrayList;

public class TopTravellerPopWindow extends PopupWindow {

	private int mViewBackground = R.color.filter_background;
	private ViewGroup mRootView;
	private Activity mActivity;
	private View mContentView;
	private View mView;
	/**
	 * May be null; row taps then only dismiss the popup and send nothing.
	 */
	private Handler mHandler = null;
	private int animationStyleDefault = R.style.PopupAnimation;
	/**
	 * Read by initView during the constructor, so a null list throws there.
	 */
	private ArrayList<VisitorInformationModel> mVisitorInformationList = null;

	public TopTravellerPopWindow(final Activity activity, final View contentView, int width, int height,
			Handler handler, ArrayList<VisitorInformationModel> visitorInformationList) {
		super(contentView, width, height);
		mActivity = activity;
		mContentView = contentView;
		mHandler = handler;
		mVisitorInformationList = visitorInformationList;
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

		LinearLayout mTravellerLayout = (LinearLayout) mContentView.findViewById(R.id.mTravellerLayout);
		// Clears whatever the layout already holds so that each traveller in the list gets exactly
		// one row.
		mTravellerLayout.removeAllViews();

		for (int i = 0; i < mVisitorInformationList.size(); i++) {
			final VisitorInformationModel item = mVisitorInformationList.get(i);
			// Inflated with no parent, so the row takes default layout params when addView
			// attaches it.
			final View _view = LayoutInflater.from(mActivity).inflate(R.layout.top_traveller_item, null);
			RelativeLayout topTravellerItemRootLayout = (RelativeLayout) _view
					.findViewById(R.id.topTravellerItemRootLayout);
			TextView mName = (TextView) _view.findViewById(R.id.mName);
			TextView mNumber = (TextView) _view.findViewById(R.id.mNumber);

			mName.setText(item.cnName);
			mNumber.setText(item.passportNo);
			topTravellerItemRootLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismisses before posting, so the handler receives the message after the
					// popup and overlay are already hidden.
					dismiss();
					if (null != mHandler) {
						Bundle mBundle = new Bundle();
						mBundle.putString("cnName", item.cnName);
						mBundle.putString("enName", item.enName);
						mBundle.putString("passportNo", item.passportNo);
						mBundle.putString("birthday", item.birthday);
						mBundle.putString("sex", item.sex);
						mBundle.putString("shoeSize", item.shoeSize);
						mBundle.putString("weight", item.weight);
						mBundle.putString("height", item.height);
						mBundle.putString("phone", item.phone);
						mBundle.putString("phoneArea", item.phoneArea);

						// The Bundle keys mirror the model's field names; the receiver reads them
						// by these exact strings.
						Message msg = Message.obtain();
						msg.what = 0;
						msg.setData(mBundle);
						mHandler.sendMessage(msg);
					}
				}
			});
			mTravellerLayout.addView(_view);
		}
	}

	private void init() {
		// The content's parent is read before removal so it can be moved into a new RelativeLayout,
		// which takes its place among the decor view's children.
		ViewGroup rootView = (ViewGroup) (mActivity.findViewById(android.R.id.content).getParent()).getParent();
		mRootView = (ViewGroup) mActivity.findViewById(android.R.id.content).getParent();
		// The position is saved before removal so the wrapper can be put back in the same slot
		// among the decor view's children.
		int rootIndex = rootView.indexOfChild(mRootView);
		rootView.removeView(mRootView);
		mView = new View(mActivity);
		mView.setBackgroundResource(mViewBackground);
		RelativeLayout relativeLayout = new RelativeLayout(mActivity);
		relativeLayout.addView(mRootView);
		// Added after the content, so the overlay is drawn above it and covers the whole activity.
		relativeLayout.addView(mView);
		rootView.addView(relativeLayout, rootIndex);
		// Stays hidden until showAtLocation.
		mView.setVisibility(View.GONE);

		// Any touch on the popup content dismisses it; returning false leaves the event
		// unconsumed, so child views such as the close button and rows still get their clicks.
		mContentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		if (animationStyleDefault != 0) {
			// Goes through the override below, which also stores the value back into the field.
			this.setAnimationStyle(animationStyleDefault);
		}
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Applies the changed focus and touch settings to the popup.
		this.update();
	}

	@Override
	public void setAnimationStyle(int animationStyle) {
		super.setAnimationStyle(animationStyle);
		animationStyleDefault = animationStyle;
	}

	@Override
	public void dismiss() {
		// Every dismiss path, whether the close button, a row, or a touch, passes through here, so
		// the overlay never outlives the popup.
		mView.setVisibility(View.GONE);
		super.dismiss();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// A null parent falls back to the activity's content view as the anchor.
		mView.setVisibility(View.VISIBLE);
		if (parent == null) {
			super.showAtLocation((View) mActivity.findViewById(android.R.id.content), gravity, x, y);
		} else {
			super.showAtLocation(parent, gravity, x, y);
		}
	}

}
