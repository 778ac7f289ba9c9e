/*
 * Lists journeys in an XListView backed by JourneyListAdapter, with pull-to-refresh switched on
 * and load-more off. onCreate looks up the views first. initListeners then wires the clicks and
 * the list's refresh listener, and builds the adapter. The add icon opens
 * JourneyMethodSelectActivity and the back icon closes the screen.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.external.xlistview.XListView;
import com.galmeto.mobile.adapter.JourneyListAdapter;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyMyActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener,ResponseCallback {

	private ImageView addButton;
	private ImageView backButton;

	private JourneyListAdapter adapter;
	
	private XListView listView;

	public static void start(Context context) {
		Intent intent = new Intent(context, JourneyMyActivity.class);
		((Activity) context).startActivityForResult(intent, -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_my_activity);

		initViews();
		// Needs the views assigned by initViews, so the order matters.
		initListeners();
	}

	private void initListeners() {
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime();
		// Makes this activity the receiver of the list's onRefresh and onLoadMore callbacks.
		listView.setXListViewListener(this, 0);
		
		refreshAdapter();
	}

	/**
	 * The first call creates the adapter; later calls reload it through refresh(). In both cases
	 * it is set on the list again.
	 */
	public void refreshAdapter() {
		if (adapter == null) {
			adapter = new JourneyListAdapter(this);
		} else {
			adapter.refresh();
		}
		listView.setAdapter(adapter);
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.myJourneyList);
		addButton = (ImageView) findViewById(R.id.add);
		backButton = (ImageView) findViewById(R.id.back_icon);
	}

	@Override
	public void onRefresh(int id) {
		
	}

	@Override
	public void onLoadMore(int id) {
		
	}
	
	
	@Override
	public void onMessageResponse(String callUrl, JSONObject response, AjaxStatus status)
			throws JSONException {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			break;
		case R.id.add:
			// -1 starts the method screen without expecting a result.
			JourneyMethodSelectActivity.start(this, -1);
			break;
		default:
			break;
		}
	}

}
