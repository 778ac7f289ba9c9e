/*
 * Shows a countdown page before sending the user to an outside link taken from the intent. While
 * the page is started, a single-thread scheduler decrements time_i once a second and posts an
 * empty message to a main-thread Handler, which shows the remaining count. When the count drops
 * below zero, the handler opens out_link with ACTION_VIEW, or shows a toast if there is no link,
 * and finishes. The home, activity-area and back buttons leave early.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 跳转到外网过度页面
 */
public class OuterNetJumpInterfaceActivity extends BaseActivity {
	private TextView title;
	private TextView time;
	private TextView back;
	private TextView activity_area;
	private TextView home;

	/** 混合网络跳转连接 */
	private String out_link;

	/** 标题 */
	private String titleString;

	/**
	 * context must be an Activity, because it is cast for startActivityForResult with request code
	 * 7; a plain Context would throw ClassCastException.
	 */
	public static void activityStart(Context context, String out_link,
			String titleString) {
		Intent intent = new Intent(context, OuterNetJumpInterfaceActivity.class);
		intent.putExtra("out_link", out_link);
		intent.putExtra("titleString", titleString);
		((Activity) context).startActivityForResult(intent, 7);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outer_net_jump_interface);
		init();
		out_link = getIntent().getStringExtra("out_link");
		titleString = getIntent().getStringExtra("titleString");
		title.setText(titleString);
	}

	private ScheduledExecutorService scheduledExecutorService;

	@Override
	public void onStart() {
		super.onStart();
		// A new executor is made on every start, because onStop shuts the previous one down and a
		// shut-down executor accepts no new tasks.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 每1秒倒计时一次
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 1,
				TimeUnit.SECONDS);
	}

	@Override
	public void onStop() {
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	/**
	 * Starts at 3, so the display shows 2, 1 and 0 on the first three ticks and the jump happens
	 * on the fourth tick, about four seconds after onStart.
	 */
	private int time_i = 3;

	private class ScrollTask implements Runnable {
		public void run() {
			// The decrement runs on the executor thread; the Handler reads time_i later on the
			// main thread, when the posted message is processed.
			synchronized (OuterNetJumpInterfaceActivity.class) {
				time_i--;
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (time_i >= 0) {
				time.setText(time_i + "");
			} else {
				// With no link, the toast is shown once and the countdown stops before finish.
				if (out_link != null) {

					Uri uri = Uri.parse(out_link);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					// Resets the count and stops the scheduler, so no later tick repeats the jump
					// after finishing.
					time_i = 3;
					scheduledExecutorService.shutdown();
					finish();
				} else {
					Toast.makeText(OuterNetJumpInterfaceActivity.this,
							"小七出不去，请稍后再试...", Toast.LENGTH_LONG).show();
					scheduledExecutorService.shutdown();
					finish();
				}
			}
		}
	};

	private void init() {
		title = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		back = (TextView) findViewById(R.id.back);
		activity_area = (TextView) findViewById(R.id.activity_area);
		home = (TextView) findViewById(R.id.home);

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OuterNetJumpInterfaceActivity.this,
						MainActivity.class);
				// Both buttons open MainActivity with the WEB_INDEX action and differ only in the
				// web_activity extra: WEB_INDEX here and "tab_four" below.
				intent.setAction(UrlConst.WEB_INDEX);
				intent.putExtra("web_activity", UrlConst.WEB_INDEX);
				startActivity(intent);
				finish();
			}
		});

		activity_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OuterNetJumpInterfaceActivity.this,
						MainActivity.class);
				intent.setAction(UrlConst.WEB_INDEX);
				intent.putExtra("web_activity", "tab_four");
				startActivity(intent);
				finish();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
