/*
 * Verifies a mobile number with an SMS code plus the login password, and returns the outcome to
 * the caller. init reads the "type" and "mobile_phone" extras. Unless type is "修改手机号码" (change
 * phone number), it requests a code at once; in that mode the user must enter a new number and tap
 * send. Both requests go through PersonalProfileModelFetch, and its answers arrive in
 * OnMessageResponse. A sent code starts a 60-second countdown on the send button, and a confirmed
 * code finishes with RESULT_OK. The countdown runs on a scheduled executor thread, posts label
 * updates to a Handler, and shares the countdown field with reSetNumber under a lock on
 * send_verify_code.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.modelfetch.PersonalProfileModelFetch;
import com.lordavex.android.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号验证接口
 *
 */
public class E_MobilePhoneVerifyActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	/**
	 * Serves as both screen title and mode switch, so the intent is expected to carry it: init
	 * shows it and compares it.
	 */
	private String type;
	public PersonalProfileModelFetch personalProfileModelFetch;
	/**
	 * A new dialog replaces this one on every confirm; OnMessageResponse dismisses whichever
	 * dialog the field holds at that moment.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_mobile_phone_verify);
		init();
	}

	private EditText password_text, phone_number, verify_code_text;
	private TextView send_verify_code, confirm_button;
	/**
	 * phone holds the number for the latest request, either the intent value or the trimmed field
	 * text; sendSms reads it from here.
	 */
	private String phone, password, verify_code;

	private void init() {
		type = getIntent().getStringExtra("type");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle(type);
		password_text = (EditText) findViewById(R.id.password);
		phone_number = (EditText) findViewById(R.id.phone_number);
		verify_code_text = (EditText) findViewById(R.id.phone_sms);
		send_verify_code = (TextView) findViewById(R.id.send_sms);
		confirm_button = (TextView) findViewById(R.id.submit_signing);
		send_verify_code.setOnClickListener(this);
		confirm_button.setOnClickListener(this);

		personalProfileModelFetch = new PersonalProfileModelFetch(this);
		// Registering this activity as the listener routes both the code request and the
		// confirmation back to OnMessageResponse.
		personalProfileModelFetch.addResponseListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.hold_on));
		phone = getIntent().getStringExtra("mobile_phone");
		phone_number.setText(phone);
		// The code is sent without user action only outside change mode, to the number handed over
		// in the intent.
		if (!type.equals("修改手机号码")) {
			sendSms();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Success or failure is read from the model's responseStatus, not from jo or status.
		if (personalProfileModelFetch.responseStatus.succeed == 1) {
			if (url.endsWith(ProtocolConst.VALID_MOBILE)) {
				Toast.makeText(this, "验证码已发,请注意接收", Toast.LENGTH_LONG).show();
				// The resend countdown starts only once the server reports the code was sent; the
				// button stays disabled from sendSms until then.
				timeTag();
				phone_number.clearFocus();// 不让EditText获得焦点
			} else if (url.endsWith(ProtocolConst.VALID_MOBILE_IS_OK)) {
				// 回带数据
				Intent intent = new Intent();
				// The caller reads this boolean extra under its key exactly as spelled here.
				intent.putExtra("mobie_phone_confirm", true);
				setResult(Activity.RESULT_OK, intent);
				finish();
				ToastView toast = new ToastView(this, "手机验证成功");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			// Each known error code maps to a toast; any other code shows nothing but still resets
			// the send button below.
			if (personalProfileModelFetch.responseStatus.error_code == 70020) {
				Toast.makeText(this, "用户密码不正确", Toast.LENGTH_SHORT).show();
			} else if (personalProfileModelFetch.responseStatus.error_code == 70027) {
				Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
			} else if (personalProfileModelFetch.responseStatus.error_code == 70028) {
				Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
			} else if (personalProfileModelFetch.responseStatus.error_code == 70029) {
				Toast.makeText(this, "密码或验证码为空", Toast.LENGTH_SHORT).show();
			} else if (personalProfileModelFetch.responseStatus.error_code == 70030) {
				Toast.makeText(this, "验证码有效时间已过期", Toast.LENGTH_SHORT).show();
			} else if (personalProfileModelFetch.responseStatus.error_code == 70031) {
				Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
			} else if (personalProfileModelFetch.responseStatus.error_code == 70032) {
				Toast.makeText(this, "验证码信息不存在", Toast.LENGTH_SHORT).show();
			} else if (personalProfileModelFetch.responseStatus.error_code == 70033) {
				Toast.makeText(this, "该手机号已绑定其它帐号", Toast.LENGTH_SHORT).show();
			}
			// Re-enables the send button that sendSms disabled, so a failed request can be
			// retried.
			reSetNumber();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_sms:// 获取验证码
			phone = phone_number.getText().toString().trim();
			if (phone.isEmpty()) {
				Toast.makeText(this, "手机号码不能为空哦!", Toast.LENGTH_LONG).show();
				return;
			}
			// 检查手机号码是否改变
			if (type.equals("修改手机号码")
					&& phone.equals(getIntent().getStringExtra("mobile_phone"))) {
				Toast.makeText(this, "手机号码没有改变哦!", Toast.LENGTH_LONG).show();
				return;
			}
			sendSms();
			break;

		case R.id.submit_signing:
			phone = phone_number.getText().toString().trim();
			password = password_text.getText().toString().trim();
			verify_code = verify_code_text.getText().toString().trim();
			// Fields are checked in the order phone, password, code, and only the first empty one
			// is reported.
			if (phone.isEmpty()) {
				Toast.makeText(this, "手机号码不能为空哦!", Toast.LENGTH_LONG).show();
				return;
			}
			if (password.isEmpty()) {
				Toast.makeText(this, "登录密码不能为空哦!", Toast.LENGTH_LONG).show();
				return;
			}
			if (verify_code.isEmpty()) {
				Toast.makeText(this, "验证码不能为空哦!", Toast.LENGTH_LONG).show();
				return;
			}
			closeKeyBoard();
			confirmVerify();
			break;
		}
	}

	/**
	 * Disabling and greying the button before the request stops repeated taps from sending
	 * duplicate requests. reSetNumber or the end of the countdown re-enables it.
	 */
	private void sendSms() {
		// 获取验证码
		send_verify_code.setEnabled(false);
		send_verify_code.setBackgroundColor(getResources().getColor(
				R.color.button_color_level_2));
		closeKeyBoard();
		personalProfileModelFetch.getPhoneVerifyCode(phone);
	}

	private void confirmVerify() {
		// 确认验证码
		personalProfileModelFetch.ConfirmPhoneVerifyCode(phone, password,
				verify_code);
		// Each confirm gets a fresh dialog, so OnMessageResponse dismisses the one just shown.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.hold_on));
		progressDialog.show();
	}

	/**
	 * Seconds left before a resend is allowed. ScrollTask writes it on the executor thread and
	 * reSetNumber on the UI thread, both under the lock on send_verify_code.
	 */
	private int countdown = 60;

	private void timeTag() {
		// Shutting down any earlier executor keeps two countdowns from ticking at once when a
		// second code is sent.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first tick runs immediately, then once per second. It turns 60 into 59 at once, so
		// the label reads "59秒后重发", and the 59th tick reaches 0.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1,
				TimeUnit.SECONDS);
	}

	@Override
	public void onStop() {
		// Leaving the screen cancels the countdown and restores the button, so on return it is
		// ready to send.
		reSetNumber();
		super.onStop();
	}

	private void reSetNumber() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		send_verify_code.setEnabled(true);
		send_verify_code.setBackgroundColor(getResources().getColor(
				R.color.action_bar));
		send_verify_code.setText("获取验证码");
		// The executor is already shut down before this lock is taken, and ScrollTask checks that
		// under the same lock. So no tick can post a label after countdown is reset to 60 and
		// queued messages are removed.
		synchronized (send_verify_code) {
			countdown = 60;
			handler.removeMessages(0);
			handler.removeMessages(1);
		}
	}

	@Override
	protected void onPause() {
		reSetNumber();
		super.onPause();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 0 marks the countdown reaching zero: the button is restored and the executor
			// stopped. what 1 carries the remaining seconds in arg1 for the label.
			if (msg.what == 0) {
				send_verify_code.setEnabled(true);
				send_verify_code.setBackgroundColor(E_MobilePhoneVerifyActivity.this.getResources()
						.getColor(R.color.action_bar));
				send_verify_code.setText("获取验证码");
				scheduledExecutorService.shutdown();
			} else if (msg.what == 1) {
				send_verify_code.setText(new StringBuilder().append(msg.arg1)
						.append("秒后重发").toString());
			}
		};
	};

	private ScheduledExecutorService scheduledExecutorService;

	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (send_verify_code) {
				// A tick that starts after reSetNumber or the zero branch has shut the executor
				// down returns without posting.
				if (scheduledExecutorService.isShutdown()) {
					return;
				}
				Message msg = Message.obtain();
				msg.arg1 = --countdown;
				// Resetting to 60 here, as reSetNumber also does, prepares the next countdown.
				if (countdown == 0) {
					countdown = 60;
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}
	}

	public void closeKeyBoard() {
		phone_number.clearFocus();
		verify_code_text.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// All fields share one window, so the code field's token hides the keyboard whichever
		// field had focus.
		imm.hideSoftInputFromWindow(verify_code_text.getWindowToken(), 0);
	}
}
