/*
 * Shows a ListView filled by an EssayAdapter built from the context alone, with a back icon that
 * closes the screen.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galmeto.mobile.adapter.EssayAdapter;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

public class JourneyEssayActivity extends BaseActivity {
	private EssayAdapter adapter;
	private ListView list;
	public static void start(Context context) {
		// A negative request code means no result comes back. context must be an Activity, because
		// of the cast.
		Intent start = new Intent(context, JourneyEssayActivity.class);
		((Activity) context).startActivityForResult(start, -1);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_essay_activity);
		// initViews assigns list, which initAdapter needs.
		initViews();
		initAdapter();
	}
	
	
	private void initAdapter() {
		adapter = new EssayAdapter(this);
		list.setAdapter(adapter);
	}


	private void initViews() {
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ListView) findViewById(R.id.list);
		
	}
}
