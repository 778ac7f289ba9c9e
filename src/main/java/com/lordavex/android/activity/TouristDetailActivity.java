/*
 * Shows one saved tourist's details, filled in from string extras of the launching Intent, and
 * lets the user save or delete that record. Sex is kept as "0", "1" or "2" and isDefault as "0" or
 * "1", in fields that the radio group and checkbox listeners keep up to date. Save builds a
 * TOURIST_INFOMATION from the current view values and sends it with the id through
 * CommonMessageMedolFetch. Delete first asks the user to confirm. When the fetcher reports a
 * response for the delete or update URL, the screen returns RESULT_OK with isFresh set to true and
 * closes. The area code is chosen in a separate screen and written back in onActivityResult.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class TouristDetailActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

	private RelativeLayout gobackLogo;
	private EditText chineseName;// 中文姓名
	private EditText englishName;// 英文姓名
	private EditText passport;// 护照
	private TextView birthday;// 生日
	private EditText etShoeSize;// 鞋码
	private EditText etWeight;// 体重
	private EditText etHeight;// 身高
	private TextView mAreaCode;// 区域编码
	private EditText etPhone;// 个人联系电话
	private RadioGroup sexRadioGroup;// 性别
	private RadioButton radioMale;// 男
	private RadioButton radioFemale;// 女
	private CheckBox defaultSetting;// 默认联系人设置
	private TextView deleteTourist;// 删除该游玩者信息
	private TextView saveButton;// 保存游玩者信息
	private String sex = "0";// 性别[String]0保密 1男2女
	private String isDefault = "0";// 是否默认设置[String]0不是 1是
	private String id;// 游客id
	private CommonMessageMedolFetch mCommonMessageMedolFetch;
	private int position = 0;

	/**
	 * Holds the model built by the most recent save and is replaced on every save.
	 */
	private TOURIST_INFOMATION updateModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tourist_detail);

		initView();
		addEvent();

		initModelFetch();
	}

	private void initModelFetch() {
		// Creates the fetcher only once and registers this activity as its listener. This is how
		// OnMessageResponse receives the results of the update and delete calls.
		if (mCommonMessageMedolFetch == null) {
			mCommonMessageMedolFetch = new CommonMessageMedolFetch(this);
			mCommonMessageMedolFetch.addResponseListener(this);
		}
	}

	private void initView() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		// Every value arrives as a string extra. A missing extra is null, and setText shows null
		// as empty text.
		id = intent.getStringExtra("id");
		String cnNameStr = intent.getStringExtra("cnName");
		String enNameStr = intent.getStringExtra("enName");
		String passportStr = intent.getStringExtra("passportNo");
		String birthdayStr = intent.getStringExtra("birthday");
		String sexStr = intent.getStringExtra("sex");
		String defaultStr = intent.getStringExtra("isDefault");
		String shoe_size = intent.getStringExtra("shoe_size");
		String weight = intent.getStringExtra("weight");
		String height = intent.getStringExtra("height");
		String phone = intent.getStringExtra("phone");
		String phoneArea = intent.getStringExtra("phoneArea");

		gobackLogo = (RelativeLayout) findViewById(R.id.logoLayout);
		chineseName = (EditText) findViewById(R.id.chineseName);
		englishName = (EditText) findViewById(R.id.englishName);
		passport = (EditText) findViewById(R.id.passport);
		birthday = (TextView) findViewById(R.id.birthday);
		sexRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioMale = (RadioButton) findViewById(R.id.radioMale);
		radioFemale = (RadioButton) findViewById(R.id.radioFemale);
		deleteTourist = (TextView) findViewById(R.id.delTourist);
		defaultSetting = (CheckBox) findViewById(R.id.checkBox1);
		saveButton = (TextView) findViewById(R.id.save);
		etShoeSize = (EditText) findViewById(R.id.etShoeSize);
		etWeight = (EditText) findViewById(R.id.etWeight);
		etHeight = (EditText) findViewById(R.id.etHeight);
		mAreaCode = (TextView) findViewById(R.id.mAreaCode);
		etPhone = (EditText) findViewById(R.id.etPhone);

		etShoeSize.setText(shoe_size);
		etWeight.setText(weight);
		etHeight.setText(height);
		mAreaCode.setText(phoneArea);
		etPhone.setText(phone);

		chineseName.setText(cnNameStr);
		englishName.setText(enNameStr);
		passport.setText(passportStr);
		birthday.setText(birthdayStr);
		// The sex and isDefault extras must be numeric strings, otherwise parseInt throws. Sex 1
		// selects male, 2 selects female, and any other value checks neither and keeps sex "0".
		if (Integer.parseInt(sexStr) == 1) {
			sex = "1";
			radioMale.setChecked(true);
		} else if (Integer.parseInt(sexStr) == 2) {
			sex = "2";
			radioFemale.setChecked(true);
		} else {
			sex = "0";
		}
		// isDefault takes the extra's string unchanged, and the checkbox is checked only when that
		// string parses to 1. The value changes later only when the checkbox listener runs.
		isDefault = defaultStr;
		if (Integer.parseInt(defaultStr) == 1) {
			defaultSetting.setChecked(true); // 默认设置给是
		} else {
			defaultSetting.setChecked(false);
		}
	}


	private void addEvent() {

		gobackLogo.setOnClickListener(this);
		deleteTourist.setOnClickListener(this);
		saveButton.setOnClickListener(this);
        mAreaCode.setOnClickListener(this);

		// Sex is updated only for the male and female buttons. When no button is checked,
		// getCheckedRadioButtonId returns -1 and sex keeps its previous value.
		sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				if (radioButtonId == R.id.radioMale) {
					sex = "1";
				} else if (radioButtonId == R.id.radioFemale) {
					sex = "2";
				}
			}
		});
		birthday.setOnClickListener(this);
		// Keeps isDefault in step with the checkbox: checked gives "1" and unchecked gives "0".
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
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.birthday:// 生日
			Calendar curCal = Calendar.getInstance();
			// The picker writes into the birthday view and offers years from one hundred years
			// before the current year up to the current year.
			int curyear = curCal.get(Calendar.YEAR);
			SelectTime selectTime = new SelectTime();
			selectTime.selectTime(birthday, this, curyear - 100, curyear, false);
			break;
		case R.id.logoLayout:// 点击Logo返回
			finish();
			break;
        case R.id.mAreaCode://区域编码
            // Request code 1010 is checked again in onActivityResult to recognise the result of
            // the area-code screen.
            SwitchAreaCodeActivity.startActivityForResult(this, 1010);
            break;
		case R.id.delTourist:
			// 弹出对话框确认是否删除
			new SweetAlertDialog(this).setTitleText("是否删除该游玩者信息").showCancelButton(true).setCancelText("取消")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							// The delete request is sent only on confirm, with the loading dialog
							// from getSweetAlertDialog passed to the fetcher. The confirmation
							// dialog closes right after the request starts.
							mCommonMessageMedolFetch.delCommonMessage(id, SweetAlertDialog.getSweetAlertDialog(TouristDetailActivity.this));
							sweetAlertDialog.dismissWithAnimation();
						}
					}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismissWithAnimation();
						}
					}).show();
			break;
		case R.id.save:
			// Every value is read from its view when save is tapped, with no check for empty
			// fields. Sex and isDefault come from the fields that the listeners maintain.
			String cnNameStr = chineseName.getText().toString();
			String enNameStr = englishName.getText().toString();
			String passportStr = passport.getText().toString();
			String birthdayStr = birthday.getText().toString();

			String shoe_size = etShoeSize.getText().toString();
			String weight = etWeight.getText().toString();
			String height = etHeight.getText().toString();
			String phoneArea = mAreaCode.getText().toString();
			String Phone = etPhone.getText().toString();

			updateModel = new TOURIST_INFOMATION(cnNameStr, enNameStr, passportStr, birthdayStr, sex, isDefault, shoe_size, weight,
					height, phoneArea, Phone);

			// 上传保存游玩者信息
			mCommonMessageMedolFetch.updateTourist(id, updateModel, SweetAlertDialog.getSweetAlertDialog(this));

			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

		// The two URLs are checked separately. A response for either the delete or the update
		// closes the screen and reports isFresh as true in the result Intent.
		if (url.equals(UrlConst.GENERAL_INFORMATION_DELETE)) {
			setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
			finish();
		}

		if (url.equals(UrlConst.VISITOR_INFORMATION_UPDATE)) {
			setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
			finish();
		}

	}
	/**
	 * Network errors are ignored, so no message appears and the screen stays open.
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
		
	}
	

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick from the area-code screen arrives with result code 1001, and data is read only in
        // that case. Only the code is written to mAreaCode, and only when both the name and the
        // code are non-blank. Otherwise the previous code stays.
        if (requestCode == 1010 && resultCode == 1001) {

            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");

            if (!StringUtils.isBlank(name) && !StringUtils.isBlank(code)) {
                mAreaCode.setText((code));
            }
        }
    }

}
