/*
 * Shows loaded destinations in two lists, one fed by TitleListAdapter and one by
 * DescriptionListAdapter, both over the same destinationList. onCreate binds the views, then
 * creates a DestinationLoader, registers this activity as its listener and starts the load. The
 * loader's reply arrives in onMessageResponse, which fills or refreshes both adapters and only
 * then makes the root layout visible.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.mobile.adapter.DescriptionListAdapter;
import com.galmeto.mobile.adapter.TitleListAdapter;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.model.DestinationLoader;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import org.json.JSONObject;

public class JourneyDestinationActivity extends BaseActivity implements View.OnClickListener,ResponseCallback {
	private ListView titleList;
	private ListView descriptionList;
	TitleListAdapter titleAdapter;
	DescriptionListAdapter descriptionAdapter;
	private DestinationLoader destinationLoader;
	private LinearLayout rootLayout;
	/**
	 * Index passed to the adapters with each reply. It is reset to 0 once a reply is handled, and
	 * nothing else here changes it.
	 */
	int selectedPosition = 0;

	/**
	 * A negative requestCode starts the screen without any result coming back to the caller.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, JourneyDestinationActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_destination_activity);
		initViews();
		bindListeners();
		destinationLoader = new DestinationLoader(this);
		// The listener is registered before the load starts, so onMessageResponse is attached by
		// the time the reply comes.
		destinationLoader.addResponseListener(this);
		destinationLoader.loadDestinations();
	}

	private void bindListeners() {
		titleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}

	private void initViews() {
		findViewById(R.id.backIconImageView).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) findViewById(R.id.titleTextView)).setText("第二步：选择目的地");

		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		findViewById(R.id.rightImageView).setVisibility(View.INVISIBLE);
		findViewById(R.id.SearchLayout).setVisibility(View.GONE);
		titleList = (ListView) findViewById(R.id.titleListView);
		descriptionList = (ListView) findViewById(R.id.descriptionListView);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
	}

	@Override
	public void onMessageResponse(String callUrl, JSONObject object, AjaxStatus status) {
		// Replies from other calls are ignored. The URL is matched by its ending.
		if (callUrl.endsWith(ApiConstants.JOURNEY_DESTINATION)) {
			if (destinationLoader.destinationList != null && destinationLoader.destinationList.size() > 0) {
				// The first reply creates and attaches each adapter. Later replies swap in the new
				// list and notify, reusing the adapter already attached.
				if (titleAdapter == null) {
					titleAdapter = new TitleListAdapter(this,destinationLoader.destinationList, selectedPosition);
					titleList.setAdapter(titleAdapter);
				} else {
					titleAdapter.list = destinationLoader.destinationList;
					titleAdapter.selectedPosition = selectedPosition;
					titleAdapter.notifyDataSetChanged();
				}
				if (descriptionAdapter == null) {
					// The description adapter gets selectedPosition only here, at construction.
					// Later replies update its list only.
					descriptionAdapter = new DescriptionListAdapter(this,destinationLoader.destinationList, selectedPosition);
					descriptionList.setAdapter(descriptionAdapter);
				} else {
					descriptionAdapter.list = destinationLoader.destinationList;
					descriptionAdapter.notifyDataSetChanged();
				}
			}
			// This also runs when the list came back null or empty, so the layout is shown in that
			// case too, with any earlier rows left in place.
			selectedPosition = 0;
			rootLayout.setVisibility(View.VISIBLE);
		}
	}
}
