/*
 * Verifies a mobile phone number by SMS code, in a mode named by the type extra, which also
 * becomes the screen title. Sending a code and confirming it both go through UserInfoModelFetch,
 * whose replies come back in OnMessageResponse. A successful send starts a one-second ticker that
 * counts down on the send button. Any failure, pause or stop cancels the ticker through
 * reSetNumber. Unless the mode is changing the number, a mobile_phone extra is filled in and a
 * code is sent as soon as the screen opens.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MobilePhoneVerifyActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {
	private UserInfoModelFetch userInfoModelFetch;
	private EditText phone_number;
	private TextView send_verify_code;
	private EditText verify_code_text;
	private TextView confirm_button;
	private EditText password_text;
	private String phone;
	private String password;
	private String verify_code;
	private String type;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Seconds left on the resend countdown; 60 while idle, and both ScrollTask and reSetNumber put
	 * it back to 60.
	 */
	int i = 60;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// what 0 ends the countdown by restoring the button and stopping the ticker; what 1
			// carries the remaining seconds in arg1.
			if (msg.what == 0) {
				send_verify_code.setEnabled(true);
				send_verify_code.setBackgroundColor(getResources().getColor(R.color.action_bar));
				send_verify_code.setText("获取验证码");
				scheduledExecutorService.shutdown();
			} else if (msg.what == 1) {
				send_verify_code.setEnabled(false);
				send_verify_code.setText(msg.arg1 + "秒后重发");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_phone_verify);
		// initIntent must run first because initActionBar and initData read type; its finish calls
		// only request closing, so the later steps still run.
		initIntent();
		initActionBar();
		initModelFetch();
		initView();
		initData();
	}

	private void initData() {
		phone = getIntent().getStringExtra("mobile_phone");
		// In change-number mode the old number is not prefilled, so the user must type the new
		// one.
		if (!type.equals("修改手机号码") && !StringUtils.isBlank(phone)) {
			phone_number.setText(phone);
			sendSms();// 发送短信验证码
		}
	}

	private void sendSms() {
		closeKeyBoard();
		userInfoModelFetch.getPhoneVerifyCode(phone, SweetAlertDialog.getSweetAlertDialog(MobilePhoneVerifyActivity.this));
	}

	public void closeKeyBoard() {
		phone_number.clearFocus();
		verify_code_text.clearFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(verify_code_text.getWindowToken(), 0);
	}

	private void initView() {
		password_text = (EditText) findViewById(R.id.password);
		phone_number = (EditText) findViewById(R.id.phone_number);
		verify_code_text = (EditText) findViewById(R.id.phone_sms);
		send_verify_code = (TextView) findViewById(R.id.send_sms);
		confirm_button = (TextView) findViewById(R.id.submit_signing);
		send_verify_code.setOnClickListener(this);
		confirm_button.setOnClickListener(this);
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			type = intent.getStringExtra("type");
			if (StringUtils.isBlank(type)) {
				finish();
			}
		}
	}

	private void initModelFetch() {
		userInfoModelFetch = new UserInfoModelFetch(this);
		userInfoModelFetch.addResponseListener(this);
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText(type);
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
		// Success is read from the fetch object's shared status field rather than from the
		// response argument, so it reflects the latest request.
		if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.succeed == 1) {
			if (requestUrl.endsWith(UrlConst.VALID_MOBILE_V2)) {
				ToastUtils.show("验证码已发,请注意接收");
				timeTag();
				phone_number.clearFocus();
			} else if (requestUrl.endsWith(UrlConst.VALID_MOBILE_IS_OK)) {
				// Returns result code 1001 to the caller once the code is confirmed.
				setResult(1001);
				finish();
				ToastUtils.show("手机验证成功");
			}
		} else {
			if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70020) {
				ToastUtils.show("用户密码不正确");
			} else if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70027) {
				ToastUtils.show("手机号为空");
			} else if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70028) {
				ToastUtils.show("手机格式不正确");
			} else if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70029) {
				ToastUtils.show("密码或验证码为空");
			} else if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70030) {
				ToastUtils.show("验证码有效时间已过期");
			} else if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70031) {
				ToastUtils.show("验证码不正确");
			} else if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70032) {
				ToastUtils.show("验证码信息不存在");
			} else if (userInfoModelFetch.mobilePhoneVerifyResponseStatus.error_code == 70033) {
				ToastUtils.show("该手机号已绑定其它帐号");
			}
			// Codes not listed above show no message, but every failure still cancels the
			// countdown and resets the button.
			reSetNumber();
		}

	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_sms:
			closeKeyBoard();
			phone = phone_number.getText().toString();
			if (StringUtils.isBlank(phone)) {
				ToastUtils.show("手机号码不能为空哦!");
			} else if (type.equals("修改手机号码") && phone.equals(getIntent().getStringExtra("mobile_phone"))) {
				ToastUtils.show("手机号码没有改变哦!");
			} else {
				sendSms();
			}
			break;
		case R.id.submit_signing:
			closeKeyBoard();
			phone = phone_number.getText().toString().trim();
			password = password_text.getText().toString().trim();
			verify_code = verify_code_text.getText().toString().trim();
			// Checks run in the order phone, password, code, and only the first empty field is
			// reported.
			if (StringUtils.isBlank(phone)) {
				ToastUtils.show("手机号码不能为空哦!");
			} else if (StringUtils.isBlank(password)) {
				ToastUtils.show("登录密码不能为空哦!");
			} else if (StringUtils.isBlank(verify_code)) {
				ToastUtils.show("验证码不能为空哦!");
			} else {
				confirmVerify();
			}
			break;

		default:
			break;
		}
	}

	private void confirmVerify() {
		userInfoModelFetch.confirmPhoneVerifyCode(phone, password, verify_code, SweetAlertDialog.getSweetAlertDialog(this));

	}

	private void timeTag() {
		// A new single-thread executor is made on each successful send, and the first tick runs at
		// once. Ticks at 0, 1, …, 59 seconds move i from 59 down to 0, so the label first shows 59
		// and the button comes back at the 59th second.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 通过定时器每隔1秒执行一次，将该任务添加到定时器中
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1, TimeUnit.SECONDS);
	}

	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// Locks the same class object as reSetNumber, so a reset cannot interleave with a
			// tick; the isShutdown check then makes a tick that fires after a reset post nothing.
			synchronized (MobilePhoneVerifyActivity.class) {
				if (scheduledExecutorService.isShutdown()) return;
				Message msg = Message.obtain();
				msg.arg1 = --i;
				if (i == 0) {
					i = 60;
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}
	}

	@Override
	public void onStop() {
		reSetNumber();
		super.onStop();
	}

	/**
	 * Runs on failure, pause and stop, so leaving the screen cancels a running countdown.
	 */
	private void reSetNumber() {
		synchronized (MobilePhoneVerifyActivity.class) {
			if (scheduledExecutorService != null) {
				scheduledExecutorService.shutdown();
			}
			// Drops messages already posted, so a stale tick cannot disable the button again after
			// this reset.
			handler.removeMessages(0);
			handler.removeMessages(1);
			i = 60;
		}

		String mPhoneString = phone_number.getText().toString().trim();
		// The button is re-enabled only when the trimmed number has at least three characters.
		if (!StringUtils.isBlank(mPhoneString) && mPhoneString.length() >= 3) {
			send_verify_code.setEnabled(true);
		} else {
			send_verify_code.setEnabled(false);
		}

		send_verify_code.setText("获取验证码");
	}

	@Override
	protected void onPause() {
		reSetNumber();
		super.onPause();
	}
}
