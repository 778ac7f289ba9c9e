/*
 * Shows the about screen: four pictures sized through DynamicSizeUtils against the screen width,
 * and an action bar whose home button closes it. onCreate sets the layout before looking up any
 * view, and two static starters open it from another screen.
 */
package com.lordavex.android.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.DynamicSizeUtils;
import com.lordavex.android.R;

public class AboutUsActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pictures are looked up in this layout, so it must be set before initView runs.
		setContentView(R.layout.about_details_activity);
		
		initActionBar();
		initView();
	}
	
	private void initView() {
		ImageView image_1 = (ImageView) findViewById(R.id.image_1);
		DynamicSizeUtils.adaptiveImageByScreenWidth(this, image_1, 150, 1200);
		ImageView image_2 = (ImageView) findViewById(R.id.image_2);
		DynamicSizeUtils.adaptiveImageByScreenWidth(this, image_2, 832, 820);
		ImageView image_3 = (ImageView) findViewById(R.id.image_3);
		DynamicSizeUtils.adaptiveImageByScreenWidth(this, image_3, 1482, 820);
		ImageView image_4 = (ImageView) findViewById(R.id.image_4);
		DynamicSizeUtils.adaptiveImageByScreenWidth(this, image_4, 1000, 820);
	}

	/**
	 * The caller gets no result; the request code only lets it tell this screen apart.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, AboutUsActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * context must be an Activity, since it is cast to one to start this screen.
	 */
	public static void activityStart(Context context) {
		Intent intent = new Intent(context, AboutUsActivity.class);
		((Activity) context).startActivity(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// Home, shown as up by initActionBar, closes the screen; any other item goes to
		// BaseActivity's handling.
		case android.R.id.home:
			finish();
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	private void initActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("关于云帆");
	}
	
}
