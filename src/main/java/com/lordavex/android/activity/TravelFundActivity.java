/*
 * Shows four travel fund totals fetched through TravelFundModelFetch, with this activity
 * registered as its response listener. Only a TRAVEL_FUND response switches the progress layout to
 * content and fills the four text views. A network error shows the error state only while no
 * content is on screen. The totals are requested again from onResume and from the reload view.
 * Rows open the fund detail list with a type string or the redeem code screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.TRAVEL_FUND_DEFAULT;
import com.lordavex.android.modelfetch.TravelFundModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelFundActivity extends BaseActivity implements BusinessResponse, android.view.View.OnClickListener {
	private TravelFundModelFetch travelFundModelFetch;
	private TextView total_fund;
	private TextView enble_fund;
	private TextView disble_fund;
	private TextView total_fund_income;
	private ProgressLayout progressLayout;//布局封装

	public static void startActivityForResult(Activity activity, int request_code) {
		Intent intent = new Intent(activity, TravelFundActivity.class);
		activity.startActivityForResult(intent, request_code);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_fund);
		initActionBar();
		initView();
		// The fetcher must exist with this activity as its listener before the first request;
		// otherwise the request would hit a null field.
		initModelFetch();
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
	}
	
	private void initModelFetch() {
		travelFundModelFetch = new TravelFundModelFetch(this);
		travelFundModelFetch.addResponseListener(this);
	}

	private void initView() {
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// The progress view stays up until the first TRAVEL_FUND response; tapping reload
		// re-issues the same request.
		progressLayout.showProgress();
		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(TravelFundActivity.this));

			}
		});
		total_fund = (TextView) findViewById(R.id.total_fund);
		enble_fund = (TextView) findViewById(R.id.enble_fund);
		disble_fund = (TextView) findViewById(R.id.disble_fund);
		total_fund_income = (TextView) findViewById(R.id.total_fund_income);
		findViewById(R.id.trave_fund_detail_all).setOnClickListener(this);
		findViewById(R.id.trave_fund_detail_income).setOnClickListener(this);
		findViewById(R.id.trave_fund_detail_pay).setOnClickListener(this);
		findViewById(R.id.redeem_code).setOnClickListener(this);
	}

  	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first display issues a second request.
		// Coming back from the detail or redeem screens refreshes the totals, and a session that
		// has become empty closes the screen instead.
		if(SESSION.getInstance().isNull()){
			finish();
		}else{
			getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
		}
		
	}

	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		travelFundModelFetch.getTravelFundDefault(sweetAlertDialog);
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("旅游基金");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// Responses for other URLs are ignored. The figures are read from the fetcher's
		// travel_fund_default field rather than from jo. For example, a total_fund of 200 shows as
		// "200元".
		if(url.equals(UrlConst.TRAVEL_FUND)){
			progressLayout.showContent();
			TRAVEL_FUND_DEFAULT travel_fund_default = travelFundModelFetch.travel_fund_default;
			total_fund.setText(travel_fund_default.total_fund+"元");
			enble_fund.setText(travel_fund_default.enble_fund+"元");
			disble_fund.setText(travel_fund_default.disble_fund+"元");
			total_fund_income.setText(travel_fund_default.total_fund_income+"元");
		}
	}

	@Override
	public void OnNetWorkError(int errno, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
		// Once content has been shown, a later failed refresh keeps the old figures on screen
		// instead of replacing them with the error view.
		if(progressLayout.getState()!= ProgressLayout.State.CONTENT){
			progressLayout.showNetError();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The three detail rows open the same list screen and differ only in the type string
			// they pass; all of them use request code 1000.
			case R.id.trave_fund_detail_all:
				TravelFundDetailsListActivity.startActivityForResult(TravelFundActivity.this, 1000, "travel_fund_all");
				break;
			case R.id.trave_fund_detail_income:
				TravelFundDetailsListActivity.startActivityForResult(TravelFundActivity.this, 1000, "travel_fund_income");
				break;
			case R.id.trave_fund_detail_pay:
				TravelFundDetailsListActivity.startActivityForResult(TravelFundActivity.this, 1000, "travel_fund_pay");
				break;
			case R.id.redeem_code:
				RedeemCodeActivity.startActivityForResult(TravelFundActivity.this,1000);
				break;
			default:
				break;
		}

	}
}
