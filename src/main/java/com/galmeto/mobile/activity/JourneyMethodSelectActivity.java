/*
 * Offers ways to start a new journey: smartModels and myself each open JourneyCalendarActivity
 * with the matching JourneyTypes value, and the back icon closes the screen.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmeto.mobile.config.JourneyTypes;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

public class JourneyMethodSelectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The requestCode is passed through unchanged. The caller shown here uses -1, which returns no
	 * result.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, JourneyMethodSelectActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_method_select_activity);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.backIconImageView).setOnClickListener(this);
		((TextView) findViewById(R.id.titleTextView)).setText("新的行程");
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		findViewById(R.id.rightImageView).setVisibility(View.INVISIBLE);
		findViewById(R.id.SearchLayout).setVisibility(View.GONE);
		findViewById(R.id.smartModels).setOnClickListener(this);
		findViewById(R.id.myself).setOnClickListener(this);
		findViewById(R.id.baseOnOrder).setOnClickListener(this);
		// The root layout is shown at once, since nothing on this screen waits on a load.
		findViewById(R.id.root_layout).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// There is no default branch, so a click from a view without a case here does nothing.
		switch (v.getId()) {
		case R.id.backIconImageView: {
			finish();
			break;
		}
		case R.id.smartModels:
			JourneyCalendarActivity.start(this, JourneyTypes.SMART_MODELS);
			break;
		case R.id.myself:
			JourneyCalendarActivity.start(this, JourneyTypes.MYSELF);
			break;
		}
	}
}
