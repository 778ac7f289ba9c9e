/*
 * Lets the user edit the passport entries of a GOOD_SERVICE one at a time. activityStart puts the
 * service in the static goods field rather than the Intent, and onCreate finishes at once if it is
 * null. init binds the views, resets index to 0 and queues a what=1 message; messageHandler
 * answers each one by calling setData, which fills the form from entry index. Confirm calls
 * saveData, which writes the form into that entry, advances index and queues the next entry;
 * Cancel skips ahead without saving. Edits go straight into the objects in
 * goods.passport_info_list.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.model.GOOD_SERVICE;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.tool.selecttime.SelectTime;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.json.JSONException;

public class PassportInfoActivity extends BaseActivity {
	/**
	 * Position in passport_info_list shown on screen, normally 0..num-1; saving the last entry
	 * moves it to num.
	 */
	private static int index = 0;
	private EditText passport_en_name;
	private EditText passport_cn_name;
	private EditText passport_number;
	private TextView passport_birthday;
	private TextView passport_sex;
	/**
	 * Sex code: 1 for 男, 2 for 女, set from the entry and from the sex dialog.
	 */
	private static int sex;
	private TextView confirm;
	private TextView cancel;
	private static GOOD_SERVICE goods;
	/**
	 * Number of passport entries, refreshed from goods in init and onResume.
	 */
	private static int num;
	private RadioButton radioMale, radioFemale; 
	private RadioGroup sexRadioGroup;
	private ImageView top_view_back;
	private TextView top_view_text;
	private String tag = "PassportInfoActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// goods is only set by activityStart; when it is null there is nothing to edit, so the
		// screen closes before any layout is set.
		if (goods == null) {
			finish();
			return;
		}
		setContentView(R.layout.passport_info);
		init();
		initActionBar();
	}
	@Override
	protected void onResume(){
		super.onResume();
		// Re-reads the count and entry sex on every resume; parseInt throws NumberFormatException
		// if the stored sex is not numeric.
		num = goods.passport_info_list.size();
		sex = Integer.parseInt(goods.passport_info_list.get(index).sex);
		// Paired with MobclickAgent.onPause in onPause so Umeng analytics can track this screen's
		// session.
		MobclickAgent.onResume(this);
	}
	
	private void init(){
		messageHandler = new passportInfoHandler();
		// The setData message queued below is handled after onResume returns, so the first
		// screen shows entry 0.
		index = 0;
		num = goods.passport_info_list.size();
		// Requires a non-empty list, because entry 0 is read here.
		sex = Integer.parseInt(goods.passport_info_list.get(index).sex);
		passport_cn_name = (EditText)findViewById(R.id.passport_cn_name);
		passport_en_name = (EditText)findViewById(R.id.passport_en_name);
		passport_number = (EditText)findViewById(R.id.passport_number);
		passport_birthday = (TextView)findViewById(R.id.passport_birthday);
		passport_birthday.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				SelectTime selectTime = new SelectTime();
				// The date picker's year range runs from 100 years before the current year up to
				// the current year.
				selectTime.selectTime(v, PassportInfoActivity.this, 
						calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR), false);
			}
		});
		passport_sex = (TextView)findViewById(R.id.passport_sex);
		passport_sex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Choice 0 sets 男 with code 1; choice 1 sets 女 with code 2.
				String[] array = {"男","女"};
				AlertDialog.Builder builder = new AlertDialog.Builder(PassportInfoActivity.this);  
			    builder.setItems(array, new DialogInterface.OnClickListener() {  
			        public void onClick(DialogInterface dialog, int which) {  
			            switch (which) {
						case 0:
							passport_sex.setText("男");
							sex = 1;
							break;
						case 1:
							passport_sex.setText("女");
							sex=2;
							break;
						default:
							break;
						}
			        }  
			    });  
			    builder.create().show();
			}
		});
		radioMale = (RadioButton)findViewById(R.id.radioMale);
		radioFemale = (RadioButton)findViewById(R.id.radioFemale);
		sexRadioGroup = (RadioGroup)findViewById(R.id.radioGroup);
		// The sex label is stored as the group's tag so the listener can get it back from the
		// RadioGroup it receives.
		sexRadioGroup.setTag(passport_sex);
		sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

	        @Override
	        public void onCheckedChanged(RadioGroup arg0, int arg1) {
	        	TextView passport_sex = (TextView)arg0.getTag();
	            int radioButtonId = arg0.getCheckedRadioButtonId();
	            // Radio changes only update the label text; saveData reads that text, so the radio
	            // buttons and the dialog both feed the saved sex.
	            if(radioButtonId == R.id.radioMale){
	            	passport_sex.setText("男");
	            }
	            else if(radioButtonId == R.id.radioFemale){
	            	passport_sex.setText("女");
	            }
	        }
	    });
		confirm = (TextView)findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On the last entry the form is saved and the screen closes; earlier entries are
				// saved and saveData moves to the next.
				if (index == num-1) {
					saveData();
					finish();
				}else{
					saveData();
				}
			}
		});
		cancel = (TextView)findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Skipping moves to the next entry without saving the current form, then queues
				// setData to show it.
				if (index == num-1) {
					finish();
				}else{
					index++;
					Message msg = Message.obtain();
					msg.what = 1;
					messageHandler.sendMessage(msg);
				}
			}
		});
		
		Message msg = Message.obtain();
		msg.what = 1;
		messageHandler.sendMessage(msg);
	}
	
	protected void saveData() {
		// The save goes ahead only when the Chinese name, English name and passport number are all
		// non-empty; birthday and sex are not checked.
		if(!(passport_cn_name.getText().length() == 0 || 
				passport_en_name.getText().length() == 0 || passport_number.getText().length() == 0)){
			goods.passport_info_list.get(index).cn_name = passport_cn_name.getText().toString();
			goods.passport_info_list.get(index).en_name = passport_en_name.getText().toString();
			goods.passport_info_list.get(index).passport_no = passport_number.getText().toString();
			// The birthday label text is written into both the formatted and the raw birth-date
			// fields.
			goods.passport_info_list.get(index).formated_brith_date = passport_birthday.getText().toString();
			goods.passport_info_list.get(index).brith_date = passport_birthday.getText().toString();
			// If the label is neither 男 nor 女, the stored sex stays as it was.
			if(passport_sex.getText().toString().equals("男"))
				goods.passport_info_list.get(index).sex = String.valueOf(1);
			else if(passport_sex.getText().toString().equals("女"))
				goods.passport_info_list.get(index).sex = String.valueOf(2);
			
			// With 3 entries, saving at index 2 shows the submit toast and moves index to 3
			// without queuing setData; the confirm handler then finishes.
			if(index==num-1){
				Toast.makeText(PassportInfoActivity.this, "护照"+(index+1)+"信息预改成功，请提交修改。", Toast.LENGTH_LONG).show();
				index++;
			}else{
				Toast.makeText(PassportInfoActivity.this, "护照"+(index+1)+"信息预改成功，修改下一个护照信息。", Toast.LENGTH_SHORT).show();
				index++;
				Message msg = Message.obtain();
				msg.what = 1;
				messageHandler.sendMessage(msg);
			}
			try {
				LogUtil.e(tag, "num = " + (num));
				LogUtil.e(tag, "index = " + (index));
				// index has already moved on, so index - 1 is the entry just saved.
				LogUtil.e(tag, "goods.passport_info_list.get(index) = " + (goods.passport_info_list.get(index - 1).toJson().toString()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else{
			Toast.makeText(PassportInfoActivity.this, "信息不完整,无法保存.\n请填写完整！", Toast.LENGTH_SHORT).show();
		}
	}
	

	private void setData(){
		// On the last entry the skip button is relabeled and disabled, since there is nothing
		// after it.
		if (index == num-1) {
			cancel.setText("最后一个");
			cancel.setEnabled(false);
		}else {
			cancel.setText("下一个");
			cancel.setEnabled(true);
		}
		
		passport_cn_name.setText(goods.passport_info_list.get(index).cn_name);
		passport_en_name.setText(goods.passport_info_list.get(index).en_name);
		passport_number.setText(goods.passport_info_list.get(index).passport_no);
		passport_birthday.setText(goods.passport_info_list.get(index).formated_brith_date);
		// Sex code 1 checks the male button; any other number checks female.
		if(Integer.parseInt(goods.passport_info_list.get(index).sex) == 1){
			radioMale.setChecked(true);
			passport_sex.setText("男");
		}else{
			radioFemale.setChecked(true);
			passport_sex.setText("女");
		}
		
		
	}

	/**
	 * The service is passed through the static goods field, which onCreate and the handlers read.
	 */
	public static void activityStart(Context context, GOOD_SERVICE good_service) {
		Intent intent = new Intent(context, PassportInfoActivity.class);
		goods = good_service;
		context.startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("修改护照信息");
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Set in init; setData runs only through this handler's what=1 messages.
	 */
	public Handler messageHandler;
	class passportInfoHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Only what=1 is acted on, and it redraws the form for the current index.
			switch (msg.what) {
			case 1:
				setData();
				break;
			default:
				break;
			}
		}

	}
}
