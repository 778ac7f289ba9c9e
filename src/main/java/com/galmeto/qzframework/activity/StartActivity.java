/*
 * Splash screen. It sets sendStatus to false in the userInfo preferences and loads the image whose
 * address is stored under android_startPage_url in configInfo into startImageView with
 * LordavexApp.imageOptions. A 2-second fade from 30% to full opacity runs on the view with
 * StartAnimationListener, built with this activity, attached. goToMainActivity opens
 * LordavexMainActivity and finishes the splash so Back does not return to it.
 */
package com.galmeto.qzframework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.LordavexMainActivity;
import com.lordavex.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 启动动画Activity
 * 
 */
public class StartActivity extends Activity {

	private SharedPreferences userInfoPrefs;
	private SharedPreferences.Editor userInfoEditor;
	private SharedPreferences configPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.splash, null);

		userInfoPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userInfoEditor = userInfoPrefs.edit();
		userInfoEditor.putBoolean("sendStatus", false);
		// commit writes the flag synchronously before the screen is built.
		userInfoEditor.commit();
		configPrefs = getSharedPreferences("configInfo", Context.MODE_PRIVATE);
		// With no stored address the empty string is passed to the image loader.
		ImageLoader.getInstance().displayImage(
				configPrefs.getString("android_startPage_url", ""),
				(ImageView) view.findViewById(R.id.startImageView), LordavexApp.imageOptions);

		setContentView(view);

		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);
		view.setAnimation(aa);
		aa.setAnimationListener(new StartAnimationListener(this));
	}

	/**
	 * Package-private so other classes in this package, such as the animation listener, can call
	 * it.
	 */
	final void goToMainActivity() {
		Intent intent = new Intent(this, LordavexMainActivity.class);
		startActivity(intent);

		finish();
	}
}
