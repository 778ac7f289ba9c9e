/*
 * Edits the visitor details of an order and sends them to the server. initData prefills the fields
 * from OrderDetailActivity.static_order_detail_info. The save button checks the five required
 * fields and then passes every trimmed value to OrderDetailModelFetch.modifyVisitorInfo along with
 * a SweetAlertDialog. The activity registers itself as the fetch's response listener, so a
 * response for UrlConst.ORDER_INFO shows a toast, sets result 1001 and closes the screen. In
 * onCreate, initView must come before initData, and initMethodFetch must create the fetch before
 * any save click.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游玩者信息-Activity
 */
public class FillVisitorsInformationActivity extends BaseActivity implements BusinessResponse {

	/**
	 * Read from the "order_id" extra and passed unchanged to modifyVisitorInfo.
	 */
	private String order_id;

	private EditText cn_name;// 游玩者姓名
	private EditText en_name;// 游玩者姓名(英文)
	private EditText passport_no;// 证件号码
	private EditText email;// 游玩者EMAIL
	private EditText mobile;// 游玩者手机
	private EditText tel;// 游玩者电话
	private EditText qq;// 游玩者QQ

	private FrameLayout save;

	/**
	 * Created in initMethodFetch with this activity registered as its listener; the save click
	 * depends on it.
	 */
	private OrderDetailModelFetch orderDetailModelFetch;

	public static void startActivityForResult(Activity startActivity, int requestCode, String order_id) {
		Intent intent = new Intent(startActivity, FillVisitorsInformationActivity.class);
		intent.putExtra("order_id", order_id);
		startActivity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_visitors_information);

		initIntent();
		initActionBar();
		initView();
		initData();
		initMethodFetch();
		initListener();
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent == null)
			finish();

		// getStringExtra yields null if the caller supplied no order_id.
		order_id = intent.getStringExtra("order_id");
	}

	private void initListener() {
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isFillAllText returns true when a required field is blank, so this branch is the
				// warning path.
				if (isFillAllText()) {
					ToastUtils.show("请补充完信息");
				} else {
					// Values are trimmed before sending; the optional tel and qq fields may be
					// sent as empty strings.
					String cn_name_text = cn_name.getText().toString().trim();// 游玩者姓名
					String en_name_text = en_name.getText().toString().trim();// 游玩者姓名(英文)
					String passport_no_text = passport_no.getText().toString().trim();// 证件号码
					String email_text = email.getText().toString().trim();// 游玩者EMAIL
					String mobile_text = mobile.getText().toString().trim();// 游玩者手机
					String tel_text = tel.getText().toString().trim();// 游玩者电话
					String qq_text = qq.getText().toString().trim();// 游玩者QQ

					orderDetailModelFetch.modifyVisitorInfo(order_id, cn_name_text, en_name_text, passport_no_text,
							email_text, mobile_text, tel_text, qq_text, SweetAlertDialog.getSweetAlertDialog(FillVisitorsInformationActivity.this));
				}
			}
		});
	}

	private void initMethodFetch() {
		orderDetailModelFetch = new OrderDetailModelFetch(this);
		orderDetailModelFetch.addResponseListener(this);
	}

	private void initData() {
		// Needs OrderDetailActivity.static_order_detail_info to have been filled before this
		// screen opens, and the fields bound by initView.
		cn_name.setText(OrderDetailActivity.static_order_detail_info.cn_name);
		en_name.setText(OrderDetailActivity.static_order_detail_info.en_name);
		passport_no.setText(OrderDetailActivity.static_order_detail_info.passport_no);
		email.setText(OrderDetailActivity.static_order_detail_info.email);
		mobile.setText(OrderDetailActivity.static_order_detail_info.mobile);
		tel.setText(OrderDetailActivity.static_order_detail_info.tel);
		qq.setText(OrderDetailActivity.static_order_detail_info.qq);
	}

	private void initView() {
		save = (FrameLayout) findViewById(R.id.save);
		cn_name = (EditText) findViewById(R.id.cn_name);
		en_name = (EditText) findViewById(R.id.en_name);
		passport_no = (EditText) findViewById(R.id.passport_no);
		email = (EditText) findViewById(R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);
		tel = (EditText) findViewById(R.id.tel);
		qq = (EditText) findViewById(R.id.qq);
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("游玩者信息");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Returns true if any of cn_name, en_name, passport_no, email or mobile is blank by
	 * StringUtils.isBlank; tel and qq are not checked. For example, filling everything except
	 * email returns true.
	 */
	public boolean isFillAllText() {
		return StringUtils.isBlank(cn_name.getText().toString())
				|| StringUtils.isBlank(en_name.getText().toString())
				|| StringUtils.isBlank(passport_no.getText().toString())
				|| StringUtils.isBlank(email.getText().toString())
				|| StringUtils.isBlank(mobile.getText().toString());
	}

	/**
	 * Its body is empty, so on a network error no message appears and the screen stays open.
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
	}

	@Override
	public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
		// Only responses for UrlConst.ORDER_INFO are acted on; other URLs are ignored.
		if (requestUrl.equals(UrlConst.ORDER_INFO)) {
			ToastUtils.show("补充成功");
			// Sets result 1001 without a data intent, so the caller receives only the code.
			setResult(1001);
			finish();
		}
	}
}
