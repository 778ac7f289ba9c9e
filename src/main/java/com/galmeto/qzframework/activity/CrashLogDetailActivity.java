/*
 * Detail screen showing one crash log's time and content from the intent extras crash_time and
 * crash_content. A missing extra leaves that TextView as the layout set it.
 */
package com.galmeto.qzframework.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lordavex.android.R;

/**
 * 闪退/闪退日志详情页
 * 
 */
public class CrashLogDetailActivity extends BaseActivity {

	TextView crashTimeView;
	TextView crashDetailView; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crash_log_detail_activity);
		crashTimeView = (TextView)findViewById(R.id.crash_time);
		crashDetailView = (TextView)findViewById(R.id.crash_detail);
		
		String crashTime = getIntent().getStringExtra("crash_time");
		if(crashTime != null){
			crashTimeView.setText(crashTime);
		}
		
		String crashContent = getIntent().getStringExtra("crash_content");
		if(crashContent != null){
			crashDetailView.setText(crashContent);
		}
	}
}
