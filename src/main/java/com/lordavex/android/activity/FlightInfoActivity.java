/*
 * Edits the first flight entry of a GOOD_SERVICE received as the Parcelable "goods" extra: its
 * flight number, start time and arrival time. Tapping either time field opens a SelectTime picker
 * on that view. Confirm calls saveData, which requires a non-blank number and an arrival no
 * earlier than the start, both parsed as "yyyy-MM-dd HH:mm". saveData then writes the values into
 * goods and returns it as the "goods" extra with result 1001. Cancel and the logo close the screen
 * without setting a result.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.model.GOOD_SERVICE;
import com.lordavex.android.tool.selecttime.SelectTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 交通/航班信息-Activity */
public class FlightInfoActivity extends BaseActivity {
	private ProgressLayout progressLayout;
	private EditText flight_number;// 航班编号
	private TextView flight_start;// 起飞时间
	private TextView flight_arrive;// 到达时间
	private TextView confirm;
	private TextView cancel;

	/**
	 * Filled from the intent in initIntent; initView reads flight_info_list.get(0), so the list
	 * needs at least one entry.
	 */
	private GOOD_SERVICE goods;

	public static void startActivityForResult(Activity context, int requestCode, GOOD_SERVICE goods) {
		Intent intent = new Intent(context, FlightInfoActivity.class);
		intent.putExtra("goods", goods);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_info);

		// initIntent runs first because initView reads goods.
		initIntent();
		initView();
		initActionBar();
	}

	private void initView() {
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// Progress shows while the fields are filled, and the same method switches to content at
		// its end.
		progressLayout.showProgress();

		flight_number = (EditText) findViewById(R.id.flight_number);
		flight_number.setText(goods.flight_info_list.get(0).flight);
		flight_start = (TextView) findViewById(R.id.flight_start);
		flight_start.setText(goods.flight_info_list.get(0).formated_start_time);
		flight_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker's year range runs from the current year Y to Y + 5.
				Calendar mycalendar = Calendar.getInstance();
				new SelectTime().selectTime(v, FlightInfoActivity.this, mycalendar
						.get(Calendar.YEAR), mycalendar.get(Calendar.YEAR) + 5, true);
			}
		});
		flight_arrive = (TextView) findViewById(R.id.flight_arrive);
		flight_arrive.setText(goods.flight_info_list.get(0).formated_arrival_time);
		flight_arrive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar mycalendar = Calendar.getInstance();
				new SelectTime().selectTime(v, FlightInfoActivity.this, mycalendar
						.get(Calendar.YEAR), mycalendar.get(Calendar.YEAR) + 5, true);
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

		progressLayout.showContent();
	}

	/**
	 * Checks run before any write-back, so a rejected save leaves goods unchanged.
	 */
	private void saveData() {
		if (StringUtils.isBlank(flight_number.getText().toString())) {
			ToastUtils.show("航班编号不能为空");
		} else {
			// 起飞时间 小于 到达时间
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
			// Both times use one formatter, so the text must match "yyyy-MM-dd HH:mm" exactly as
			// the pickers write it.
			try {
				Date dt1 = df.parse(flight_start.getText().toString());
				Date dt2 = df.parse(flight_arrive.getText().toString());
				// Equal times pass; only an arrival strictly earlier is rejected, for example a
				// start of 10:00 with an arrival of 09:30.
				if (dt2.getTime() < dt1.getTime()) {
					ToastUtils.show("起飞时间 大于 到达时间!\n无法保存!");
					return;
				}
			} catch (Exception exception) {
				// Any parse failure, such as empty text, shows the format message and returns
				// without saving.
				exception.printStackTrace();
				ToastUtils.show("时间格式不正确!\n无法保存!");
				return;
			}

			// 保存数据
			goods.flight_info_list.get(0).flight = flight_number.getText().toString();
			// The time strings are stored as displayed text, in the same format they were parsed
			// from.
			goods.flight_info_list.get(0).formated_start_time = flight_start.getText().toString();
			goods.flight_info_list.get(0).formated_arrival_time = flight_arrive.getText().toString();

			Intent intent = new Intent();
			intent.putExtra("goods", goods);
			// The edited goods returns in the "goods" extra under result code 1001.
			setResult(1001, intent);
			finish();
		}
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("修改航班信息");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Closes when the intent or the "goods" extra is missing.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			goods = intent.getParcelableExtra("goods");
			if (goods == null) {
				finish();
			}
		}
	}
}
