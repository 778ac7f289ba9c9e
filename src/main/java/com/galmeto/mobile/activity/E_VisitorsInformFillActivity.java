/*
 * Lets the user edit the visitor details of an order and send them through an
 * OrderDetailModelFetch. onCreate reads the order id from the launching intent and prefills seven
 * text fields from the static order detail held on E_OrderDetailActivity. It then registers this
 * screen as the response listener of the fetch object. Tapping save checks that five required
 * fields are not blank, then calls modifyVisitorInfo. Responses whose URL ends with
 * ProtocolConst.ORDER_INFO either close the screen on success or show a failure toast.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.OrderDetailModelFetch;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class E_VisitorsInformFillActivity extends BaseActivity implements BusinessResponse {

	/**
	 * Raw order id string from the intent extra "order_id". It is parsed with Integer.valueOf on
	 * save, so it must hold a decimal integer or the click throws NumberFormatException.
	 */
	private String order_id;

	private OrderDetailModelFetch orderDetailModelFetch;

	private EditText cn_name, en_name, passport_no, email, mobile, tel, qq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_visitors_inform_fill);
		order_id = getIntent().getStringExtra("order_id");
		FrameLayout save = (FrameLayout) findViewById(R.id.save);
		// The listener is attached before the fields below are looked up. This works because
		// clicks can only arrive after onCreate returns, by which time all seven fields are
		// assigned.
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A true result means at least one required field is blank, so nothing is sent and
				// a centered toast asks the user to complete the form.
				if (isFillAllText()) {
					ToastView toast = new ToastView(E_VisitorsInformFillActivity.this, "请补充完信息");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					String cn_name_text = cn_name.getText().toString();
					String en_name_text = en_name.getText().toString();
					String passport_no_text = passport_no.getText().toString();
					String email_text = email.getText().toString();
					String mobile_text = mobile.getText().toString();
					String tel_text = tel.getText().toString();
					String qq_text = qq.getText().toString();
					// All seven values are sent, including tel and qq, which may be empty because
					// isFillAllText does not check them.
					orderDetailModelFetch.modifyVisitorInfo(Integer.valueOf(order_id), cn_name_text, en_name_text,
							passport_no_text, email_text, mobile_text, tel_text, qq_text);
				}
			}

		});
		cn_name = (EditText) findViewById(R.id.cn_name);
		en_name = (EditText) findViewById(R.id.en_name);
		passport_no = (EditText) findViewById(R.id.passport_no);
		email = (EditText) findViewById(R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);
		tel = (EditText) findViewById(R.id.tel);
		qq = (EditText) findViewById(R.id.qq);

		// Prefill relies on E_OrderDetailActivity.static_order_detail_info being set before this
		// screen starts; if it is null these lines throw.
		cn_name.setText(E_OrderDetailActivity.static_order_detail_info.cn_name);
		en_name.setText(E_OrderDetailActivity.static_order_detail_info.en_name);
		passport_no.setText(E_OrderDetailActivity.static_order_detail_info.passport_no);
		email.setText(E_OrderDetailActivity.static_order_detail_info.email);
		mobile.setText(E_OrderDetailActivity.static_order_detail_info.mobile);
		tel.setText(E_OrderDetailActivity.static_order_detail_info.tel);
		qq.setText(E_OrderDetailActivity.static_order_detail_info.qq);
		orderDetailModelFetch = new OrderDetailModelFetch(this);
		orderDetailModelFetch.addResponseListener(this);
		init();
	}

	/**
	 * Returns true when any of cn_name, en_name, passport_no, email or mobile is blank by
	 * isEmpty's rule; tel and qq are optional.
	 */
	public boolean isFillAllText() {
		if (isEmpty(cn_name.getText().toString()) || isEmpty(en_name.getText().toString())
				|| isEmpty(passport_no.getText().toString()) || isEmpty(email.getText().toString())
				|| isEmpty(mobile.getText().toString())) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @return 是否为空字符串
	 */
	public static boolean isEmpty(String str) {
		// Null and "" count as empty. Otherwise the string is empty only if every char is a space,
		// tab, CR or LF, so "  \t" gives true and " a" gives false. Any other character, including
		// other kinds of whitespace, counts as content.
		if (str == null || "".equals(str)) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Responses for other URLs are ignored. A status with succeed equal to 1 closes the
		// screen. Any other value keeps the form open with the typed data and shows a failure
		// toast.
		if (url.endsWith(ProtocolConst.ORDER_INFO)) {
			STATUS sts = STATUS.fromJson(jo.optJSONObject("status"));
			if (sts.succeed == 1) {
				finish();
			} else {
				ToastView toast = new ToastView(E_VisitorsInformFillActivity.this, "信息提交失败");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	private void init() {

		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("填写游玩者信息");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		// The action bar's up button, enabled in init, closes the screen without saving.
		case android.R.id.home:
			finish();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

}
