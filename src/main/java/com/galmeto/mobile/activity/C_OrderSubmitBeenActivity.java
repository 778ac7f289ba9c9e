/*
 * Shows the screen reached after an order is placed, reading the order id handed over as a string
 * and offering two ways out: the main screen or that order's detail. The id must be a decimal
 * integer string, because Integer.valueOf throws on null or other text. It is passed on to
 * E_OrderDetailActivity as an int extra.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class C_OrderSubmitBeenActivity extends BaseActivity implements BusinessResponse
{
	/**
	 * Parsed once in onCreate, so the detail screen receives an int, not the string this screen
	 * was given.
	 */
	private int order_id ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_order_submit_been);
		
		FrameLayout jump_index =(FrameLayout) findViewById(R.id.jump_index);
		order_id=Integer.valueOf(getIntent().getStringExtra("order_id"));
		
		jump_index.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Opens the main screen without finishing, so this screen stays on the back stack.
				startActivity(new Intent(C_OrderSubmitBeenActivity.this, LordavexMainActivity.class));
			}
		});
		
		FrameLayout jump_order_detial =(FrameLayout) findViewById(R.id.jump_order_detial);
		jump_order_detial.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(C_OrderSubmitBeenActivity.this,
						E_OrderDetailActivity.class);
				intent.putExtra("order_id", order_id);
				startActivity(intent);
				// Finishes so that Back from the detail screen skips this confirmation.
				finish();
			}
		});
		
		init();
	}
	
	private void init()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("订单已提交");

	}

	

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status){
		
		
	}
}
