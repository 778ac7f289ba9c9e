/*
 * Hosts two switchable fragments in frameContent, MyPublishFragment under TAG_TRIP and
 * TabsFragment2 under TAG_COMPANION, with a two-part toggle above them. onCreate binds the views
 * and shows the trip fragment through initFragment. A tap on tripRoot or companionRoot restyles
 * the toggle through alterRootStyle and swaps fragments through showFragment, both with the same
 * index, 0 or 1. myHandler is handed to the trip fragment and opens an image viewer over container
 * on message 1. A broadcast receiver, registered in onCreate and removed in onDestroy, shows one
 * medal reminder popup for each ReminderBean it receives.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.companionfragment.TabsFragment2;
import com.lordavex.android.fragment.mymessage.MyPublishFragment;
import com.lordavex.android.model.USER;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.tool.community.ImageLook;
import com.lordavex.android.view.HackyViewPager;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPublishActivity extends BaseActivity {
	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;
	@Bind(R.id.logoImageView)
	ImageView logoImageView;
	@Bind(R.id.logoLayout)
	RelativeLayout logoLayout;
	@Bind(R.id.tripContent)
	TextView tripContent;
	@Bind(R.id.tripRoot)
	LinearLayout tripRoot;
	@Bind(R.id.companionContent)
	TextView companionContent;
	@Bind(R.id.companionRoot)
	LinearLayout companionRoot;
	@Bind(R.id.filterRoot)
	PercentLinearLayout filterRoot;
	@Bind(R.id.actionBar)
	RelativeLayout actionBar;
	private MyPublishFragment myPublishFragment;
	private TabsFragment2 TabsFragment2;

	/**
	 * The tags let initFragment find fragments that the fragment manager restored after
	 * recreation, so it does not add duplicates.
	 */
	private static final String TAG_TRIP = "tripFragment";
	private static final String TAG_COMPANION = "companionFragment";

	@Bind(R.id.frameContent)
	FrameLayout frameContent;

	@Bind(R.id.expanded_image)
	HackyViewPager expandedImage;
	@Bind(R.id.container)
	RelativeLayout container;

	/* 跳转 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		// The intent is explicit and has no extras; the caller gets the result in its own
		// onActivityResult under requestCode.
		Intent it = new Intent(activity, MyPublishActivity.class);
		activity.startActivityForResult(it, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_publish);
		ButterKnife.bind(this);
		initFragment();
		registerMessageReceiver();
	}

	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// After a configuration change the manager already holds the fragments, so both are looked
		// up by tag; on a fresh start both lookups return null.
		myPublishFragment = (MyPublishFragment) fm.findFragmentByTag(TAG_TRIP);
		TabsFragment2 = (TabsFragment2) fm.findFragmentByTag(TAG_COMPANION);
		hinderFragment(transaction);
		if (myPublishFragment == null) {
			myPublishFragment = new MyPublishFragment();
			transaction.add(R.id.frameContent, myPublishFragment, TAG_TRIP);
		}
		// This runs for both new and restored trip fragments, so a restored one also gets this
		// activity's handler.
		myPublishFragment.initHandler(myHandler);

		// Only the trip fragment is shown at start. The companion fragment, unless restored, is
		// created on first use in showFragment.
		transaction.show(myPublishFragment);
		transaction.commit();
	}

	@OnClick({ R.id.logoLayout, R.id.tripRoot, R.id.companionRoot })
	public void onClick(View view) {
		// The trip and companion branches each restyle first and then swap fragments with the same
		// index, so the toggle and the visible fragment stay in step.
		switch (view.getId()) {
		case R.id.logoLayout:
			this.finish();
			break;
		case R.id.tripRoot:
			alterRootStyle(0);
			showFragment(0);
			break;
		case R.id.companionRoot:
			alterRootStyle(1);
			showFragment(1);
			break;
		default:
			break;
		}
	}

	/* 显示Fragment */
	private void showFragment(int index) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// Every switch hides both known fragments and then shows one, so at most one is visible; a
		// fragment is created and added only the first time its index is chosen.
		hinderFragment(transaction);

		switch (index) {
		case 0:
			if (myPublishFragment == null) {
				myPublishFragment = new MyPublishFragment();
				myPublishFragment.initHandler(myHandler);
				transaction.add(R.id.frameContent, myPublishFragment, TAG_TRIP);
			}
			transaction.show(myPublishFragment);
			break;
		case 1:
			if (TabsFragment2 == null) {
				TabsFragment2 = new TabsFragment2();
				transaction.add(R.id.frameContent, TabsFragment2, TAG_COMPANION);
			}
			transaction.show(TabsFragment2);
			break;
		default:
			break;
		}

		transaction.commit();
	}

	private Handler myHandler = new Handler() {
		// Message 1 carries a List in obj. That list, plus an array holding only the current
		// user's head_pic, goes to ImageLook, which zooms in from position 0 using container and
		// expandedImage. Any other what value is ignored.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: {
				ImageLook pl = new ImageLook(MyPublishActivity.this, container, expandedImage, new String[] { USER.getInstance().head_pic }, (List) msg.obj, false);
				pl.zoomImageFromThumb(0);
				break;
			}
			default:
				break;
			}
		};
	};

	/* 隐藏所有Fragment */
	private void hinderFragment(FragmentTransaction transaction) {
		if (myPublishFragment != null) {
			transaction.hide(myPublishFragment);
		}
		if (TabsFragment2 != null) {
			transaction.hide(TabsFragment2);
		}
	}

	// alter the style by click
	/* 修改Button样式 */
	private void alterRootStyle(int index) {
		// Index 0 selects trip: tripRoot gets the white left background and the default community
		// text color, and companionRoot turns green with white text. Index 1 mirrors this, and any
		// other index leaves the styles as they are.
		Resources resource = getResources();
		switch (index) {
		case 0:
			companionRoot.setBackgroundResource(R.drawable.filter_bg_right_solid_green_stroke_white);
			tripRoot.setBackgroundResource(R.drawable.filter_bg_left_solid_white_stroke_white);
			tripContent.setTextColor(resource.getColor(R.color.default_text_color_community));
			companionContent.setTextColor(resource.getColor(R.color.white));
			break;
		case 1:
			tripRoot.setBackgroundResource(R.drawable.filter_bg_left_solid_green_stroke_white);
			companionRoot.setBackgroundResource(R.drawable.filter_bg_right_solid_white_stroke_white);
			companionContent.setTextColor(resource.getColor(R.color.default_text_color_community));
			tripContent.setTextColor(resource.getColor(R.color.white));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This removes the receiver registered in onCreate so it does not outlive the activity;
		// clearing the field afterwards prevents a second unregister, which would throw.
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
			mMessageReceiver = null;
		}
	}

	/**
	 * This static flag is shared by all instances, so other code can check whether this screen is
	 * in front; it is true between onResume and onPause.
	 */
	public static boolean isForeground = false;
	/* --------注册广播--------- */
	private MessageReceiver mMessageReceiver;
	public static final String MESSAGE_RECEIVED_ACTION = "com.lordavex.android.receiver.MyPublishActivity";

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each ReminderBean in the beanArrayList extra gets its own popup anchored on
			// actionBar, so three beans open three popups; a missing extra shows nothing.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				ArrayList<ReminderBean> beanArrayList = intent.getParcelableArrayListExtra("beanArrayList");

				if (beanArrayList != null)
					for (int i = 0; i < beanArrayList.size(); i++) {
						MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(MyPublishActivity.this, beanArrayList.get(i));
						medalReminderPopWindow.showPopupWindow(actionBar);
					}
			}
		}
	}
}
