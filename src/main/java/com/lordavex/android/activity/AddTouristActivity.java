/*
 * Collects a traveller's Chinese and English names, passport number, birthday, sex, phone with
 * area code, shoe size, height, weight and a default flag, and submits them as a
 * TOURIST_INFOMATION through CommonMessageMedolFetch. The activity handles clicks on back, save,
 * birthday and area code in one switch on the view id. Anonymous listeners keep the sex and
 * isDefault strings in step with the radio group and the checkbox. onCreate binds the views before
 * wiring listeners and creating the fetcher that save relies on. A response for the visitor-add
 * URL returns RESULT_OK with "isFresh" and closes the activity, and a code picked in the area-code
 * picker is written back into mAreaCode.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.TOURIST_INFOMATION;
import com.lordavex.android.modelfetch.CommonMessageMedolFetch;
import com.lordavex.android.tool.selecttime.SelectTime;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTouristActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

	private CommonMessageMedolFetch mCommonMessageMedolFetch;
	private RelativeLayout gobackLogo;
	private EditText chineseName;
	private EditText passportEdit;
	private EditText englishName;
	private RadioGroup sexRadioGroup;
	private RadioButton radioMale, radioFemale;
	private TextView save;
	/**
	 * Stays "0" until a radio button is picked, then becomes "1" for radioMale or "2" for
	 * radioFemale; it is submitted exactly as held.
	 */
	private String sex = "0";
	private TextView birthdayChoose;
	private CheckBox defaultSetting;
	/**
	 * Holds "0" or "1", mirrored from the checkbox; an untouched checkbox submits "0".
	 */
	private String isDefault = "0";
	private EditText etShoeSize;
	private EditText etHeight;
	private EditText etWeight;
	private TOURIST_INFOMATION cacheModel;
	private TextView mAreaCode;
	private EditText etPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_tourist);
		initView();
		addEvent();
		initModelFetch();
	}

	private void initModelFetch() {
		if (mCommonMessageMedolFetch == null) {
			mCommonMessageMedolFetch = new CommonMessageMedolFetch(AddTouristActivity.this);
			mCommonMessageMedolFetch.addResponseListener(this);
		}
	}

	private void initView() {
		gobackLogo = (RelativeLayout) findViewById(R.id.logoLayout);
		chineseName = (EditText) findViewById(R.id.chineseName);
		englishName = (EditText) findViewById(R.id.englishName);
		passportEdit = (EditText) findViewById(R.id.passportEdit);
		sexRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioMale = (RadioButton) findViewById(R.id.radioMale);
		radioFemale = (RadioButton) findViewById(R.id.radioFemale);
		save = (TextView) findViewById(R.id.save);
		birthdayChoose = (TextView) findViewById(R.id.birthdayChoice);
		defaultSetting = (CheckBox) findViewById(R.id.checkBox1);
		etShoeSize = (EditText) findViewById(R.id.etShoeSize);
		etHeight = (EditText) findViewById(R.id.etHeight);
		etWeight = (EditText) findViewById(R.id.etWeight);
		mAreaCode = (TextView) findViewById(R.id.mAreaCode);
		etPhone = (EditText) findViewById(R.id.etPhone);
	}

	/**
	 * Back, save, area code and birthday all share onClick(View), which tells them apart by view
	 * id, so any new clickable view needs its own case there.
	 */
	private void addEvent() {
		gobackLogo.setOnClickListener(this);
		save.setOnClickListener(this);
		mAreaCode.setOnClickListener(this);
		defaultSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isDefault = "1";
				} else {
					isDefault = "0";
				}
			}
		});
		sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's current checked id rather than the checkedId argument; an id
				// other than the two known buttons leaves sex unchanged.
				int radioButtonId = group.getCheckedRadioButtonId();
				if (radioButtonId == R.id.radioMale) {
					sex = "1";
				} else if (radioButtonId == R.id.radioFemale) {
					sex = "2";
				}
			}
		});
		birthdayChoose.setOnClickListener(this);
		// The English name field and the passport field accept only the characters in the string
		// resource login_only_input_1, which is read again each time the listener asks; the
		// listener reports TYPE_TEXT_VARIATION_PASSWORD as its input type.
		englishName.setKeyListener(new DigitsKeyListener() {

			@Override
			public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}

			@Override
			protected char[] getAcceptedChars() {

				return getStringData(R.string.login_only_input_1).toCharArray();
			}
		});
		passportEdit.setKeyListener(new DigitsKeyListener() {

			@Override
			public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}

			@Override
			protected char[] getAcceptedChars() {

				return getStringData(R.string.login_only_input_1).toCharArray();
			}
		});
	}

	/**
	 * Resolves a string resource through the activity's Resources; the key listeners call it for
	 * their accepted characters.
	 */
	public String getStringData(int id) {
		return getResources().getString(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.birthdayChoice:
			// The birthday picker covers the last hundred years: if the current year is Y, it
			// offers Y − 100 through Y, and it writes its choice into birthdayChoose.
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			new SelectTime().selectTime(birthdayChoose, AddTouristActivity.this, year - 100, year, false);
			break;
		case R.id.logoLayout:
			finish();
			break;
		case R.id.save:
			// Every field is read as raw text and passed on unchanged; the birthday is whatever
			// birthdayChoose shows, and sex and isDefault are the values the listeners keep.
			String cnNameStr = chineseName.getText().toString();
			String enNameStr = englishName.getText().toString();
			String passportStr = passportEdit.getText().toString();
			String birthdayStr = birthdayChoose.getText().toString();
			String shoe_size = etShoeSize.getText().toString();
			String weight = etWeight.getText().toString();
			String height = etHeight.getText().toString();
			
			String phoneArea = mAreaCode.getText().toString();
			String Phone = etPhone.getText().toString();
			// The area code and the phone go in as two separate values rather than being joined
			// into one string.
			cacheModel = new TOURIST_INFOMATION(cnNameStr, enNameStr, passportStr, birthdayStr, sex, isDefault,
					shoe_size, weight, height,phoneArea,Phone);
			mCommonMessageMedolFetch.addTourist(cacheModel, SweetAlertDialog.getSweetAlertDialog(AddTouristActivity.this));
			break;
		case R.id.mAreaCode:
			// Request code 1010 must match the check in onActivityResult.
			SwitchAreaCodeActivity.startActivityForResult(AddTouristActivity.this, 1010);
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// Responses for other URLs are ignored; the "isFresh" extra tells the caller to reload its
		// list.
		if (url.equals(UrlConst.VISITOR_INFORMATION_ADD)) {
			setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
			finish();
		}
	}

	@Override
	public void OnNetWorkError(int errorNo, Header[] headers, Throwable arg2, JSONObject errorResponse)
			throws JSONException {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1001 for request 1010 is handled; both extras must be non-blank, though
		// only the code is displayed.
		if (requestCode == 1010 && resultCode == 1001) {
			String name = data.getStringExtra("name");
			String code = data.getStringExtra("code");
			if (!StringUtils.isBlank(name) && !StringUtils.isBlank(code)) {
				mAreaCode.setText(code);
			}
		}
	}
}
