/*
 * Edits the passport entries of a GOOD_SERVICE passed in the intent, one entry at a time in list
 * order. index points at the shown entry and num holds the list size. Every change of entry posts
 * a what=1 message to passportInfoHandler, which calls setData to fill the fields from
 * passport_info_list at index. Confirm copies the fields back into the entry through saveData and
 * moves on; on the last entry it returns the whole object with result code 1001. Cancel skips
 * ahead without saving, or closes on the last entry with no result.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.activity.BaseActivity;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.model.GOOD_SERVICE;
import com.lordavex.android.tool.selecttime.SelectTime;

import java.util.Calendar;

/**
 * 修改游玩者信息
 */
public class PassportInfoActivity extends BaseActivity {
	private TextView cancel;
	private TextView confirm;
	/**
	 * Static, so all instances of this activity share it; onCreate resets it to 0 so editing
	 * starts at the first passport.
	 */
	private static int index = 0;

	private static int num;
	private ProgressLayout progressLayout;
	private Handler messageHandler;

	/** 护照中文名字 */
	private EditText passport_cn_name;
	/** 护照英文名字 */
	private EditText passport_en_name;
	/** 护照号码 */
	private EditText passport_number;
	/** 护照出生日期 */
	private TextView passport_birthday;
	/** 护照性别 */
	private TextView passport_sex;
	private RadioGroup sexRadioGroup;
	private RadioButton radioMale;
	private RadioButton radioFemale;

	/**
	 * Set from the stored entry and by the sex dialog; saveData reads the sex from the
	 * passport_sex text instead.
	 */
	private static int sex;

	/** 游玩者护照信息 */
	private GOOD_SERVICE goods;

	public static void startActivityForResult(Activity activity,
			int requestCode, GOOD_SERVICE goods) {

		Intent intent = new Intent(activity, PassportInfoActivity.class);

		intent.putExtra("goods", goods);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passport_info);
		initIntent();
		index = 0;
		initView();
		initActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume re-reads the list size; the passport shown stays.
		num = goods.passport_info_list.size();
	}

	/**
	 * 初始化使用的数据
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			goods = (GOOD_SERVICE) intent.getParcelableExtra("goods");
			if (goods == null) {
				finish();
			}
		}
	}

	/**
	 * 保存数据，判断数据完整性
	 * 
	 * @return 填写信息不完整返回false
	 */
	private boolean saveData() {
		// All three text fields must be non-empty; birthday and sex are not checked.
		if (passport_cn_name.getText().length() == 0
				|| passport_en_name.getText().length() == 0
				|| passport_number.getText().length() == 0) {

			Toast.makeText(this, "信息不完整,无法保存", Toast.LENGTH_SHORT).show();
			return false;
		}

		goods.passport_info_list.get(index).cn_name = passport_cn_name
				.getText().toString();
		goods.passport_info_list.get(index).en_name = passport_en_name
				.getText().toString();
		goods.passport_info_list.get(index).passport_no = passport_number
				.getText().toString();

		// The same displayed birthday text is written to both the formatted and the raw date
		// fields.
		goods.passport_info_list.get(index).formated_brith_date = passport_birthday
				.getText().toString();
		goods.passport_info_list.get(index).brith_date = passport_birthday
				.getText().toString();

		// 男 stores "1" and 女 stores "2"; any other text leaves the entry's sex unchanged.
		if (passport_sex.getText().toString().equals("男")) {
			goods.passport_info_list.get(index).sex = String.valueOf(1);
		} else if (passport_sex.getText().toString().equals("女")) {
			goods.passport_info_list.get(index).sex = String.valueOf(2);
		}
		// With three passports, saves at index 0 and 1 advance index and post a refresh. The save
		// at index 2 (num - 1) only tells the user to submit. True is returned in both cases.
		if (index == num - 1) {
			Toast.makeText(this,
					"护照" + (index + 1) + "信息预改成功，请提交修改。", Toast.LENGTH_LONG)
					.show();
			return true;
		} else {
			Toast.makeText(this,
					"护照" + (index + 1) + "信息预改成功，修改下一个护照信息。",
					Toast.LENGTH_SHORT).show();
			index++;
			Message message = Message.obtain();
			message.what = 1;
			messageHandler.sendMessage(message);
		}
		return true;

	}

	/**
	 * 数据载入控件显示
	 */
	private void setData() {
		// On the last entry the cancel button is relabelled and disabled; earlier entries show 下一个
		// with the button enabled.
		if (index == num - 1) {
			cancel.setText("最后一个");
			cancel.setEnabled(false);
		} else {
			cancel.setText("下一个");
			cancel.setEnabled(true);
		}
		passport_cn_name.setText(goods.passport_info_list.get(index).cn_name);
		passport_en_name.setText(goods.passport_info_list.get(index).en_name);
		passport_number
				.setText(goods.passport_info_list.get(index).passport_no);

		passport_birthday
				.setText(goods.passport_info_list.get(index).formated_brith_date);
		// The stored sex must be an integer string, since Integer.parseInt throws otherwise; 1
		// checks the male button and any other number checks the female one.
		sex = Integer.parseInt(goods.passport_info_list.get(index).sex);

		if (Integer.parseInt(goods.passport_info_list.get(index).sex) == 1) {
			radioMale.setChecked(true);
			passport_sex.setText("男");

		} else {
			radioFemale.setChecked(true);
			passport_sex.setText("女");
		}
	}

	private void initView() {

		// The progress view is up only while the views are wired; showContent follows right after
		// the first refresh is posted.
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		progressLayout.showProgress();

		// Created on the main thread during onCreate, so its messages are handled on the main
		// thread's looper.
		messageHandler = new passportInfoHandler();
		num = goods.passport_info_list.size();
		passport_cn_name = (EditText) findViewById(R.id.passport_cn_name);
		passport_en_name = (EditText) findViewById(R.id.passport_en_name);
		passport_number = (EditText) findViewById(R.id.passport_number);
		passport_birthday = (TextView) findViewById(R.id.passport_birthday);
		passport_birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// The picker offers years from 100 years before the current year up to the current
				// year.
				new SelectTime().selectTime(v, PassportInfoActivity.this,
						calendar.get(Calendar.YEAR) - 100,
						calendar.get(Calendar.YEAR), false);
			}
		});
		passport_sex = (TextView) findViewById(R.id.passport_sex);
		passport_sex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PassportInfoActivity.this);
				builder.setItems(
						new String[] { "男", "女" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									passport_sex.setText("男");
									sex = 1;
									break;
								case 1:
									passport_sex.setText("女");
									sex = 2;
									break;
								default:
									break;
								}
							}
						}).create().show();
			}
		});

		radioMale = (RadioButton) findViewById(R.id.radioMale);
		radioFemale = (RadioButton) findViewById(R.id.radioFemale);
		sexRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// passport_sex is stored as the group's tag, so the listener reaches it through the group;
		// checking a radio button rewrites the sex text.
		sexRadioGroup.setTag(passport_sex);
		sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				TextView passport_sex = (TextView) group.getTag();

				switch (group.getCheckedRadioButtonId()) {
				case R.id.radioMale:
					passport_sex.setText("男");
					break;
				case R.id.radioFemale:
					passport_sex.setText("女");
					break;
				default:
					break;
				}
			}
		});
		confirm = (TextView) findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only a successful save of the last entry returns a result. On earlier entries
				// saveData saves and advances, and an incomplete form keeps the current entry.
				if (index == num - 1) {
					if (saveData()) {
						Intent intent = new Intent();
						intent.putExtra("goods", goods);
						setResult(1001, intent);
						finish();
					}
				} else {
					saveData();
				}
			}
		});

		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Moving ahead here skips saveData, so edits in the shown fields are not written
				// to the entry.
				if (index == num - 1) {
					finish();
				} else {
					index++;
					Message message = Message.obtain();
					message.what = 1;
					messageHandler.sendMessage(message);
				}
			}
		});

		// The first setData is posted rather than called, so it runs on the main thread after
		// onCreate finishes.
		Message message = Message.obtain();
		message.what = 1;
		messageHandler.sendMessage(message);
		progressLayout.showContent();
	}

	/**
	 * 刷新当前护照信息的显示
	 */
	class passportInfoHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 triggers a refresh; other messages are ignored.
			if (msg.what == 1) {

				setData();
			}

		}

	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("修改游玩者信息");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
