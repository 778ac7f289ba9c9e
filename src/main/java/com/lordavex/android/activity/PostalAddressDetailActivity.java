/*
 * Edits or deletes one stored postal address that arrives as intent extras. initView fills the
 * form from the extras, and addEvent wires the buttons, checkbox and area-code row. initModelFetch
 * registers this activity as the response listener of CommonMessageMedolFetch. Save sends the
 * edited fields as a POSTAL_ADDRESS, and delete asks for confirmation first. Either server
 * response ends the screen with RESULT_OK and an isFresh flag for the caller. Choosing a new area
 * code goes through a separate activity, and its result fills the area code label.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.POSTAL_ADDRESS;
import com.lordavex.android.modelfetch.CommonMessageMedolFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PostalAddressDetailActivity extends BaseActivity implements View.OnClickListener, BusinessResponse{
	
	private EditText name;
	private EditText phoneNumber;
	private EditText postalAddress;
	private TextView deletePostalAddress;
	private TextView save;
	private TextView mAreaCode;
	
	private RelativeLayout mAreaCodeRoot;
	private RelativeLayout gobackLogo;
	private CommonMessageMedolFetch mCommonMessageMedolFetch;
	private CheckBox defaultSetting;
	/**
	 * Record id read from the intent; the update and delete requests are both keyed by it.
	 */
	private String id;
	/**
	 * Kept as the string "1" or "0" and sent unchanged in the save request.
	 */
	private String isDefault = "0";
	private int position = 0;
	private POSTAL_ADDRESS updateModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postal_address_detail);
		initView();
		addEvent();
		initModelFetch();
	}
	
	private void initModelFetch() {
		// The null check keeps a repeated call from creating a second fetch and registering this
		// activity as a listener twice.
		if (mCommonMessageMedolFetch == null) {
			mCommonMessageMedolFetch = new CommonMessageMedolFetch(PostalAddressDetailActivity.this);
			mCommonMessageMedolFetch.addResponseListener(this);
		}
	}

	
	private void initView() {
		Intent intent = getIntent();
		if(intent == null){
			finish();
		}else{
			id = intent.getStringExtra("id");
			String nameStr = intent.getStringExtra("cnName");	
			String phoneAreaStr = intent.getStringExtra("phoneArea");	
			String phoneStr = intent.getStringExtra("phone");	
			String addressStr =  intent.getStringExtra("address");
			String defaultStr = intent.getStringExtra("isDefault");
			
			mAreaCode = (TextView) findViewById(R.id.mAreaCode);				
			mAreaCodeRoot = (RelativeLayout) findViewById(R.id.mAreaCodeRoot);	
			gobackLogo = (RelativeLayout) findViewById(R.id.logoLayout);		
			name = (EditText) findViewById(R.id.name);	
			phoneNumber = (EditText) findViewById(R.id.phone_number);				
			postalAddress = (EditText) findViewById(R.id.postal_address);		
			deletePostalAddress = (TextView) findViewById(R.id.delPostalAddress);	
			save = (TextView) findViewById(R.id.save);							
			defaultSetting = (CheckBox) findViewById(R.id.checkBox1);	
			
			mAreaCode.setText(phoneAreaStr);				
			name.setText(nameStr);					
			phoneNumber.setText(phoneStr);			
			postalAddress.setText(addressStr);
			// isDefault takes the raw extra here because the checkbox listener that keeps it in
			// sync is attached only later in addEvent. As a result, setChecked below does not
			// change it.
			isDefault = defaultStr;
			// Only the value 1 checks the box; any other number leaves it unchecked.
			int defaultValue = Integer.parseInt(defaultStr);
			if(defaultValue == 1){
				defaultSetting.setChecked(true);
			}else{
				defaultSetting.setChecked(false);
			}
		}
	}
	
	private void addEvent() {
		gobackLogo.setOnClickListener(this);
		save.setOnClickListener(this);
		deletePostalAddress.setOnClickListener(this);
		defaultSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					isDefault = "1"; 
				}else{
					isDefault = "0";
				}
			}
		});
		
		mAreaCodeRoot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request code 1010 must match the check in onActivityResult.
				SwitchAreaCodeActivity.startActivityForResult(PostalAddressDetailActivity.this, 1010);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.logoLayout:
				finish();
				break;
				
			case R.id.save:
				String name2 = name.getText().toString().trim();
				String number = phoneNumber.getText().toString().trim();
				String address = postalAddress.getText().toString().trim();
				String mAreaCodeStr =  mAreaCode.getText().toString().trim();
				
				// The phone is stored as the area code and the number joined by a dash. For
				// example, area code 852 and number 12345678 give 852-12345678.
				updateModel = new POSTAL_ADDRESS(name2, mAreaCodeStr+"-"+number, address, isDefault);
				mCommonMessageMedolFetch.updatePostalAddress(id, updateModel, SweetAlertDialog.getSweetAlertDialog(this));
				break;
				
			case R.id.delPostalAddress:
				
				// The delete request is sent only from the confirm button; cancel just dismisses
				// the dialog.
				new SweetAlertDialog(this).setTitleText("是否删除该邮寄地址信息").showCancelButton(true)
						.setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								mCommonMessageMedolFetch.delCommonMessage(id, SweetAlertDialog.getSweetAlertDialog(PostalAddressDetailActivity.this));
								sweetAlertDialog.dismiss();
							}
						}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
		
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.dismiss();
		
							}
						}).show();
				break;	
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// A successful delete and a successful update both close the screen with the same isFresh
		// result, which tells the caller to reload.
		if(url.equals(UrlConst.GENERAL_INFORMATION_DELETE)){
			setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
			finish();
		}
		
		if(url.equals(UrlConst.EXPRESS_ADDRESS_UPDATE)){
			setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
			finish();
		}
	}
	

	@Override
	public void OnNetWorkError(int errorNo, Header[] headers, Throwable error, JSONObject rawData) throws JSONException {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1001 for request 1010 is accepted. The code is applied only when the
		// returned name and code are both non-blank, and only the code is displayed.
		if(requestCode== 1010 && resultCode==1001){
			String name = data.getStringExtra("name");
			String code = data.getStringExtra("code");
			if(!StringUtils.isBlank(name)&&!StringUtils.isBlank(code)){
				mAreaCode.setText(code);
			}
		}
	}
	
}
