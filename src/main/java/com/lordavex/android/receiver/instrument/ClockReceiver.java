/*
 * Relays the broadcast's notepadId extra into a new ClockRemindActivity launch, so the reminder
 * screen opens for that note; a missing extra is passed on as null.
 */
package com.lordavex.android.receiver.instrument;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordavex.android.activity.instrument.ClockRemindActivity;

public class ClockReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String notepadId = intent.getStringExtra("notepadId");
		
		Intent i = new Intent(context, ClockRemindActivity.class);
		i.putExtra("notepadId", notepadId);
		// 从广播中启动 Activity 需要新任务标志
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
