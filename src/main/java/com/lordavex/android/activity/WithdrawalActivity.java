/*
 * Collects a withdrawal request: it shows the amount passed in by the caller, lets the user type
 * an amount and a note, and sends them through WithdrawalModelFetch. The activity registers itself
 * as that fetcher's response listener, so OnMessageResponse receives the reply. On the GET_CASH
 * URL it shows a toast, sets result code 1001 and finishes, which is how the caller learns the
 * request succeeded. onCreate must bind views before initIntent, since that step writes to
 * mAmount.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.WithdrawalModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends BaseActivity implements BusinessResponse {

	private WithdrawalModelFetch mWithdrawalModelFetch;
	private String amount;

	@Bind(R.id.actionBar)
	RelativeLayout actionBar;
	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;
	@Bind(R.id.logoImageView)
	ImageView logoImageView;
	@Bind(R.id.logoLayout)
	RelativeLayout logoLayout;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.mAmount)
	TextView mAmount;
	@Bind(R.id.mAddAmount)
	EditText mAddAmount;
	@Bind(R.id.mNote)
	EditText mNote;
	@Bind(R.id.mSubmit)
	TextView mSubmit;

	/**
	 * The amount is only displayed; it is not checked against the value the user types.
	 */
	public static void startActivityForResult(Activity context, int requestCode, String amount) {
		Intent i = new Intent(context, WithdrawalActivity.class);
		i.putExtra("amount", amount);
		context.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawal);
		ButterKnife.bind(this);
		initIntent();
		initModelFetch();
		initView();
		initListener();
		initActionBar();
	}

	private void initListener() {
	}

	private void initModelFetch() {
		// Registering this activity routes the fetcher's replies to OnMessageResponse, which
		// filters them by URL.
		mWithdrawalModelFetch = new WithdrawalModelFetch(this);
		mWithdrawalModelFetch.addResponseListener(this);
	}

	private void initView() {
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
        // This local String named mAmount shadows the TextView field, so inside onClick mAmount is
        // the typed text, not the displayed amount.
        String mAmount = mAddAmount.getText().toString();
        String mNoteStr = mNote.getText().toString();
        // When StringUtils.hasBlanks reports a blank value, a toast asks for contact details in
        // the note and nothing is sent.
        if (StringUtils.hasBlanks(mAmount, mNoteStr)){
          ToastUtils.show("缺少相关信息可能导致提现失败，请在备注项填写联系信息");
        }else {
          mWithdrawalModelFetch.getCash(mAmount, mNoteStr, SweetAlertDialog.getSweetAlertDialog(WithdrawalActivity.this));
        }
			}
		});
	}

	private void initIntent() {
		Intent intent = getIntent();
		amount = intent.getStringExtra("amount");
		mAmount.setText(amount);
	}

	private void initActionBar() {

		((TextView) findViewById(R.id.title)).setText("提现申请");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		if (url.equals(UrlConst.GET_CASH)) {
			ToastUtils.show("申请成功，工作人员将尽快与您联系核实提现账号等相关信息···");
			setResult(1001);
			finish();
		}
	}

	@Override
	public void OnNetWorkError(int errorCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {

	}
}
