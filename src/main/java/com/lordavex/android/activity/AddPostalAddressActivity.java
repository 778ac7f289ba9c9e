/*
 * Collects a contact name, a phone number with an area code and an address, and submits them as a
 * new postal address through CommonMessageMedolFetch. onCreate binds the views, wires the
 * listeners, then creates the fetcher with this activity as its response listener, so the save
 * handler finds it ready. The checkbox listener keeps isDefault in step, and the save handler
 * reads it. When the response for the address-add URL arrives, the activity returns RESULT_OK with
 * an "isFresh" flag and closes. A code chosen in the area-code picker comes back through
 * onActivityResult and is shown in mAreaCode.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.POSTAL_ADDRESS;
import com.lordavex.android.modelfetch.CommonMessageMedolFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPostalAddressActivity extends BaseActivity implements
		BusinessResponse {
	private CommonMessageMedolFetch mCommonMessageMedolFetch;
	private RelativeLayout gobackLogo;
	private EditText contactName;
	private EditText phoneNumber;
	private EditText address;
	private TextView save;
	private CheckBox defaultSetting;
	private POSTAL_ADDRESS cacheModel;
	private TextView mAreaCode;
	private RelativeLayout mAreaCodeRoot;
	/**
	 * Holds "0" or "1", mirrored from the checkbox by its listener; it starts at "0", so an
	 * untouched checkbox submits the address as not default.
	 */
	private String isDefault = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_postal_address);
		initView();
		addEvent();
		initModelFetch();
	}

	/**
	 * The null check keeps a single fetcher, so this activity is registered as its listener only
	 * once even if the method runs again.
	 */
	private void initModelFetch() {
		if (mCommonMessageMedolFetch == null) {
			mCommonMessageMedolFetch = new CommonMessageMedolFetch(
					AddPostalAddressActivity.this);
			mCommonMessageMedolFetch.addResponseListener(this);
		}
	}

	private void initView() {
		mAreaCodeRoot = (RelativeLayout) findViewById(R.id.mAreaCodeRoot);
		gobackLogo = (RelativeLayout) findViewById(R.id.logoLayout);
		contactName = (EditText) findViewById(R.id.contactName);
		phoneNumber = (EditText) findViewById(R.id.phone_number);
		address = (EditText) findViewById(R.id.address);
		save = (TextView) findViewById(R.id.save);
		mAreaCode = (TextView) findViewById(R.id.mAreaCode);
		defaultSetting = (CheckBox) findViewById(R.id.checkBox1);
	}

	private void addEvent() {
		gobackLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String nameStr = contactName.getText().toString();
				String phoneStr = phoneNumber.getText().toString();
				String addressStr = address.getText().toString();
				String mAreaCodeString = mAreaCode.getText().toString();
				// Name, phone and address must all be non-empty; the area code is not checked and
				// is joined to the phone with a dash, e.g. area "852" and phone "5551234" become
				// "852-5551234".
				if (!TextUtils.isEmpty(nameStr)
						&& !TextUtils.isEmpty(phoneStr)
						&& !TextUtils.isEmpty(addressStr)) {
					cacheModel = new POSTAL_ADDRESS(nameStr, mAreaCodeString + "-" + phoneStr,
							addressStr, isDefault);
					mCommonMessageMedolFetch.addPostalAddress(cacheModel,
							SweetAlertDialog
									.getSweetAlertDialog(AddPostalAddressActivity.this));
				} else if (TextUtils.isEmpty(nameStr)) {
					ToastUtils.show("姓名不能为空");
				} else if (TextUtils.isEmpty(phoneStr)) {
					ToastUtils.show("手机号不能为空");
				} else if (TextUtils.isEmpty(addressStr)) {
					ToastUtils.show("地址不能为空");
				}
			}
		});
		defaultSetting
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							isDefault = "1";
						} else {
							isDefault = "0";
						}
					}
				});
		mAreaCodeRoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 1010 must match the check in onActivityResult, or the picked code
				// is never shown.
				SwitchAreaCodeActivity.startActivityForResult(
						AddPostalAddressActivity.this, 1010);
				//activity 跳转 回到activity时 在onActivityResult（）方法中获得你在其他activity中返回的数据
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {
		// Responses for other URLs are ignored; the "isFresh" extra in the result tells the
		// calling activity to reload.
		if (url.equals(UrlConst.EXPRESS_ADDRESS_ADD)) {
			setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
			finish();
		}
	}

	@Override
	public void OnNetWorkError(int errorNo, Header[] headers,
			Throwable arg2, JSONObject errorResponse) throws JSONException {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1001 for request 1010 is handled; both the name and code extras must be
		// non-blank, though only the code is displayed.
		if (requestCode == 1010 && resultCode == 1001) {
			String name = data.getStringExtra("name");
			String code = data.getStringExtra("code");
			if (!StringUtils.isBlank(name) && !StringUtils.isBlank(code)) {
				mAreaCode.setText(code);
			}
		}
	}
}
