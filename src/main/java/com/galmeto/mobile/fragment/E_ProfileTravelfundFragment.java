/*
 * Shows the signed-in user's travel fund balances and links to fund detail lists and a redeem-code
 * screen. On each resume it reads "uid" from the "userInfo" preferences. With a user, it shows the
 * main content, creates a new TravelFundModelFetch, registers this fragment on it and requests the
 * default fund data; with no user, it shows the empty page instead. OnMessageResponse copies the
 * four amounts from the fetch into the text views with a 元 suffix. refreshDataView asks again
 * through the fetch made by the last onResume, and does nothing if none has been made yet.
 */
package com.galmeto.mobile.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.fragment.BaseFragment;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.E_TravelFundDetailsListActivity;
import com.galmeto.mobile.activity.RedeemCodeActivity;
import com.galmeto.mobile.model.TRAVEL_FUND_DEFAULT;
import com.galmeto.mobile.modelfetch.TravelFundModelFetch;
import com.lordavex.android.R;

import org.json.JSONObject;

/***
 * 旅游基金
 * 
 */
public class E_ProfileTravelfundFragment extends BaseFragment implements
		View.OnClickListener, BusinessResponse {

	private View viewholder;
	/**
	 * Shown in place of wrap_content when no uid is stored; the two views are always toggled
	 * together in onResume.
	 */
	private View null_result_pager;  //空白页面
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private String uid;

	private View wrap_content; // 主内容
	private TextView total_fund; //总基金
	private TextView enble_fund; //可用基金
	private TextView disble_fund; //冻结基金
	private TextView total_fund_income; //累计收入

	private TravelFundModelFetch travelFundModelFetch;
	/**
	 * Set only by the one-argument constructor.
	 */
	ViewPager pager;

	/**
	 * Empty constructor used when the framework recreates the fragment; pager stays null in that
	 * case.
	 */
	public E_ProfileTravelfundFragment() {
	}

	/**
	 * Fragments built through this constructor lose the pager reference if the framework later
	 * recreates them with the empty constructor.
	 */
	public E_ProfileTravelfundFragment(ViewPager pager) {
		this.pager = pager;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		viewholder = inflater.inflate(R.layout.e_travel_fund, null);

		null_result_pager = viewholder.findViewById(R.id.null_result_pager);
		wrap_content = viewholder.findViewById(R.id.wrap_content);

		// The back button finishes the hosting activity, not just this fragment.
		ImageView back = (ImageView) viewholder.findViewById(R.id.back);
		back.setOnClickListener(this);

		total_fund = (TextView) viewholder.findViewById(R.id.total_fund);
		enble_fund = (TextView) viewholder.findViewById(R.id.enble_fund);
		disble_fund = (TextView) viewholder.findViewById(R.id.disble_fund);
		total_fund_income = (TextView) viewholder
				.findViewById(R.id.total_fund_income);

		LinearLayout trave_fund_detail_all = (LinearLayout) viewholder
				.findViewById(R.id.trave_fund_detail_all);
		trave_fund_detail_all.setOnClickListener(this);

		LinearLayout trave_fund_detail_income = (LinearLayout) viewholder
				.findViewById(R.id.trave_fund_detail_income);
		trave_fund_detail_income.setOnClickListener(this);

		LinearLayout trave_fund_detail_pay = (LinearLayout) viewholder
				.findViewById(R.id.trave_fund_detail_pay);
		trave_fund_detail_pay.setOnClickListener(this);

		LinearLayout redeem_code = (LinearLayout) viewholder
				.findViewById(R.id.redeem_code);
		redeem_code.setOnClickListener(this);

		return viewholder;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Mode 0 is Context.MODE_PRIVATE; an empty uid means signed out.
		shared = getActivity().getSharedPreferences("userInfo", 0);
		uid = shared.getString("uid", "");

		if (!uid.equals("")) {
			null_result_pager.setVisibility(View.GONE);
			wrap_content.setVisibility(View.VISIBLE);
			// A fresh fetch is created on every resume, so the listener is added to a new instance
			// each time rather than piling up on one.
			travelFundModelFetch = new TravelFundModelFetch(getActivity());
			travelFundModelFetch.addResponseListener(E_ProfileTravelfundFragment.this);
			// Asynchronous; the balances are filled in later by OnMessageResponse.
			travelFundModelFetch.getTravelFundDefaultModel();
		} else {
			null_result_pager.setVisibility(View.VISIBLE);
			wrap_content.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新当前页面内容
	 */
	public void refreshDataView() {
		// Null until onResume has run with a signed-in user; in that case the refresh is skipped
		// silently.
		if (travelFundModelFetch != null) {
			// Uses the one-argument overload of the request rather than the one onResume calls.
			travelFundModelFetch.getTravelFundDefaultModel(1);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {

		// Only responses whose URL ends with TRAVEL_FUND update the amounts.
		if (url.endsWith(ProtocolConst.TRAVEL_FUND)) {
			// The values are read from the fetch, not from jo. For example, a total_fund of 100 is
			// shown as "100元".
			TRAVEL_FUND_DEFAULT travelFundDefault = travelFundModelFetch.travel_fund_default;
			total_fund.setText(travelFundDefault.total_fund + "元");// 总基金
			enble_fund.setText(travelFundDefault.enble_fund + "元");// 可用基金
			disble_fund.setText(travelFundDefault.disble_fund + "元");// 冻结基金
			total_fund_income.setText(travelFundDefault.total_fund_income
					+ "元");// 累计收入
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			getActivity().finish();
			break;
		// The three detail entries open the same activity and differ only by the flag string;
		// unlike the redeem entry, they do not check uid.
		case R.id.trave_fund_detail_all:// 全部明细入口
			intent = new Intent(getActivity(),
					E_TravelFundDetailsListActivity.class);
			intent.putExtra("flag", "travel_fund_all");
			startActivity(intent);
			break;
		case R.id.trave_fund_detail_income:// 收入明细入口
			intent = new Intent(getActivity(),
					E_TravelFundDetailsListActivity.class);
			intent.putExtra("flag", "travel_fund_income");
			startActivity(intent);
			break;
		case R.id.trave_fund_detail_pay:// 支出明细入口
			intent = new Intent(getActivity(),
					E_TravelFundDetailsListActivity.class);
			intent.putExtra("flag", "travel_fund_pay");
			startActivity(intent);
			break;
		case R.id.redeem_code: // 兑换码
			// The redeem entry opens only for a signed-in user; otherwise the tap does nothing.
			if (!uid.equals("")) {
				intent = new Intent(getActivity(), RedeemCodeActivity.class);
				// Launched through the activity, so the result for request code 50 goes to the
				// activity's onActivityResult, not to this fragment's.
				getActivity().startActivityForResult(intent, 50);
			}
			break;
		}
	}

}
