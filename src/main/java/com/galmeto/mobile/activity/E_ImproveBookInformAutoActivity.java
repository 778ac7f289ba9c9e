/*
 * Picker screen that lists either the hotels (tag 0) or the flights (tag 1) found in the static
 * lists of E_ImproveBookInformDetailActivity, and returns the index of the row the user taps. A
 * tapped hotel finishes with result code 0 and a tapped flight with 1, each with a "position"
 * extra. A touch that no row consumes finishes with no result set.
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

public class E_ImproveBookInformAutoActivity extends BaseActivity implements
		BusinessResponse {

	private LayoutInflater inflater;
	private LinearLayout wrap_optional_inform;
	/**
	 * 0 selects hotels and 1 selects flights; -1 is used when the extra is missing, and that or
	 * any other value leaves the list empty.
	 */
	private int tag;
	private TextView title_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_fill_book_inform_auto);

		tag = getIntent().getIntExtra("tag", -1);

		wrap_optional_inform = (LinearLayout) findViewById(R.id.wrap_optional_inform);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		title_text = (TextView) findViewById(R.id.title_text);
		if (tag == 0) {
			//显示酒店列表
			ArrayList<HOTEL_INFO> hotel_info_list = E_ImproveBookInformDetailActivity.hotel_info_list;
			title_text.setText("可选酒店");
			// One cell layout is inflated per entry. With a null parent, the layout parameters
			// declared on the cell's root are not applied.
			for (int i = 0; i < hotel_info_list.size(); i++) {
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater
						.inflate(R.layout.c_optional_book_inform_cell, null);
				final LinearLayout wrap_info = (LinearLayout) c_optional_book_inform_cell
						.findViewById(R.id.wrap_info);
				TextView textView1 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView1);
				textView1.setText("入住酒店：");
				TextView textView2 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView2);
				textView2.setText(hotel_info_list.get(i).hotel);
				TextView textView3 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView3);
				textView3.setText("酒店地址：");
				TextView textView4 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView4);
				textView4.setText(hotel_info_list.get(i).hotel_add);
				TextView textView5 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView5);
				textView5.setText("酒店电话：");
				TextView textView6 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView6);
				textView6.setText(hotel_info_list.get(i).hotel_tel);
				// The loop index cannot be captured by the anonymous listener because it changes
				// on every pass, so the index is stored in the view tag and read back in onClick.
				wrap_info.setTag(i);
				wrap_info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = Integer.parseInt(v.getTag().toString());
						Intent intent = new Intent();
						intent.putExtra("position", position);
						// A result code of 0 has the same value as RESULT_CANCELED, so the caller
						// can tell a chosen hotel from a dismissal only by the "position" extra.
						setResult(0, intent);
						finish();
					}
				});
				wrap_optional_inform.addView(c_optional_book_inform_cell);
			}			
		} else if (tag == 1) {
			//显示航班列表
			ArrayList<FLIGHT_INFO> flight_info_list = E_ImproveBookInformDetailActivity.flight_info_list;
			title_text.setText("可选航班");
			for (int i = 0; i < flight_info_list.size(); i++) {
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater
						.inflate(R.layout.c_optional_book_inform_cell, null);
				final LinearLayout wrap_info = (LinearLayout) c_optional_book_inform_cell
						.findViewById(R.id.wrap_info);
				TextView textView1 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView1);
				textView1.setText("航班号：");
				TextView textView2 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView2);
				textView2.setText(flight_info_list.get(i).flight);
				TextView textView3 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView3);
				textView3.setText("起飞时间：");
				TextView textView4 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView4);
				// Shows the preformatted start and arrival times rather than the start_time and
				// arrival_time fields.
				textView4.setText(flight_info_list.get(i).formated_start_time);
				TextView textView5 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView5);
				textView5.setText("抵达时间：");
				TextView textView6 = (TextView) c_optional_book_inform_cell
						.findViewById(R.id.textView6);
				textView6.setText(flight_info_list.get(i).formated_arrival_time);
				wrap_info.setTag(i);
				wrap_info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = Integer.parseInt(v.getTag().toString());
						Intent intent = new Intent();
						intent.putExtra("position", position);
						// A result code of 1 has the same value as RESULT_FIRST_USER.
						setResult(1, intent);
						finish();
					}
				});
				wrap_optional_inform.addView(c_optional_book_inform_cell);
			}
		}
	}

	private void init() {
		ActionBar actionBar = getActionBar();
		actionBar.hide();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("");
	}

	@Override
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
	public boolean onTouchEvent(MotionEvent event) {
		// An activity receives only touches that no view has consumed, such as those outside the
		// rows. This finishes without calling setResult, so the caller gets RESULT_CANCELED with
		// no data.
		finish();
		return true;
	}

	/**
	 * Nothing is requested from here, so there are no replies to handle.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
