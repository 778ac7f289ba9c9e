/*
 * Shows one recorded network message. The intent's position extra indexes
 * DebugDataStore.messageList, and that entry's time, message, request, response and netSize fill
 * five TextViews.
 */
package com.galmeto.qzframework.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galmeto.qzframework.data.DebugDataStore;
import com.lordavex.android.R;

/**
 * 请求/返回 详情页
 * 
 */
public class DebugDetailActivity extends BaseActivity {

	private TextView timeView;
	private TextView messageView;
	private TextView requestView;
	private TextView responseView;
	private TextView netSizeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_message_detail);
		// An intent without position shows the first entry, and messageList must hold at least
		// position + 1 entries.
		int position = getIntent().getIntExtra("position", 0);
		timeView = (TextView)findViewById(R.id.debug_detail_time);
		messageView = (TextView)findViewById(R.id.debug_detail_message);
		requestView = (TextView)findViewById(R.id.debug_detail_request);
		responseView = (TextView)findViewById(R.id.debug_detail_response);
		netSizeView = (TextView)findViewById(R.id.debug_detail_netSize);
		
		timeView.setText(DebugDataStore.messageList.get(position).time);
		messageView.setText(DebugDataStore.messageList.get(position).message);
		requestView.setText(DebugDataStore.messageList.get(position).request);
		responseView.setText(DebugDataStore.messageList.get(position).response);
		netSizeView.setText(DebugDataStore.messageList.get(position).netSize);
	}

}
