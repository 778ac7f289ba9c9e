/*
 * Shows a short countdown page and then opens an external link through the system's ACTION_VIEW
 * handling. onCreate reads the link and title from the Intent extras, and onStart starts a
 * single-thread scheduler whose ScrollTask lowers time_i once a second and posts a message to
 * handler. On the main thread, handler shows the count while it is 0 or more, then opens the link
 * (or shows a toast when none was given) and finishes. onStop shuts the scheduler down, and the
 * home, activity-area and back buttons let the user leave before the countdown ends.
 */
package com.galmeto.mobile.activity;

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

import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.lordavex.android.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class OuterNetJumpInterfaceActivity extends BaseActivity{
	private TextView title,back,activity_area,time,home;
	private String out_link,titleString;
	/**
	 * Seconds left; ticks take it 3 → 2 → 1 → 0 on screen, and the fourth tick (about four seconds
	 * after onStart) makes it -1, which triggers the jump.
	 */
	private int time_i = 3;
	private ScheduledExecutorService scheduledExecutorService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outer_net_jump_interface_activity);
		init();
		out_link = getIntent().getStringExtra("out_link");
		titleString = getIntent().getStringExtra("titleString");
		title.setText(titleString);
	}
	@Override
    public void onStart() {
        super.onStart();
		// A new executor is made on every onStart because onStop shuts the previous one down;
		// time_i is not reset here, so a restarted countdown continues from where it stopped.
		scheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// First tick after one second, then one tick per second.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(),1,1,TimeUnit.SECONDS);
	}
	@Override   
    public void onStop() {
        scheduledExecutorService.shutdown();
        super.onStop();
    }
	/**
	 * Launched for result with request code 7; the cast means the context must be an Activity.
	 */
	public static void activityStart(Context context,String out_link,String title) {
		Intent intent = new Intent(context, OuterNetJumpInterfaceActivity.class);
		intent.putExtra("out_link", out_link);
		intent.putExtra("titleString", title);
		((Activity) context).startActivityForResult(intent, 7);
	}
	private void init(){
		title = (TextView)findViewById(R.id.title);
		time = (TextView)findViewById(R.id.time);
		back = (TextView)findViewById(R.id.back);
		activity_area = (TextView)findViewById(R.id.activity_area);
		home = (TextView)findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the main activity with WEB_INDEX as both action and extra, then finishes
				// so this page does not stay on the back stack.
				Intent intent = new Intent(OuterNetJumpInterfaceActivity.this, LordavexMainActivity.class);
				intent.setAction(ProtocolConst.WEB_INDEX);
				intent.putExtra("web_activity", ProtocolConst.WEB_INDEX);
				startActivity(intent);
				finish();
			}
		});
		activity_area.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OuterNetJumpInterfaceActivity.this, LordavexMainActivity.class);
				intent.setAction(ProtocolConst.WEB_INDEX);
				// Same as home, but the web_activity extra asks for "tab_four".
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
	/**
	 * Built with the default constructor while the activity is created on the main thread, so
	 * messages are handled on the UI thread, where setText and startActivity can run.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// show the countdown, then open the external link once it runs out
			if(time_i>=0){
				time.setText(time_i + "");
			}
			else{
				// With no link, the toast is shown once and the countdown stops before finish.
				if(out_link != null){
					Uri uri = Uri.parse(out_link);
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(intent);
					// Resets the countdown to 3 before the scheduler stops and the page closes.
					time_i = 3;
					scheduledExecutorService.shutdown();
					finish();
				}
				else{
					Toast.makeText(OuterNetJumpInterfaceActivity.this, "小七出不去，请稍后再试...", Toast.LENGTH_LONG).show();
					scheduledExecutorService.shutdown();
					finish();
				}
			}
		};
	};
	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			// The time TextView serves only as a lock object here; ScrollTask is the only code
			// that locks it.
			synchronized (time) {
				time_i--;
				// The message carries no data; handleMessage reads time_i itself.
				handler.obtainMessage().sendToTarget();
			}
		}

	}
}
