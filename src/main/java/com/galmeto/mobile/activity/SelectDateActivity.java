/*
 * Lets the user pick a service date and stores it as a "year-month-day" string in the shared
 * GoodDetailDraft singleton's goodDetail.svr_date. onCreate reads that same field to preset the
 * picker, and falls back to today when the field is null or empty. The confirm button writes the
 * picked date and closes the screen. When the screen was started with the "creat_cart" extra set
 * to true, it also returns RESULT_OK. Nothing is put in the result Intent, so callers read the
 * draft instead.
 */
package com.galmeto.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 选择下单日期
 * 
 * */ 
public class SelectDateActivity extends BaseActivity implements
		BusinessResponse {

	private DatePicker datepicker = null;
	private Button ok;

	/**
	 * Read from the "creat_cart" extra, which defaults to false. Only when it is true does
	 * confirming set RESULT_OK; otherwise the caller gets Android's default canceled result.
	 */
	private boolean creat_cart;
	
	private String iniSvrDate; //class GoodDetail中的svr_date字段
	
	/**
	 * Initial picker values; the month is 0-based, as DatePicker expects.
	 */
	private int year;
	private int month;
	private int day;

	private TextView title;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_svrdate_activity);

		creat_cart = getIntent().getBooleanExtra("creat_cart", false);

		datepicker = (DatePicker) findViewById(R.id.datepicker_svr_date);

		ok = (Button) findViewById(R.id.select_date_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer svr_date = new StringBuffer();
				svr_date.append(datepicker.getYear());
				svr_date.append("-");
				// DatePicker months are 0-based, so index 2 is written as 3. The parts are not
				// zero-padded, which gives strings like year-3-5.
				svr_date.append(datepicker.getMonth() + 1);
				svr_date.append("-");
				svr_date.append(datepicker.getDayOfMonth());
				
				GoodDetailDraft.getInstance().goodDetail.svr_date = svr_date
						.toString();

				if(creat_cart)
				{
					Intent intent = new Intent();
					
					setResult(RESULT_OK, intent);
					
					SelectDateActivity.this.finish();
				}
				
				SelectDateActivity.this.finish();
			}
		});
		
		iniSvrDate = GoodDetailDraft.getInstance().goodDetail.svr_date;
		if(null != iniSvrDate && iniSvrDate.length() > 0)
		{
			// Expects three dash-separated integers, the format the confirm button writes. The
			// stored 1-based month is turned back into the picker's 0-based index.
			String str[] = iniSvrDate.split("-");
			year  = Integer.parseInt(str[0]);
			month = Integer.parseInt(str[1]) - 1;
			day   = Integer.parseInt(str[2]);
		}
		else
		{
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DATE);
		}

		// The change listener does nothing; the picked value is read only when the confirm button
		// is pressed.
		datepicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		
		// Only back is consumed here and closes the screen; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
