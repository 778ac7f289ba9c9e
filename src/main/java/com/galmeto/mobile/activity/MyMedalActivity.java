/*
 * Shows the user's medals in rows of two on a scrolling screen. onCreate reads the screen width
 * once, sets up the action bar and layout, then initData asks MyMedalListModel for medal info with
 * this activity registered as the response listener. When the reply arrives, OnMessageResponse
 * reads the model's medalList and appends one inflated row per pair of medals to my_medal_layout.
 * Each slot's image is picked from medalImage by the medal's model_id, and a not-finished overlay
 * is shown when its status is 0.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.MyMedalAdapter;
import com.galmeto.mobile.model.MEDAL;
import com.galmeto.mobile.modelfetch.MyMedalListModel;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMedalActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener, XListView.IXListViewListener  {

	private String tag = "MyMedalActivity";
	private LinearLayout my_medal_layout;
	private MyMedalListModel myMedalListModel;
	private XListView my_medal_list;
	private MyMedalAdapter myMedalAdapter;
	/**
	 * Screen width in pixels, read once in onCreate; half of it becomes the height of every medal
	 * cell.
	 */
	private int defaultDisplay;
	private RelativeLayout.LayoutParams params;
	/**
	 * Nineteen drawables. Both lookups below index this array by model_id - 1, so model_id
	 * must parse to 1..19.
	 */
	private int[] medalImage = {
			R.drawable.medal_1,R.drawable.medal_2,
			R.drawable.medal_3,R.drawable.medal_4,
			R.drawable.medal_5,R.drawable.medal_6,
			R.drawable.medal_7,R.drawable.medal_8,
			R.drawable.medal_9,R.drawable.medal_10,
			R.drawable.medal_11,R.drawable.medal_12,
			R.drawable.medal_13,R.drawable.medal_14,
			R.drawable.medal_15,R.drawable.medal_16,
			R.drawable.medal_17,R.drawable.medal_18,
			R.drawable.medal_19
			};
	/**
	 * The context is cast to Activity, so callers must pass an Activity or the cast throws
	 * ClassCastException.
	 */
	public static void activityStart(Context context){
		Intent intent=new Intent(context, MyMedalActivity.class);
		((Activity) context).startActivity(intent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
	    // Width of the default display at creation time; it is not re-read later, so cell heights
	    // come from this one value.
	    defaultDisplay = windowManager.getDefaultDisplay().getWidth();
	    params = new RelativeLayout.LayoutParams(defaultDisplay / 2, defaultDisplay / 2);
	    
		
		initActionBar();
		setContentView(R.layout.my_medal_activity);
		// initView runs before initData so my_medal_layout is already bound when the medal reply
		// appends rows to it.
		initView();
		initData();
	}
	private void initData(){
		myMedalListModel = new MyMedalListModel(this);
		// The listener is registered before the request is sent so the reply reaches
		// OnMessageResponse.
		myMedalListModel.addResponseListener(this);
		myMedalListModel.getMedalInfo();
	}

	private void initView(){
		my_medal_layout = (LinearLayout)findViewById(R.id.my_medal_layout);
	}
	
	@Override
	public void onClick(View arg0) {
	}
	
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("我的勋章");
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Replies for other URLs are ignored; only the medal-info endpoint builds rows.
		if(url.endsWith(ProtocolConst.MY_MEDAL_INFO)){
			// each cell shows two medals side by side
			for(int i = 0 ; i < (myMedalListModel.medalList.size() + 1)/2;i++){
					View convertView = LayoutInflater.from(this).inflate(R.layout.my_medal_list_cell, null);
					ImageView image_1,image_2;
					RelativeLayout relativeLayout1,relativeLayout2;
					ImageView medal_bg_not_finish_1,medal_bg_not_finish_2;
					TextView title_1,title_2,sub_title_1,sub_title_2;
					image_1 = (ImageView)convertView.findViewById(R.id.image_1);
					image_2 = (ImageView)convertView.findViewById(R.id.image_2);
					relativeLayout1 = (RelativeLayout)convertView.findViewById(R.id.relativeLayout1);
					relativeLayout2 = (RelativeLayout)convertView.findViewById(R.id.relativeLayout2);
					
					medal_bg_not_finish_1 = (ImageView)convertView.findViewById(R.id.medal_bg_not_finish_1);
					medal_bg_not_finish_2 = (ImageView)convertView.findViewById(R.id.medal_bg_not_finish_2);
					title_1 = (TextView)convertView.findViewById(R.id.title_1);
					title_2 = (TextView)convertView.findViewById(R.id.title_2);
					sub_title_1 = (TextView)convertView.findViewById(R.id.sub_title_1);
					sub_title_2 = (TextView)convertView.findViewById(R.id.sub_title_2);
					
					// Both cells in the row get a height of half the screen width; on a
					// 1080-pixel-wide screen each is 540 pixels tall.
					ViewGroup.LayoutParams lp2 = relativeLayout2.getLayoutParams();
					lp2.height = defaultDisplay / 2;
					ViewGroup.LayoutParams lp1 = relativeLayout1.getLayoutParams();
					lp1.height = defaultDisplay / 2;
					
					// With an odd medal count the right slot of the last row is empty. INVISIBLE
					// keeps its space, so the left cell keeps its width.
					if(i * 2 + 1 < myMedalListModel.medalList.size()){
						LogUtil.e(tag, "position = " + i);
						// The right slot of row i holds medal 2i + 1, e.g. row 1 shows medal 3 on
						// the right.
						MEDAL medal2 = myMedalListModel.medalList.get(i * 2 + 1);
						LogUtil.e(tag, "Integer.valueOf(medal2.model_id) = " +Integer.valueOf(medal2.model_id));
						image_2.setImageResource(medalImage[Integer.valueOf(medal2.model_id) - 1]);
						// Status 0 shows the not-finished overlay; any other status hides it, with
						// INVISIBLE keeping its space.
						if(medal2.status == 0)
							medal_bg_not_finish_2.setVisibility(View.VISIBLE);
						else
							medal_bg_not_finish_2.setVisibility(View.INVISIBLE);
						title_2.setText(medal2.name);
						sub_title_2.setText(medal2.describe);
						// The image shown follows model_id, not list position.
						image_2.setImageResource(medalImage[Integer.valueOf(medal2.model_id) - 1]);
					}
					else{
						LogUtil.e(tag, "position = " + i + "------------------------");
						relativeLayout2.setVisibility(View.INVISIBLE);
					}
					
					// The left slot always has a medal: i stays below (size + 1) / 2, so 2i is
					// below size; with 5 medals, row 2 takes index 4.
					MEDAL medal = myMedalListModel.medalList.get(i * 2);
					image_1.setImageResource(medalImage[Integer.valueOf(medal.model_id) - 1]);

	
					if(medal.status == 0)
						medal_bg_not_finish_1.setVisibility(View.VISIBLE);
					else
						medal_bg_not_finish_1.setVisibility(View.INVISIBLE);
					title_1.setText(medal.name);
					sub_title_1.setText(medal.describe);
					// As on the right side, the image shown follows model_id.
					image_1.setImageResource(medalImage[Integer.valueOf(medal.model_id) - 1]);
					// Rows are added in list order, so medals appear top to bottom in the order of
					// medalList.
					my_medal_layout.addView(convertView);
			}
		}
	}
	/**
	 * The action-bar home/up button closes this screen; other items go to the base class.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onRefresh(int id) {
	}
	@Override
	public void onLoadMore(int id) {
	}
}
