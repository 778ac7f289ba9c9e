/*
 * Lets the user edit one field of a personal profile, chosen by the intent's fix_type: nickname,
 * sex, QQ, office phone, home phone, mobile phone or signature. onCreate reads the profile JSON
 * and the field type from the intent, binds the action bar, fills the editor for that field, then
 * creates the model fetch. On save, every profile value goes to saveProfile at once, so the fields
 * that weren't edited are resent as they were loaded. A successful EDIT_PROFILE response closes
 * the screen with result code 1001.
 */
package com.lordavex.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.UserInfoModelFetch;
import com.lordavex.android.view.community.MaxByteLengthEditText;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: PersonalProfileFixActivity
 * @Description: 个人资料修改
 */
public class PersonalProfileFixActivity extends BaseActivity implements BusinessResponse, OnClickListener {

	private TextView title_info;
	private TextView save_info;
	private TextView title_text;
	private MaxByteLengthEditText fix_content;

	private JSONObject jsonPersonalInfo;// 个人资料数据

	private String fix_type;// 要修改的类型
	// for old
	private String oldNickname;
	private String sex;
	private String fix_sex; // 要修改的性别
	private String oldQQ;
	private String oldOfficePhone;
	private String oldHomePhone;
	private String oldMobilePhone;
	private String mobile_validated; // 手机验证标记
	private String oldsignature; // 个性签名

	// for new
	private String newNickname; // 保存昵称
	private String newQQ; // 保存QQ
	private String newOfficePhone; // 保存办公电话
	private String newHomePhone; // 保存家庭电话
	private String newMobilePhone; // 保存手机
	private String newsignature; // 保存个性签名

	private TextView verify_info;
	private TextView verify_describe;

	private UserInfoModelFetch userInfoModelFetch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_profile_fix);

		initIntent();
		// initIntent may already have called finish(); setup stops here because fix_type would be
		// null and initView would throw on it.
		if (isFinishing()) return;
		// Must run before initView, which writes into title_info found here.
		initActionBar();
		initView();
		initModelFetch();
	}

	private void initModelFetch() {
		userInfoModelFetch = new UserInfoModelFetch(this);
		userInfoModelFetch.addResponseListener(this);
	}

	private void initView() {
		// This lookup replaces the save_info view bound in initActionBar, so the click handler and
		// the "保存"/"编辑" text checks in saveInfo use R.id.save_info.
		save_info = (TextView) findViewById(R.id.save_info);
		save_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveInfo();
			}
		});

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("");
		fix_content = (MaxByteLengthEditText) findViewById(R.id.fix_content);
		fix_content.setText("");

		verify_info = (TextView) findViewById(R.id.verify_info);
		verify_info.setVisibility(View.GONE);
		verify_describe = (TextView) findViewById(R.id.verify_describe);
		verify_describe.setVisibility(View.GONE);

		if (fix_type.equals("nickname")) {
			title_info.setText("昵称修改");
			title_text.setText("昵称");
			fix_content.setText(oldNickname);
		} else if (fix_type.equals("sex")) {
			title_info.setText("性别修改");
			title_text.setText("性别");
			// fix_sex starts at the stored code, so saving without picking a new value matches sex
			// and just closes the screen; a code other than "1", "2" or "0" leaves the field
			// blank.
			fix_sex = sex;
			if (sex.equals("1")) {
				fix_content.setText("男");
			} else if (sex.equals("2")) {
				fix_content.setText("女");
			} else if (sex.equals("0")) {
				fix_content.setText("保密");
			}
			// Not focusable, so the sex can't be typed; a tap opens the picker below instead.
			fix_content.setFocusable(false);
			fix_content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final TextView passport_sex = (TextView) v;
					AlertDialog.Builder builder = new AlertDialog.Builder(PersonalProfileFixActivity.this);
					builder.setItems(new String[] { "男", "女", "保密" }, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The picker index maps to the stored codes: 0 gives "1", 1 gives "2",
							// 2 gives "0".
							switch (which) {
							case 0:
								passport_sex.setText("男");
								fix_sex = "1";
								break;
							case 1:
								passport_sex.setText("女");
								fix_sex = "2";
								break;
							case 2:
								passport_sex.setText("保密");
								fix_sex = "0";
								break;
							default:
								break;
							}
						}
					}).create().show();
				}
			});
		} else if (fix_type.equals("qq")) {
			title_info.setText("QQ修改");
			title_text.setText("QQ");
			fix_content.setText(oldQQ);
		} else if (fix_type.equals("office_phone")) {
			title_info.setText("办公电话修改");
			title_text.setText("办公电话");
			fix_content.setText(oldOfficePhone);
		} else if (fix_type.equals("home_phone")) {
			title_info.setText("家庭电话修改");
			title_text.setText("家庭电话");
			fix_content.setText(oldHomePhone);
		} else if (fix_type.equals("mobile_phone")) {
			title_info.setText("手机修改");
			title_text.setText("手机");
			fix_content.setText(oldMobilePhone);
			// 是否验证过手机
			if (!StringUtils.isBlank(oldMobilePhone)) {
				if (mobile_validated == null || !mobile_validated.equals("1")) {
					// 没有验证过
					save_info.setText("编辑");
					verify_info.setVisibility(View.VISIBLE);
					verify_describe.setVisibility(View.VISIBLE);
					verify_info.setText("验证");
					verify_info.setOnClickListener(this);
				}
			}
		} else if (fix_type.equals("signature")) {
			title_info.setText("个性签名修改");
			title_text.setText("个性签名");
			// Caps the signature at 30 bytes, not 30 characters, through MaxByteLengthEditText.
			fix_content.setMaxByteLength(30);
			fix_content.setText(oldsignature);
		}

	}

	private void saveInfo() {
		// The button's current text picks the action: "保存" saves; "编辑" on an unvalidated mobile
		// number only switches to edit mode.
		if (save_info.getText().equals("保存")) {
			saveData();
		} else if (save_info.getText().equals("编辑")) {
			if (fix_type.equals("mobile_phone")) {
				if (mobile_validated == null || !mobile_validated.equals("1")) {
					// 切换为编辑状态
					save_info.setText("保存");
					verify_info.setVisibility(View.GONE);
					verify_describe.setVisibility(View.GONE);
				}
			}
		}
	}

	private void saveData() {
		// Empty input shows a toast and keeps the screen open; because of this check, an empty
		// input never reaches the unchanged-value checks below.
		if (fix_content.getText() == null || fix_content.getText().toString().isEmpty()) {
			ToastUtils.show("填写为空");
			return;
		}

		if (fix_type != null) {
			if (fix_type.equals("nickname")) {
				// An unchanged value closes the screen with no request, e.g. nickname "Tom" left
				// as "Tom".
				if (fix_content.getText().toString().equals(oldNickname)) {
					finish();
					return;
				}
				newNickname = fix_content.getText().toString();
			} else if (fix_type.equals("sex")) {
				if (fix_sex.equals(sex)) {
					finish();
					return;
				}
			} else if (fix_type.equals("qq")) {
				if (fix_content.getText().toString().equals(oldQQ)) {
					finish();
					return;
				}
				newQQ = fix_content.getText().toString();
			} else if (fix_type.equals("office_phone")) {
				if (fix_content.getText().toString().equals(oldOfficePhone)) {
					finish();
					return;
				}
				newOfficePhone = fix_content.getText().toString();
			} else if (fix_type.equals("home_phone")) {
				if (fix_content.getText().toString().equals(oldHomePhone)) {
					finish();
					return;
				}
				newHomePhone = fix_content.getText().toString();
			} else if (fix_type.equals("signature")) {
				if (fix_content.getText().toString().equals(oldsignature)) {
					finish();
					return;
				}
				newsignature = fix_content.getText().toString();
			}
		}
		// The new* fields were preloaded with the stored values in initIntent, so only the edited
		// one differs; editing QQ from "123" to "456" sends newQQ "456" and the stored nickname
		// and phones. newsignature is not preloaded and stays null unless the signature was
		// edited.
		userInfoModelFetch.saveProfile(newNickname, fix_sex, newQQ, newOfficePhone, newHomePhone, newsignature, SweetAlertDialog.getSweetAlertDialog(this));
	}

	private void initIntent() {
		Intent intent = this.getIntent();
		if (intent == null) {
			finish();
			return;
		}

		String personal_info = intent.getStringExtra("personal_info");
		// A missing intent, a blank or unreadable personal_info or a blank fix_type finishes the
		// activity.
		if (StringUtils.isBlank(personal_info)) {
			finish();
			return;
		}
		try {
			// Parse failure is handled as a missing profile: the activity finishes.
			jsonPersonalInfo = new JSONObject(personal_info);
		} catch (JSONException e1) {
			e1.printStackTrace();
			finish();
			return;
		}

		fix_type = intent.getStringExtra("fix_type");
		if (StringUtils.isBlank(fix_type)) {
			finish();
			return;
		}

		// init data

		// for old
		oldNickname = jsonPersonalInfo.optString("nickname");
		// Preloading the new* values makes saveProfile resend the stored data for fields this
		// screen doesn't edit.
		newNickname = jsonPersonalInfo.optString("nickname");

		sex = jsonPersonalInfo.optString("sex");
		oldQQ = jsonPersonalInfo.optString("qq");
		newQQ = jsonPersonalInfo.optString("qq");

		oldOfficePhone = jsonPersonalInfo.optString("office_phone");
		newOfficePhone = jsonPersonalInfo.optString("office_phone");

		oldHomePhone = jsonPersonalInfo.optString("home_phone");
		newHomePhone = jsonPersonalInfo.optString("home_phone");

		oldMobilePhone = jsonPersonalInfo.optString("mobile_phone");
		newMobilePhone = jsonPersonalInfo.optString("mobile_phone");

		// The code treats only the string "1" as a validated mobile number.
		mobile_validated = jsonPersonalInfo.optString("mobile_validated");

		oldsignature = jsonPersonalInfo.optString("signature");
	}

	private void initActionBar() {
		// Binds the action bar save view; initView later rebinds save_info to R.id.save_info.
		save_info = (TextView) findViewById(R.id.save);
		title_info = (TextView) findViewById(R.id.title);
		// The logo area acts as a back button and closes the screen without saving.
		findViewById(R.id.logoLayout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				doFinish();
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// Only the profile-edit response is handled; it reports success and passes result code
		// 1001 to the launching activity.
		if (url.equals(UrlConst.EDIT_PROFILE)) {
			ToastUtils.show("更新用户资料成功！");
			setResult(1001);
			finish();
		}
	}

	private void doFinish() {
		finish();
	}

	@Override
	public void OnNetWorkError(int reusult, Header[] headers, Throwable throwable, JSONObject object) throws JSONException {

	}

	@Override
	public void onClick(View v) {
	}

}
