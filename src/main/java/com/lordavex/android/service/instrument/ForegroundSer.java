/*
 * Keeps its process at foreground priority by showing a persistent notification when created;
 * tapping it opens StartActivity.
 */
package com.lordavex.android.service.instrument;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.lordavex.android.R;
import com.lordavex.android.activity.StartActivity;

/**
 * 维持service所在的进程优先级
 */
public class ForegroundSer extends Service {

	private Notification notification;

	final public String TAG = "com.lordavex.android.service.instrument.ForegroundSer";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.app_icon)
				.setContentTitle("小七提醒您").setContentText("关闭，闹铃可能无法正常提醒!");

		Intent resuliIntent = new Intent(this, StartActivity.class);

		// FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent, so taps use this fresh
		// intent.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resuliIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);

		notification = mBuilder.build();

		startForeground(1, notification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing false leaves the notification on screen after leaving the foreground state.
		stopForeground(false);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate and reposts the notification.
		return START_STICKY;
	}
}
