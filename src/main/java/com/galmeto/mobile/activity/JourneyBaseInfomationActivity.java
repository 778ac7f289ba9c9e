/*
 * A form for a journey's title, date and day count, opened through start. onCreate binds the three
 * edit fields and the save button, then sets the listeners: the activity handles the save click
 * itself, and the back icon gets its own listener.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galmeto.mobile.tool.ToastUtil;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

/**
 * 旅游信息类
 *
 */
public class JourneyBaseInfomationActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * 启动界面入口
	 * @param context 上层布局文件
	 */
	public static void start(Context context) 
	{
		Intent intent = new Intent(context, JourneyBaseInfomationActivity.class);
		((Activity) context).startActivityForResult(intent, android.app.Activity.RESULT_OK);
	}
	
	
	private EditText titleEdit; //标题
	private EditText dateEdit; //时间
	private EditText daysEdit; //天数
	private ImageView saveButton; //保存按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_base_infomation_activity);
		
		// Must run before setListeners, which attaches this activity to saveButton.
		findViews();
		
		//setListeners.
		setListeners();
	}

	/**
	 * 设置监听事件
	 */
	private void setListeners() 
	{
		//Save listener.
		saveButton.setOnClickListener(this);
		
		//Back.
		findViewById(R.id.back_icon)
			.setOnClickListener(new JourneyBackListener(this));
	}

	/**
	 * 查找控件实例
	 */
	private void findViews() {
		titleEdit = (EditText) findViewById(R.id.journeyTitle);
		dateEdit = (EditText) findViewById(R.id.journeyDate);
		daysEdit = (EditText) findViewById(R.id.journeyDays);
		saveButton = (ImageView) findViewById(R.id.save);
	}

	@Override
	public void onClick(View v) 
	{
		// Only saveButton is given this listener, and tapping it shows a success toast.
		switch (v.getId()) 
		{
			case R.id.save:
				ToastUtil.show("保存成功");
				break;
	
			default:
				break;
		}
	}
}
