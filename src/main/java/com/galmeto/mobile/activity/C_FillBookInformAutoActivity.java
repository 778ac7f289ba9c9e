/*
 * Shows a slide-up panel of selectable hotels (tag 0) or flights (tag 1), read from the static
 * lists on C_FillBookInformDetailActivity, and returns the index the user taps. The caller picks
 * the kind with the "tag" extra. onCreate inflates one cell per entry and stores the loop index as
 * the tag of the cell's clickable area. A tap puts that index in "position", sets result code 0
 * for hotels or 1 for flights, and finishes. A touch that no cell handles closes the panel with no
 * result, and finish swaps the default exit transition for activity_appear_do_nothing. Any other
 * tag value leaves the panel empty apart from the title and animation.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.model.FLIGHT_INFO;
import com.galmeto.mobile.model.HOTEL_INFO;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 订单可选航班,可选酒店弹出框
 * 
 */
public class C_FillBookInformAutoActivity extends BaseActivity implements
		BusinessResponse {
	/**
	 * Container that receives one inflated cell per hotel or flight.
	 */
	private LinearLayout wrap_optional_inform;
	/**
	 * Root panel that the slide-in animation runs on.
	 */
	private View wrap_all;
	private LayoutInflater inflater;
	Animation localAnimation;
	private TextView title_text;
	/**
	 * Kind passed by the caller: 0 for hotels, 1 for flights, -1 when the extra is missing.
	 */
	private int tag;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.c_fill_book_inform_auto);
		Intent intentf = getIntent();
		tag = intentf.getIntExtra("tag", -1);
		wrap_all = findViewById(R.id.wrap_all);
		wrap_optional_inform = (LinearLayout) findViewById(R.id.wrap_optional_inform);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		title_text = (TextView)findViewById(R.id.title_text);
		if(tag==0)//酒店
		{
			// Reads the static list directly, so it must be filled before this activity starts;
			// each entry becomes one cell.
			ArrayList<HOTEL_INFO> hotel_info_list = C_FillBookInformDetailActivity.hotel_info_list;
			title_text.setText("可选酒店");
			for(int i=0;i<hotel_info_list.size();i++)
			{
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater
						.inflate(R.layout.c_optional_book_inform_cell, null);
				LinearLayout wrap_info = (LinearLayout)c_optional_book_inform_cell.findViewById(R.id.wrap_info);
				ImageView title_icon = (ImageView)c_optional_book_inform_cell.findViewById(R.id.title_icon);
				title_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_book));
				View line = (View) c_optional_book_inform_cell.findViewById(R.id.line);
				TextView textview1 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView1);
				textview1.setText("入住酒店：");
				TextView textview2 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView2);
				textview2.setText(hotel_info_list.get(i).hotel);
				TextView textview3 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView3);
				textview3.setText("酒店地址：");
				TextView textview4 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView4);
				textview4.setText(hotel_info_list.get(i).hotel_add);
				TextView textview5 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView5);
				textview5.setText("酒店电话：");
				TextView textview6 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView6);
				textview6.setText(hotel_info_list.get(i).hotel_tel);
				
				// The index is stored on the view because the shared click listener reads it back
				// from the clicked view's tag.
				wrap_info.setTag(i);
				
				wrap_info.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Turns the Integer tag back into the row index, for example a tag of 2
						// becomes position 2 in hotel_info_list.
						int position = Integer.parseInt(arg0.getTag().toString()); 
						
						Intent intent = new Intent();
						intent.putExtra("position",position);
						// Result code 0 tells the caller that the position refers to
						// hotel_info_list.
						setResult(0, intent);
						C_FillBookInformAutoActivity.this.finish();
						
						
					}
				});
				wrap_optional_inform.addView(c_optional_book_inform_cell);
			}
			
		}
		else if(tag==1)//航班
		{
			// Same layout as the hotel cells, but it shows the flight number and the formatted
			// start and arrival times.
			ArrayList<FLIGHT_INFO> flight_info_list = C_FillBookInformDetailActivity.flight_info_list;
			title_text.setText("可选航班");

			for(int i=0;i<flight_info_list.size();i++)
			{
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater
						.inflate(R.layout.c_optional_book_inform_cell, null);
				LinearLayout wrap_info = (LinearLayout)c_optional_book_inform_cell.findViewById(R.id.wrap_info);

				ImageView title_icon = (ImageView)c_optional_book_inform_cell.findViewById(R.id.title_icon);
				title_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_flight_gray));
				View line = (View) c_optional_book_inform_cell.findViewById(R.id.line);
				TextView textview1 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView1);
				textview1.setText("航班号：");
				TextView textview2 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView2);
				textview2.setText(flight_info_list.get(i).flight);
				TextView textview3 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView3);
				textview3.setText("起飞时间：");
				TextView textview4 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView4);
				textview4.setText(flight_info_list.get(i).formated_start_time);
				TextView textview5 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView5);
				textview5.setText("抵达时间：");
				TextView textview6 = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView6);
				textview6.setText(flight_info_list.get(i).formated_arrival_time);
				wrap_info.setTag(i);
				
				wrap_info.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						int position = Integer.parseInt(arg0.getTag().toString());
						
						Intent intent = new Intent();
						intent.putExtra("position",position);
						// Result code 1 tells the caller that the position refers to
						// flight_info_list.
						setResult(1, intent);
						C_FillBookInformAutoActivity.this.finish();
						
					}
				});
				
				wrap_optional_inform.addView(c_optional_book_inform_cell);

			}
		}
		// Attached here and started again in onResume, so the panel slides up from the bottom each
		// time the activity resumes.
		localAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_from_bottom);
		wrap_all.setAnimation(localAnimation);
	}

	/**
	 * Hides the action bar before setting its up-button and blank title.
	 */
	private void init() {
		ActionBar actionBar = getActionBar();
		actionBar.hide();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	/**
	 * Called only for touches that no view consumed, such as those outside a cell's clickable
	 * area; the first such touch closes the panel with no result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * This activity sends no requests, so replies are ignored.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			AjaxStatus status) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Replays the slide-in animation loaded in onCreate.
		wrap_all.startAnimation(localAnimation);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The transition override comes after super.finish() so that it replaces the default exit
	 * animation of this finish.
	 */
	@Override
	public void finish() {
		super.finish();
		// 设置finish()过渡动画效果
		this.overridePendingTransition(R.anim.activity_appear_do_nothing,
				R.anim.activity_appear_do_nothing);
	}
}
