/*
 * Edits the hotel name, address and phone held in the first hotel_info_list entry of a
 * GOOD_SERVICE. The caller passes that object in through the static field set by activityStart,
 * and onCreate closes at once if it is absent. Confirm writes the three edited values back into
 * that same object, but only when all three are non-empty. This screen only changes the in-memory
 * object; the toast tells the user to submit the change.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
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
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改酒店信息界面
 */
public class HotelInfoActivity extends BaseActivity {

	/** 酒店名称 */
	private EditText hotel_name;

	/** 酒店地址 */
	private EditText hotel_address;

	/** 酒店电话 */
	private EditText hotel_tell;

	/** 确认 */
	private TextView confirm;

	/** 取消 */
	private TextView cancel;

	/** 返回按钮 */
	private ImageView top_view_back;

	/** 头部文字 */
	private TextView top_view_text;

	/**
	 * Set by activityStart before the activity launches and shared by every instance. onCreate
	 * finishes at once if it is still null.
	 */
	private static GOOD_SERVICE goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before setContentView, and the method returns early, so init never reads a null
		// goods.
		if (goods == null) {
			finish();
			return;
		}
		setContentView(R.layout.hotel_info);
		init();
		initActionBar();
	}

	private void init() {
		hotel_name = (EditText) findViewById(R.id.hotel_name);
		// Requires hotel_info_list to have at least one entry, since every read and write here
		// uses index 0.
		hotel_name.setText(goods.hotel_info_list.get(0).hotel);
		hotel_address = (EditText) findViewById(R.id.hotel_address);
		hotel_address.setText(goods.hotel_info_list.get(0).hotel_add);
		hotel_tell = (EditText) findViewById(R.id.hotel_tell);
		hotel_tell.setText(goods.hotel_info_list.get(0).hotel_tel);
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
		// Any empty field blocks saving and leaves goods unchanged. Text made only of spaces
		// counts as filled.
		if (hotel_name.getText().length() == 0
				|| hotel_address.getText().length() == 0
				|| hotel_tell.getText().length() == 0) {
			Toast.makeText(this, "信息不完整,无法保存.\n请填写完整！",
					Toast.LENGTH_SHORT).show();
		} else {
			// Writes into the caller's object, not a copy, so the screen that started this
			// activity sees the new values.
			goods.hotel_info_list.get(0).hotel = hotel_name.getText()
					.toString();
			goods.hotel_info_list.get(0).hotel_add = hotel_address.getText()
					.toString();
			goods.hotel_info_list.get(0).hotel_tel = hotel_tell.getText()
					.toString();
			Toast.makeText(this, "酒店信息预改成功，请提交修改。", Toast.LENGTH_LONG)
					.show();
			finish();
		}
	}

	public static void activityStart(Context context, GOOD_SERVICE goods) {
		Intent it = new Intent(context, HotelInfoActivity.class);
		// Stored before startActivity, so the new activity's onCreate finds it.
		HotelInfoActivity.goods = goods;
		context.startActivity(it);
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

	@SuppressLint("NewApi")
	private void initActionBar() {
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true); // 使图标可点击
		actionBar.setTitle("修改酒店信息");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
