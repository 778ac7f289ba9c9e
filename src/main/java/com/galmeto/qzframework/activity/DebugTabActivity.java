/*
 * Container for the debug tools: a TabHost whose five tabs each host a whole activity, in order
 * the message list, lifecycle list, crash logs, float view settings and server URL settings. Tab
 * selection changes on the RadioGroup tab_group are reported to DebugTabCheckedChangeListener,
 * built with this activity. The action bar shows the debughome_log title and an up arrow that
 * closes this screen.
 */
package com.galmeto.qzframework.activity;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.lordavex.android.R;

/**
 * 创建DebugTabActivity
 * 
 */
public class DebugTabActivity extends TabActivity {
	TabHost tabHost;
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_home_tab);

		// Tabs are tagged spec_tab1 to spec_tab5, and the addTab order gives them indexes 0 to 4.
		tabHost = getTabHost();
		TabSpec specOne = tabHost.newTabSpec("spec_tab1")
				.setIndicator("spec_tab1")
				.setContent(new Intent(this, DebugMessageListActivity.class));
		tabHost.addTab(specOne);

		TabSpec specTwo = tabHost.newTabSpec("spec_tab2")
				.setIndicator("spec_tab2")
				.setContent(new Intent(this, ActivityLifeCycleActivity.class));
		tabHost.addTab(specTwo);

		TabSpec specThree = tabHost.newTabSpec("spec_tab3")
				.setIndicator("spec_tab3")
				.setContent(new Intent(this, CrashLogActivity.class));
		tabHost.addTab(specThree);

		TabSpec specFour = tabHost.newTabSpec("spec_tab4")
				.setIndicator("spec_tab4")
				.setContent(new Intent(this, FloatViewSettingActivity.class));
		tabHost.addTab(specFour);

		// 增加url切换
		TabSpec specFive = tabHost.newTabSpec("spec_tab5")
				.setIndicator("spec_tab5")
				.setContent(new Intent(this, ServerUrlSettingActivity.class));
		tabHost.addTab(specFive);

		RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.tab_group);
		radioGroup.setOnCheckedChangeListener(new DebugTabCheckedChangeListener(this));
		
		initActionBar();
	}
	
	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		// Home is enabled so the up arrow arrives in onOptionsItemSelected as android.R.id.home.
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);	
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle(getString(R.string.debughome_log));
	}
	
	 @Override  
     public boolean onOptionsItemSelected(MenuItem item) {  
             switch (item.getItemId()) {  
             // The up arrow finishes this screen; other items get the default handling.
             case android.R.id.home:  
            	 finish();
                 return true;  
             default:  
                 return super.onOptionsItemSelected(item);  
             }  
     }  

}
