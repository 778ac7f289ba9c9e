/*
 * Shows a list of strings, first loaded from the countries array resource, in a DragSortListView
 * inside a StickyLayout, and lets the user reorder it. A popup menu owned by the JourneyManager
 * singleton calls back into onPopupWindowItemClick2. Its first item turns on drag mode and shows
 * the save button, the second inserts a fixed entry at the top, and the third and fourth open
 * other screens. Save turns drag mode off again, and the list's drop and remove callbacks edit the
 * countries list.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.mobeta.android.dslv.DragSortListView;
import com.galmeto.mobile.adapter.DragListAdapter;
import com.galmeto.mobile.tool.JourneyManager;
import com.galmeto.mobile.tool.Logger;
import com.galmeto.mobile.view.StickyLayout;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyDetailsActivity extends BaseActivity implements View.OnClickListener, DragSortListView.DragScrollProfile, DragSortListView.DropListener, DragSortListView.RemoveListener, JourneyManager.PopupItemListener2, StickyLayout.OnGiveUpTouchEventListener,
		ResponseCallback {
	public static final String TAG = "JourneyDetailsActivity";
	private DragSortListView dragList;
	private StickyLayout stickyLayout;
	private ArrayList<String> countries;
	private DragListAdapter adapter;
	private TextView saveText;
	private ImageView menuFilterImage;
	JourneyManager manager;

	public static void start3(Context context) {
		// A negative request code means no result is returned to the caller. context must be an
		// Activity, because of the cast.
		Intent start = new Intent(context, JourneyDetailsActivity.class);
		((Activity) context).startActivityForResult(start, -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_details_activity);
		// initViews must run first, since initData uses the views it looks up.
		initViews();
		initData();
	}

	private void initData() {
		manager = JourneyManager.getInstance();
		// Menu picks come back to this activity through onPopupWindowItemClick2.
		manager.setPopupItemListener(this);
		((TextView) findViewById(R.id.tab_title)).setText("行程详情");
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menuFilterImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.showPopupWindow(JourneyDetailsActivity.this, v.getRootView(), manager.popupItems);
			}
		});
		dragList.setDropListener(this);
		dragList.setRemoveListener(this);
		dragList.setDragScrollProfile(this);

		stickyLayout.setOnGiveUpTouchEventListener(this);

		String[] array = getResources().getStringArray(R.array.countries);
		countries = new ArrayList<String>(Arrays.asList(array));
		adapter = new DragListAdapter(this, countries);
		dragList.setAdapter(adapter);

		saveText.setOnClickListener(this);
	}

	private void initViews() {
		dragList = (DragSortListView) findViewById(R.id.mDragSortListView);
		stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
		menuFilterImage = (ImageView) findViewById(R.id.menu_filter);
		saveText = (TextView) findViewById(R.id.save);
	}

	@Override
	public void onMessageResponse(String callUrl, JSONObject response, AjaxStatus status) throws JSONException {

	}

	@Override
	public void drop(int from, int to) {
		// The item is found by position, then removed by position, so the dragged entry is the
		// one taken out.
		String item = adapter.getCountry(from);
		// Example: for [A, B, C], drop(0, 2) takes A out, giving [B, C], then inserts it at 2,
		// giving [B, C, A]. The to index counts positions after the removal.
		countries.remove(from);
		countries.add(to, item);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void remove(int which) {
		countries.remove(which);
	}

	@Override
	public float getSpeed(float w, long t) {
		// Above 0.8 the speed is the item count times 1000, so 20 items give 20000. At or below
		// 0.8 it grows linearly, so w 0.5 gives 5.
		if (w > 0.8f) {
			return adapter.getCount() / 0.001f;
		} else {
			return 10.0f * w;
		}
	}

	@Override
	public boolean onGiveUpTouchEvent(MotionEvent event) {
		boolean dragZoneLayoutScroll = false;
		// Returns true only when the first row is visible with its top at or below the list's top,
		// meaning the list is scrolled fully up. If no child view is laid out, the result is
		// false.
		if (dragList.getFirstVisiblePosition() == 0) {
			View child = dragList.getChildAt(0);
			if (child != null) {
				dragZoneLayoutScroll = (child.getTop() >= 0);
			}
		}
		return dragZoneLayoutScroll;
	}

	@Override
	public void onPopupWindowItemClick2(int position) {
		Logger.e(TAG, "onPopupWindowItemClick()");
		Logger.e(TAG, "position = " + position);
		// Position 0 enters drag mode: dragging is enabled on both the adapter and the list, and
		// the menu icon is swapped for the save button.
		if (position == 0) {
			adapter.setDragMode(true);
			dragList.setDragEnabled(true);
			saveText.setVisibility(View.VISIBLE);
			menuFilterImage.setVisibility(View.GONE);
		} else if (position == 1) {
			// Inserts the entry at index 0 and hands the list back to the adapter for redisplay.
			countries.add(0, "七洲旅游");
			adapter.setList(countries);
		} else if (position == 2) {
			JourneyBaseInfomationActivity.start(this);
		} else if (position == 3) {
			JourneyEssayActivity.start(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 保存排序行程表
		case R.id.save:
			// Undoes the drag-mode changes made by menu position 0.
			adapter.setDragMode(false);
			dragList.setDragEnabled(false);
			saveText.setVisibility(View.GONE);
			menuFilterImage.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
