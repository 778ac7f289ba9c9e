/*
 * Shows a ListView filled by ScheduleAdapter inside a StickyLayout, with a footer button that
 * opens JourneyScheduleAddServiceItemActivity. onCreate sets up the views and the footer first. It
 * then attaches the adapter and registers this activity as the StickyLayout's give-up-touch
 * listener, which reports whether the list is scrolled to its top.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.mobile.adapter.ScheduleAdapter;
import com.galmeto.mobile.view.StickyLayout;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyScheduleActivity extends BaseActivity implements StickyLayout.OnGiveUpTouchEventListener, ResponseCallback {
	private ListView list;
	private StickyLayout stickyLayout;
	private ScheduleAdapter adapter;

	private TextView addServiceButton;

	private View footerView;

	public static void start4(Context context) {
		Intent start = new Intent(context, JourneyScheduleActivity.class);
		((Activity) context).startActivityForResult(start, -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_schedule_activity);
		initViews();
		initAdapter();
	}

	private void initAdapter() {
		adapter = new ScheduleAdapter(this);
		list.setAdapter(adapter);
		stickyLayout.setOnGiveUpTouchEventListener(this);
	}

	private void initViews() {
		// Inflated with no parent, then added to the list as a footer further down in this method.
		footerView = LayoutInflater.from(this).inflate(R.layout.journey_schedule_add_setvice_button, null);
		addServiceButton = (TextView) footerView.findViewById(R.id.addServiceButton);
		addServiceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JourneyScheduleAddServiceItemActivity.start(JourneyScheduleActivity.this);
			}
		});

		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ListView) findViewById(R.id.list);
		stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
		// The footer is added here, before initAdapter calls setAdapter. Older Android versions
		// reject addFooterView once an adapter has been set.
		list.addFooterView(footerView);
	}

	@Override
	public void onMessageResponse(String callUrl, JSONObject response, AjaxStatus status) throws JSONException {

	}

	@Override
	public boolean onGiveUpTouchEvent(MotionEvent event) {
		boolean dragZoneLayoutScroll = false;
		// True only when row 0 is the first visible row and its top is at or below the list's top.
		// For example, a top of 0 gives true, and a top of -5 after a small scroll gives false. If
		// no child view is laid out, the result is false.
		if (list.getFirstVisiblePosition() == 0) {
			View child = list.getChildAt(0);
			if (child != null) {
				dragZoneLayoutScroll = (child.getTop() >= 0);
			}
		}
		return dragZoneLayoutScroll;
	}

}
