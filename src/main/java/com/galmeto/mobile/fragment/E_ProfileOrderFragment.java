/*
 * Shows a profile tab of order shortcuts with a count badge for each order status, and sends each
 * tap either to sign-in or to an order or after-sale list screen. onCreate registers the fragment
 * as a listener on a UserInfoModelFetch. onResume reads "uid" from the "userInfo" preferences and,
 * when a user is stored, asks that fetch for order counts; otherwise it clears the badges.
 * OnMessageResponse reads the four count strings off the fetch to show or hide each badge, and
 * onClick reads the same strings to choose between a toast and opening the list. The uid field is
 * set only in onResume, so click handling relies on onResume having run first.
 */
package com.galmeto.mobile.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.fragment.BaseFragment;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.A_SigninActivity;
import com.galmeto.mobile.activity.E_OrderListActivity;
import com.galmeto.mobile.activity.G_ComplainListActivity;
import com.galmeto.mobile.activity.G_RefundListActivity;
import com.galmeto.mobile.activity.G_ReviseListActivity;
import com.galmeto.mobile.activity.G_UnsubscribeListActivity;
import com.galmeto.mobile.modelfetch.OrderListModelFetch;
import com.galmeto.mobile.modelfetch.UserInfoModelFetch;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class E_ProfileOrderFragment extends BaseFragment implements View.OnClickListener ,BusinessResponse{

	/**
	 * Root view inflated in onCreateView; every widget field below is looked up from it.
	 */
	private View view;
	
	private LinearLayout my_order_list_btn;//全部订单按钮
	/**
	 * Each status is held in three fields: the tappable cell, the TextView showing the count, and
	 * the badge wrapper that is hidden whenever the count is zero or less.
	 */
	private View wait_confirm;                         //待确认
	private TextView wait_confirm_txt;
	private View wait_confirm_num_wrap;
	
	private View wait_pay;     //待付款
	private TextView wait_pay_txt;
	private View wait_pay_num_wrap;
	
	private View wait_travel;    //待出游
	private TextView wait_travel_txt;
	private View wait_travel_num_wrap;
	
	private View all_order;        //已出游
	private TextView finished_txt;
	private View finished_num_wrap;
	
	private LinearLayout revise_list_btn;//改订按钮
	private LinearLayout unsubscribe_list_btn;//退订按钮
	private LinearLayout complain_list_btn;//投诉按钮
	private LinearLayout refund_list_btn;//退款按钮
	
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	/**
	 * Stored user id, or "" when nobody is signed in; it is re-read on each onResume and tested by
	 * every click branch.
	 */
	private String uid;
	/**
	 * Holds the four order counts as strings, which this class parses with Integer.valueOf both
	 * for badges and for click decisions.
	 */
	private UserInfoModelFetch userInfoModelFetch;//获取订单状态信息
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fetch is created and the listener added once per fragment instance, before the first
		// onResume calls getOrderNum on it.
		userInfoModelFetch = new UserInfoModelFetch(getActivity());
		userInfoModelFetch.addResponseListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated with a null parent, so the layout params declared on the XML root are not
		// applied.
		view = inflater.inflate(R.layout.e_profile_order_tab, null);
		//全部订单
		my_order_list_btn = (LinearLayout) view.findViewById(R.id.my_order_list_btn);
		my_order_list_btn.setOnClickListener(this);//全部订单
		
		wait_confirm = view.findViewById(R.id.wait_confirm);//待确认
		wait_confirm.setOnClickListener(this);
		wait_confirm_txt = (TextView) view.findViewById(R.id.wait_confirm_txt);
		wait_confirm_num_wrap = view.findViewById(R.id.wait_confirm_num_wrap);
		// Badges start hidden and only appear once a count response reports a positive number.
		wait_confirm_num_wrap.setVisibility(View.GONE);
		
		wait_pay = view.findViewById(R.id.wait_pay);//待付款
		wait_pay.setOnClickListener(this);
		wait_pay_txt = (TextView) view.findViewById(R.id.wait_pay_txt);
		wait_pay_num_wrap = view.findViewById(R.id.wait_pay_num_wrap);
		wait_pay_num_wrap.setVisibility(View.GONE);
		
		wait_travel = view.findViewById(R.id.wait_travel);//待出游
		wait_travel.setOnClickListener(this);
		wait_travel_txt = (TextView) view.findViewById(R.id.wait_travel_txt);
		wait_travel_num_wrap = view.findViewById(R.id.wait_travel_num_wrap);
		wait_travel_num_wrap.setVisibility(View.GONE);
		
		all_order = view.findViewById(R.id.all_order);//已出游
		all_order.setOnClickListener(this);
		finished_txt = (TextView) view.findViewById(R.id.finished_txt);
		finished_num_wrap = view.findViewById(R.id.finished_num_wrap);
		finished_num_wrap.setVisibility(View.GONE);
		
		revise_list_btn = (LinearLayout) view.findViewById(R.id.revise_list_btn);//改订列表按钮
		revise_list_btn.setOnClickListener(this);
		unsubscribe_list_btn = (LinearLayout) view.findViewById(R.id.unsubscribe_list_btn);//普通退订列表按钮
		unsubscribe_list_btn.setOnClickListener(this);
		complain_list_btn = (LinearLayout) view.findViewById(R.id.complain_list_btn);//投诉列表按钮
		complain_list_btn.setOnClickListener(this);
		refund_list_btn = (LinearLayout) view.findViewById(R.id.refund_list_btn);//退款列表按钮
		refund_list_btn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.my_order_list_btn:
			// An empty uid means no user is stored, so the sign-in screen opens in place of the
			// list.
			if (uid.equals("")) {
				toSignin();
			} else {
				intent = new Intent(getActivity(),E_OrderListActivity.class);
				// Every list screen in this method is launched with the same request code, 2.
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.wait_confirm://待确认
			if (uid.equals("")) {
				toSignin();
			} else {
				// The count string is parsed at tap time. For example, "0" shows a centred toast
				// and stays here, while "3" opens the order list with the WAIT_CONFIRM flag.
				if (Integer.valueOf(userInfoModelFetch.wait_confirm) <= 0) {
					ToastView toast = new ToastView(getActivity(),
							"您还没有待确认订单");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					intent = new Intent(getActivity(), E_OrderListActivity.class);
					intent.putExtra("flag", OrderListModelFetch.WAIT_CONFIRM);
					startActivityForResult(intent, 2);
				}
			}
			break;
		case R.id.wait_pay://待付款
			if (uid.equals("")) {
				toSignin();
			} else {
				// The pending-payment count comes from the fetch field named await_pay.
				if (Integer.valueOf(userInfoModelFetch.await_pay) <= 0) {
					ToastView toast = new ToastView(getActivity(),
							"您还没有待付款订单");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					intent = new Intent(getActivity(), E_OrderListActivity.class);
					intent.putExtra("flag", OrderListModelFetch.WAIT_PAY);
					startActivityForResult(intent, 2);
				}
			}
			break;
		case R.id.wait_travel://待出游
			if (uid.equals("")) {
				toSignin();
			} else {
				if (Integer.valueOf(userInfoModelFetch.trip) <= 0) {
					ToastView toast = new ToastView(getActivity(), "您还没有待出游订单");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					intent = new Intent(getActivity(), E_OrderListActivity.class);
					intent.putExtra("flag", OrderListModelFetch.WAIT_TRAVEL);
					startActivityForResult(intent, 2);
				}
			}
			break;
		// This cell is driven by the finished count and opens the list with the FINISHED flag.
		case R.id.all_order://已出游
			if (uid.equals("")) {
				toSignin();
			} else {
				if (Integer.valueOf(userInfoModelFetch.finished) <= 0) {
					ToastView toast = new ToastView(getActivity(), "您还没有已出游订单");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					intent = new Intent(getActivity(), E_OrderListActivity.class);
					intent.putExtra("flag", OrderListModelFetch.FINISHED);
					startActivityForResult(intent, 2);
				}
			}
			break;
		case R.id.revise_list_btn://改订列表按钮
			if (uid.equals("")) {
				toSignin();
			} else {
				intent = new Intent(getActivity(), G_ReviseListActivity.class);
				// The revise list is passed a literal flag string rather than an
				// OrderListModelFetch constant.
				intent.putExtra("flag", "wait_confirm");
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.unsubscribe_list_btn://退订列表
			if (uid.equals("")) {
				toSignin();
			} else {
				// The unsubscribe, complain and refund lists are opened with no flag extra.
				intent = new Intent(getActivity(),
						G_UnsubscribeListActivity.class);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.complain_list_btn:
			if (uid.equals("")) {
				toSignin();
			} else {
				intent = new Intent(getActivity(), G_ComplainListActivity.class);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.refund_list_btn:
			if (uid.equals("")) {
				toSignin();
			} else {
				intent = new Intent(getActivity(), G_RefundListActivity.class);
				startActivityForResult(intent, 2);
			}
			break;
		}
	}

	/**
	 * Opens sign-in as a plain activity with no result request, sliding it in from the bottom
	 * while the current screen stays put.
	 */
	private void toSignin() {
		Intent intent = new Intent(getActivity(), A_SigninActivity.class);
		startActivity(intent);
		// This must follow startActivity directly so the custom animation applies to the
		// transition just started.
		getActivity().overridePendingTransition(R.anim.activity_translate_bottom_in, R.anim.activity_appear_do_nothing);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Mode 0 is Context.MODE_PRIVATE; the same "userInfo" file and "uid" key are read by the
		// travel fund fragment.
		shared = getActivity().getSharedPreferences("userInfo", 0);
		editor = shared.edit();
		// Reading the id on every resume means a sign-in or sign-out done on another screen takes
		// effect when the user returns.
		uid = shared.getString("uid", "");
		if (!uid.equals("")) {
			// The request is asynchronous; the counts reach the badges later through
			// OnMessageResponse.
			userInfoModelFetch.getOrderNum();
		}else{
			// Signed out: clears the badges so counts from a previous user are not left showing.
			resetNum();
		}
	}
	
	private void resetNum(){
		wait_confirm_num_wrap.setVisibility(View.GONE);
		wait_confirm_txt.setText("");
		wait_pay_num_wrap.setVisibility(View.GONE);
		wait_pay_txt.setText("");
		wait_travel_num_wrap.setVisibility(View.GONE);
		wait_travel_txt.setText("");
		finished_num_wrap.setVisibility(View.GONE);
		finished_txt.setText("");
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Only responses whose URL ends with USERINFO update the badges; any other URL is ignored.
		if (url.endsWith(ProtocolConst.USERINFO)) {
			// For example, "2" makes the badge visible with text "2". "0" only hides the wrapper
			// and leaves the earlier text in place.
			if (Integer.valueOf(userInfoModelFetch.wait_confirm) <= 0) {
				wait_confirm_num_wrap.setVisibility(View.GONE);
			} else {
				wait_confirm_num_wrap.setVisibility(View.VISIBLE);
				wait_confirm_txt.setText(userInfoModelFetch.wait_confirm); // 待确认订单
			}
			
			if (Integer.valueOf(userInfoModelFetch.await_pay) <= 0) {
				wait_pay_num_wrap.setVisibility(View.GONE);
			} else {
				wait_pay_num_wrap.setVisibility(View.VISIBLE);
				wait_pay_txt.setText(userInfoModelFetch.await_pay); // 待付款订单
			}
			
			if (Integer.valueOf(userInfoModelFetch.trip) <= 0) {
				wait_travel_num_wrap.setVisibility(View.GONE);
			} else {
				wait_travel_num_wrap.setVisibility(View.VISIBLE);
				wait_travel_txt.setText(userInfoModelFetch.trip); // 待出游订单
			}
			
			if (Integer.valueOf(userInfoModelFetch.finished) <= 0) {
				finished_num_wrap.setVisibility(View.GONE);
			} else {
				finished_num_wrap.setVisibility(View.VISIBLE);
				finished_txt.setText(userInfoModelFetch.finished); // 已出游订单
			}
		}
	}
}
