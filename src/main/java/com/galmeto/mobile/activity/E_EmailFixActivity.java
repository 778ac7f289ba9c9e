/*
 * Form for changing the account email. It is prefilled from the "email_now" extra and requires the
 * login password. On submit it checks the inputs and sends changeEmail through
 * PersonalProfileModelFetch. If the EDIT_PROFILE reply succeeds, it shows a toast, sets RESULT_OK
 * and finishes, which also makes E_EmailEditActivity close.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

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

public class E_EmailFixActivity extends BaseActivity implements BusinessResponse,View.OnClickListener{
	
	private View submmit_email;
	public PersonalProfileModelFetch personalProfileModelFetch;
	
	private EditText password;
	private EditText email;
	
	private ActionBar actionBar;
	
	/**
	 * Null when the extra is absent; the field then starts empty, and the "unchanged" check in
	 * onClick can never match.
	 */
	private String email_now;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_email_fix);
		
		email_now = getIntent().getStringExtra("email_now");
		
		personalProfileModelFetch = new PersonalProfileModelFetch(this);
		personalProfileModelFetch.addResponseListener(this);
		
		initActionBar();		
		initView();
	}
	
	private void initView() {
		
		password = (EditText) findViewById(R.id.password);
		email = (EditText) findViewById(R.id.email);
		submmit_email = findViewById(R.id.submmit_email);
		submmit_email.setOnClickListener(this);
		email.setText("");
		if(email_now != null ){
			email.setText(email_now);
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
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		if (url.endsWith(ProtocolConst.EDIT_PROFILE) ) {
			try {
				STATUS status_t = STATUS.fromJson(jo
						.optJSONObject("status"));
				if (status_t == null) // 接口异常
				{
					return;
				}
				// A succeed value of 1 means the change was accepted; any other value shows
				// error_desc or the default failure text.
				if (status_t.succeed == 1) {
					String succeed = "更改邮箱提交成功,已发送验证邮件到您的邮箱";
					JSONObject data = jo.optJSONObject("data");
					String msg = data.optString("msg");
					if (!msg.isEmpty()) {
						succeed = msg;
					}
					ToastView toast = new ToastView(this, succeed);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();	
					// RESULT_OK is what tells E_EmailEditActivity to finish too.
					setResult(RESULT_OK);
					finish();
				} else {
					String pay_fail = "邮箱更改失败";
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
		actionBar.setTitle("邮箱修改");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submmit_email:{
			// Checks run in order (password present, email present, email unchanged), and the
			// first one that applies decides the outcome; for example, an empty password toasts
			// even if the email is also empty.
			if(password.getText().toString().isEmpty()){
				ToastView toast = new ToastView(this, "登录密码不能为空哦!");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(email.getText().toString().isEmpty()){
				ToastView toast = new ToastView(this, "邮箱地址不能为空哦!");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(email.getText() != null && email.getText().toString().equals(email_now)){
				finish();
			}else{
				if(password.getText() != null && email.getText() != null ){
					// The password is sent as typed, with no trimming; the server reply arrives in
					// OnMessageResponse.
					personalProfileModelFetch.changeEmail(password.getText().toString(), email.getText().toString());
				}
			}
		}break;
		default:
			break;
		}
		
	}

}
