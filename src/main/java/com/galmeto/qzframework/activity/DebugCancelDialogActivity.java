/*
 * Dialog asking whether to leave debug mode. It shows the exit_debug_desc string and wires the yes
 * and no labels to DebugCancelYesClickListener and DebugCancelNoClickListener, each built with
 * this activity.
 */
package com.galmeto.qzframework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.lordavex.android.R;

/**
 * 退出调试模式Dialog
 * 
 * 
 */
public class DebugCancelDialogActivity extends Activity {

	/**
	 * Static and public, so one value is shared by every instance of this dialog.
	 */
	public static Handler handler;
	private TextView messageView;
	private TextView yesView;
	private TextView noView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);
		messageView = (TextView) findViewById(R.id.dialog_message);
		String  str_message = getBaseContext().getResources().getString(R.string.exit_debug_desc);
		messageView.setText(str_message);
		yesView = (TextView) findViewById(R.id.yes);
		noView = (TextView) findViewById(R.id.no);
		yesView.setOnClickListener(new DebugCancelYesClickListener(this));
		noView.setOnClickListener(new DebugCancelNoClickListener(this));
	}
}
