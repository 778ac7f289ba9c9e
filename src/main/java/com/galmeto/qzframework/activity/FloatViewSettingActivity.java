/*
 * Shows the floating-window settings screen: onCreate sets the layout and title, then hands each
 * of four buttons a listener class built with this activity. isMemoryServiceRunning reports
 * whether MemoryService appears among the running services; it is package-private and is not
 * called in this file.
 */
package com.galmeto.qzframework.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.qzframework.service.MemoryService;
import com.lordavex.android.R;

/**
 * 悬浮框设置
 * 
 * 
 */
public class FloatViewSettingActivity extends BaseActivity {

	/**
	 * These two network buttons are package-visible, unlike the private on/off buttons and title.
	 */
	Button thirdGenButton;
	Button secondGenButton;
	private Button floatViewOnButton;
	private Button floatViewOffButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, or they would find no views and return
		// null.
		setContentView(R.layout.floatview_setting);
		
		titleView = (TextView) findViewById(R.id.navigationbar_title);
		titleView.setText(getBaseContext().getResources().getString(R.string.debughome_floatingwindow));
		
		floatViewOnButton = (Button) findViewById(R.id.float_view_setting_on);
		floatViewOffButton = (Button) findViewById(R.id.float_view_setting_off);
		thirdGenButton = (Button) findViewById(R.id.third_genaration_network);
		secondGenButton = (Button) findViewById(R.id.second_genaration_network);
		
		// Each button gets its own listener holding this activity.
		thirdGenButton.setOnClickListener(new ThirdGenerationNetworkClickListener(this));
		secondGenButton.setOnClickListener(new SecondGenerationNetworkClickListener(this));
		floatViewOnButton.setOnClickListener(new FloatViewOnClickListener(this));
		floatViewOffButton.setOnClickListener(new FloatViewOffClickListener(this));
	}
	
	/**
	 * 判断memory service是否运行。
	 * 
	 */
	final boolean isMemoryServiceRunning() {
		// Scans all running services with no limit. This matches only if MemoryService.serviceName
		// holds the fully qualified class name.
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (MemoryService.serviceName.equals(service.service
					.getClassName())) {
				// Stops at the first matching service.
				return true;
			}
		}
		// Also reached when no services are running and the list is empty.
		return false;
	}
}
