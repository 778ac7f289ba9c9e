/*
 * Shows one message that arrives as JSON in the "information" intent extra. start turns a
 * JSONObject into that string extra; onCreate finds the views, parses the extra into an
 * InformationModel, fills the title, time and content, and then attaches the back and see-detail
 * listeners. An empty extra or a parse failure ends the screen.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.mobile.model.InformationModel;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情界面
 *
 */
public class InformationDetailActivity extends BaseActivity 
{
	/**
	 * 启动消息界面
	 * @param context 上层界面实例
	 * @param info 消息对象
	 */
	public static void start(Context context, JSONObject info) 
	{
		Intent intent = new Intent(context, InformationDetailActivity.class);
		// Sent as a string and parsed back in loadInformation; context must be an Activity because
		// of the cast below.
		intent.putExtra("information", info.toString());
		((Activity) context).startActivity(intent);
	}
	
	InformationModel information; //消息模型
	
	private ImageView backButton; //后退按钮
	private TextView seeDetailView; //查看详情按钮
	
	private TextView titleView; //消息标题
	private TextView timeView; //消息时间
	private TextView titleContextView; //消息内容

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_detail_activity);
		
		// findViews has to run first because loadInformation fills the views through
		// showInformation.
		findViews();
		loadInformation();
		// Still runs when loadInformation has called finish, since finish does not stop onCreate.
		setListeners();
	}

	/**
	 * 设置监听事件
	 */
	private void setListeners() 
	{
		backButton.setOnClickListener(new DetailBackListener(this)); //Back
		seeDetailView.setOnClickListener(new SeeDetailListener(this)); //查看详情
	}

	/**
	 * 接收跳转数据
	 */
	private void loadInformation() 
	{
		String infoJOStr = getIntent().getStringExtra("information");
		if (infoJOStr.isEmpty())
		{
			finish();
		}
		else
		{
			try 
			{
				JSONObject jo = new JSONObject(infoJOStr);
				information = InformationModel.fromJson(jo);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		// A JSON parse failure leaves information null, so it ends here like an empty extra.
		if (information == null) //null callback.
		{
			finish();
			return;
		}
		showInformation();
	}

	/**
	 * 设置消息
	 */
	private void showInformation() 
	{
		titleView.setText(information.title);
		timeView.setText(information.time);
		titleContextView.setText(information.content);
		
		// Only a flag of exactly "1" shows the see-detail link; any other value hides it.
		if (information.detailFlag.equals("1"))
		{
			seeDetailView.setVisibility(View.VISIBLE);
		}
		else
		{
			seeDetailView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化全部控件实例
	 */
	private void findViews() {
		backButton = (ImageView) findViewById(R.id.back_icon);
		titleView = (TextView) findViewById(R.id.title);
		timeView = (TextView) findViewById(R.id.time);
		titleContextView = (TextView) findViewById(R.id.title_context);
		seeDetailView = (TextView) findViewById(R.id.seeDetailTextView);
	}
}
