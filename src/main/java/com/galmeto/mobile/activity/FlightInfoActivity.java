/*
 * Edits the flight number, departure time and arrival time of the first flight entry of a
 * GOOD_SERVICE. Callers must go through activityStart, which stores the object in a static field
 * before launching; onCreate closes at once if that field is null. init fills the fields from the
 * first flight entry and wires the time pickers and the confirm and cancel buttons. saveData
 * validates the input and writes it back into the same object in place. The caller sees the change
 * that way, since no network call is made here.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.model.GOOD_SERVICE;
import com.galmeto.mobile.tool.selecttime.SelectTime;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FlightInfoActivity extends BaseActivity {

	/**
	 * Shared with the caller by reference and set only by activityStart. It stays set after this
	 * screen closes.
	 */
	private static GOOD_SERVICE goods;
	private EditText flight_number;
	private TextView flight_start;
	private TextView flight_arrive;
	private TextView confirm;
	private TextView cancel;

	private TextView top_view_text;
	private ImageView top_view_back ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without goods there is nothing to edit and init would dereference it, so the screen
		// closes before inflating a layout.
		if (goods == null) {
			finish();
			return;
		}
		setContentView(R.layout.flaght_info);
		init();
		initActionBar();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {

		flight_number = (EditText) findViewById(R.id.flight_number);
		// Only the first flight entry is shown and edited; flight_info_list must be non-empty or
		// get(0) throws.
		flight_number.setText(goods.flight_info_list.get(0).flight);

		flight_start = (TextView) findViewById(R.id.flight_start);
		flight_start.setText(goods.flight_info_list.get(0).formated_start_time);
		flight_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();

				SelectTime st = new SelectTime();
				// The picker is given the tapped view and a year range from the current year to
				// five years later.
				st.selectTime(v, FlightInfoActivity.this, c.get(Calendar.YEAR), c.get(Calendar.YEAR) + 5, true);
			}
		});

		flight_arrive = (TextView) findViewById(R.id.flight_arrive);
		flight_arrive.setText(goods.flight_info_list.get(0).formated_arrival_time);
		flight_arrive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();

				SelectTime st = new SelectTime();
				st.selectTime(v, FlightInfoActivity.this, c.get(Calendar.YEAR), c.get(Calendar.YEAR) + 5, true);
			}
		});

		confirm = (TextView) findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveData();
			}
		});

		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void saveData() {

		// Checks run in order: a non-empty flight number, both times parsing as "yyyy-MM-dd
		// HH:mm", and arrival not before departure. Any failure shows a toast and keeps the screen
		// open.
		if (flight_number.getText().length() == 0) {
			Toast.makeText(this, "航班编号为空!\n无法保存!", Toast.LENGTH_SHORT).show();
		} else {

			// 判断时间大小
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date dt1, dt2;
			try {
				dt1 = df.parse(flight_start.getText().toString());
				dt2 = df.parse(flight_arrive.getText().toString());
				// Only a strictly earlier arrival is rejected, so equal departure and arrival
				// times are accepted.
				if (dt2.getTime() < dt1.getTime()) {
					Toast.makeText(this, "起飞时间 大于 到达时间!\n无法保存!", Toast.LENGTH_LONG).show();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "时间格式不正确!\n无法保存!", Toast.LENGTH_LONG).show();
				return;
			}

			// 保存修改
			goods.flight_info_list.get(0).flight = flight_number.getText().toString();
			goods.flight_info_list.get(0).formated_start_time = flight_start.getText().toString();
			goods.flight_info_list.get(0).formated_arrival_time = flight_arrive.getText().toString();

			Toast.makeText(this, "航班信息预改成功，请提交修改。", Toast.LENGTH_LONG).show();
			finish();
		}

	}

	public static void activityStart(Context context, GOOD_SERVICE goods) {
		Intent i = new Intent(context, FlightInfoActivity.class);
		FlightInfoActivity.goods = goods;
		context.startActivity(i);
	}

	/**
	 * Paired with MobclickAgent.onPause in onPause so the analytics library can track this
	 * screen's session.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initActionBar() {

		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("修改航班信息");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

}
