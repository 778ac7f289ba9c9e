/*
 * Shows the user's current email and its verification state, read from a JSON "personal_info"
 * intent extra, and offers two actions. One opens E_EmailFixActivity to change the address, and
 * the other resends a verification email. If a requested new address is still pending, the resend
 * action first asks which address to use. An EDIT_PROFILE reply produces a toast, and a success
 * closes the screen. A RESULT_OK from the change screen is passed up to this activity's caller.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.PersonalProfileModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class E_EmailEditActivity extends BaseActivity implements BusinessResponse,View.OnClickListener{
	
	/**
	 * Starts as an empty object, so if the extra is missing or does not parse, optString yields ""
	 * for every field instead of null.
	 */
	private JSONObject jsonPersonalInfo = new JSONObject();
	class ViewHolder {
		private TextView edit_email;
		private TextView email_now;
		private TextView email_status;
		private TextView resend_email;
		private TextView resend_register_email;
		private View wrap_resend_register_email;
		private TextView resend_register_email_describe;
		private TextView resend_edit_email;
		private View wrap_resend_edit_email;
		private TextView resend_edit_email_describe;
		private TextView email_desc;
	}
	
	public  ViewHolder holder;
	
	public PersonalProfileModelFetch personalProfileModelFetch;
	
	private ActionBar actionBar;
	
	private String email;
	private String email_validated;
	private String newemail;
	private MenuItem action_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_email_edit);
		
		String personal_info = getIntent().getStringExtra("personal_info");
		if (personal_info != null) {
			try {
				jsonPersonalInfo = new JSONObject(personal_info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Always true, because the field is initialised and never set to null; the three strings
		// therefore end up as "" rather than null when keys are absent.
		if(jsonPersonalInfo != null ){
			email = jsonPersonalInfo.optString("email");
			newemail = jsonPersonalInfo.optString("newemail");
			email_validated = jsonPersonalInfo.optString("email_validated");
		}
		
		personalProfileModelFetch = new PersonalProfileModelFetch(this);
		personalProfileModelFetch.addResponseListener(this);
		
		initActionBar();		
		initView();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// E_EmailFixActivity returns RESULT_OK only after a successful change; it is passed on and
		// this screen closes as well.
		if ( resultCode == RESULT_OK ) {
			setResult(RESULT_OK);
			finish();
		}
	}
	private void initView() {
		holder = new ViewHolder();
		// 当前邮箱显示 
		holder.email_now = (TextView) findViewById(R.id.email_now);
		holder.email_now.setText("");
		if(email != null ){
			holder.email_now.setText(email);
		}
		//邮箱状态 
		holder.email_status = (TextView) findViewById(R.id.email_status);
		holder.email_status.setText("");
		
		//头部编辑按钮
		holder.edit_email = (TextView) findViewById(R.id.edit_email);
		holder.edit_email.setText("更改");
		holder.edit_email.setOnClickListener(this);
		
		holder.email_desc = (TextView) findViewById(R.id.email_desc);
		holder.email_desc.setText("");
		
		holder.resend_email = (TextView) findViewById(R.id.resend_email);
		holder.resend_email.setOnClickListener(this);
		
		// Only "1" and "0" are recognised; any other value, including "", leaves the status label
		// blank.
		if(email_validated.equals("1")){
			holder.email_status.setText("(已验证)");
		}else if(email_validated.equals("0")){
			holder.email_status.setText("(未验证)");
			holder.email_desc.setText("如果没有收到验证邮件，您可以重新发送验证邮件");
		}
		//申请修改的新邮箱
		if(!newemail.isEmpty()){
			holder.email_desc.setText("申请更改的新邮箱"+newemail +"还没有生效,请立即完成验证。");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	};
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};

	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		if (url.endsWith(ProtocolConst.EDIT_PROFILE) ) {
			try {
				STATUS status_t = STATUS.fromJson(jo
						.optJSONObject("status"));
				if (status_t == null) // 接口异常
				{
					return;
				}
				if (status_t.succeed == 1) {
					String succeed = "已发送验证邮件到您的邮箱";
					JSONObject data = jo.optJSONObject("data");
					// A missing data object gives "", so the default success text is kept; a
					// non-empty server msg replaces it.
					String msg = data == null ? "" : data.optString("msg");
					if (!msg.isEmpty()) {
						succeed = msg;
					}
					ToastView toast = new ToastView(this, succeed);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();	
					// Closes without setting a result, unlike the change screen, which sets
					// RESULT_OK.
					finish();
				} else {
					String pay_fail = "发送邮件失败";
					// The server's error_desc is shown when present; otherwise a fixed failure
					// text is used.
					if (status_t.error_desc != null	&& !status_t.error_desc.isEmpty()) {
						pay_fail = status_t.error_desc;
					}
					ToastView toast = new ToastView(this, pay_fail);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initActionBar() {
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("编辑邮箱");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		
		return ret;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_email:{
			Intent intent = new Intent(E_EmailEditActivity.this,E_EmailFixActivity.class);
			intent.putExtra("email_now", email);
			// Request code 2; onActivityResult reacts only to the result code and does not check
			// this code.
			startActivityForResult(intent, 2);
		}break;
		case R.id.resend_email:{
			if(!newemail.isEmpty()){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Index 0 is the current address and triggers resendRegisterEmail; index 1 is the
				// pending new address and triggers resendEditEmail.
				builder.setItems(new String[]{email,newemail},new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The 'which' argument contains the index position
						// of the selected item
						switch (which) {
						case 0: {
							personalProfileModelFetch.resendRegisterEmail();
						}
							break;
						case 1: {
							personalProfileModelFetch.resendEditEmail();
						}
							break;
						default:
							break;
						}
					}
				}).create().show();
			}else{
				// No pending change, so only the registration verification email can be resent.
				personalProfileModelFetch.resendRegisterEmail();
			}
		}break;
		default:
			break;
		}
		
	}

}
