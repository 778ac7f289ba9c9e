/*
 * Runs an order-center screen: a progress layout covers the content until the order-count reply
 * arrives, then each status badge shows its count from UserInfoModelFetch. onCreate binds views,
 * wires clicks, creates two fetchers that report back to this activity, starts both requests, and
 * registers with EventBus. Every network reply comes back through OnMessageResponse, which
 * branches on the request URL: counts fill the badges, a non-empty local order list prompts a
 * binding dialog, and a successful bind refetches both. Clicks open the matching list screen when
 * a session exists, or the sign-in screen otherwise, and EventBus ActivityBean events hide the
 * badges or rebuild the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.bean.ActivityBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.LocalOrderModelFetch;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderXXActivity extends AppCompatActivity implements View.OnClickListener, BusinessResponse {

	/**
	 * Switches between progress, content and network-error states; OnNetWorkError reads its state,
	 * so an error after content is shown leaves the content in place.
	 */
	private ProgressLayout progressLayout;
	/******************* 订单数量***********************/
	// 全部订单
	private View mAllOrderRoot;
	private TextView mAllOrderNumber;
	/**
	 * Only the EventBus handler changes this wrapper's visibility; setOrderNumber does not touch
	 * it.
	 */
	private View mAllOrderNumWrap;

	// 待确认
	private View wait_confirm;
	private TextView wait_confirm_txt;
	/**
	 * Badge container for the awaiting-confirmation count; hidden whenever that count is blank or
	 * not positive.
	 */
	private View wait_confirm_num_wrap;
	// 待支付
	private View wait_pay;
	private TextView wait_pay_txt;
	private View wait_pay_num_wrap;
	// 待出行
	private View wait_travel;
	private ImageView fragment_text_01_imag;
	private TextView fragment_text_01_me_order;

	private TextView wait_travel_txt;
	private View wait_travel_num_wrap;
	// 待点评
	private TextView finished_txt;
	private View finished_order;
	private View finished_num_wrap;

	// 订单修改
	private LinearLayout revise_list_btn;
	// 取消订单
	private LinearLayout unsubscribe_list_btn;
	// 投诉订单
	private LinearLayout complain_list_btn;
	// 退款订单
	private LinearLayout refund_list_btn;
	// 换订单
	private LinearLayout exchange_list_btn;
	// 本地订单
	private LinearLayout loca_lorder_list_btn;
	// 定制列表
	private LinearLayout custom_list_btn;

	/**
	 * Both fetchers hold the parsed results read after their reply: count strings here, the local
	 * order list in mLocalOrderModelFetch.
	 */
	private UserInfoModelFetch userInfoModelFetch;
	private LocalOrderModelFetch mLocalOrderModelFetch;

	/**
	 * Id of the last clicked view; it is set only when a session exists.
	 */
	private int indexId;

	/**
	 * The opened screen's result returns to the caller's onActivityResult under requestCode.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, MyOrderXXActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_xx);

		// Order matters: views must be found before listeners are attached to them, and fetchers
		// must exist before getDataFromInternet uses them.
		initActionBar();
		initView();
		initListener();
		initModelFetch();
		getDataFromInternet();
		// Registered after the requests start and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		// Content is shown once the order counts arrive through OnMessageResponse.
	}
	
	/**
	 * MAIN mode delivers the event on the UI thread, so the visibility changes below are allowed
	 * whatever thread posted it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) 	
	public void MeetBeanEvent(ActivityBean activityBean) {
		// getAcQX and getAcBean must both be non-null, since equals is called on them; the two
		// checks are independent, so one event can trigger both branches.
		if(activityBean.getAcQX().equals("qx")){
			//取消
			mAllOrderNumWrap.setVisibility(View.GONE);
			wait_pay_num_wrap.setVisibility(View.GONE);
			wait_confirm_num_wrap.setVisibility(View.GONE);
			wait_travel_num_wrap.setVisibility(View.GONE);
			finished_num_wrap.setVisibility(View.GONE);
		}
		
		 // Reruns the whole setup, replacing both fetchers with new ones and refetching, then
		 // shows content at once instead of waiting for counts; all five badges are forced visible
		 // until the count reply lets setOrderNumber hide the empty ones.
		 if(activityBean.getAcBean().equals("dl")){
			//登录
			 initActionBar();
				initView();
				initListener();
				initModelFetch();
				getDataFromInternet();
				progressLayout.showContent();
				
				mAllOrderNumWrap.setVisibility(View.VISIBLE);
				wait_pay_num_wrap.setVisibility(View.VISIBLE);
				wait_confirm_num_wrap.setVisibility(View.VISIBLE);
				wait_travel_num_wrap.setVisibility(View.VISIBLE);
				finished_num_wrap.setVisibility(View.VISIBLE);
		 }
     }

	private void getDataFromInternet() {
		// Both requests run in parallel with a null argument; each reply is told apart in
		// OnMessageResponse by its URL.
		userInfoModelFetch.getOrderNumNew(null);
		mLocalOrderModelFetch.getLocalOrderList(null);
	}

	private void initModelFetch() {
		userInfoModelFetch = new UserInfoModelFetch(this);
		userInfoModelFetch.addResponseListener(this);
		mLocalOrderModelFetch = new LocalOrderModelFetch(this);
		mLocalOrderModelFetch.addResponseListener(this);
	}

	private void initListener() {
		// The reload text and logo are wired separately in initView and initActionBar.
		wait_confirm.setOnClickListener(this);
		wait_pay.setOnClickListener(this);
		wait_travel.setOnClickListener(this);
		fragment_text_01_imag.setOnClickListener(this);
		fragment_text_01_me_order.setOnClickListener(this);
		finished_order.setOnClickListener(this);
		mAllOrderRoot.setOnClickListener(this);
		unsubscribe_list_btn.setOnClickListener(this);
		revise_list_btn.setOnClickListener(this);
		complain_list_btn.setOnClickListener(this);
		refund_list_btn.setOnClickListener(this);
		exchange_list_btn.setOnClickListener(this);
		loca_lorder_list_btn.setOnClickListener(this);
		custom_list_btn.setOnClickListener(this);
	}

	private void initView() {
		progressLayout = (ProgressLayout)findViewById(R.id.progressLayout);
		// Progress stays up until the count reply calls showContent.
		progressLayout.showProgress();

		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Refetches without resetting the layout to progress; a failure here only shows
				// the error screen if content was never shown.
				getDataFromInternet();
			}
		});

		mAllOrderRoot = findViewById(R.id.mAllOrderRoot);
		mAllOrderNumber = (TextView) findViewById(R.id.mAllOrderNumber);
		mAllOrderNumWrap = findViewById(R.id.mAllOrderNumWrap);

		wait_confirm = findViewById(R.id.wait_confirm);
		wait_confirm_txt = (TextView) findViewById(R.id.wait_confirm_txt);
		wait_confirm_num_wrap = findViewById(R.id.wait_confirm_num_wrap);
		wait_pay = findViewById(R.id.wait_pay);
		wait_pay_txt = (TextView) findViewById(R.id.wait_pay_txt);
		wait_pay_num_wrap = findViewById(R.id.wait_pay_num_wrap);
		wait_travel = findViewById(R.id.wait_travel);
		// 行程
		fragment_text_01_imag = (ImageView) findViewById(R.id.fragment_text_01_imag);
		fragment_text_01_me_order = (TextView) findViewById(R.id.fragment_text_01_me_order);

		wait_travel_txt = (TextView) findViewById(R.id.wait_travel_txt);
		wait_travel_num_wrap = findViewById(R.id.wait_travel_num_wrap);

		finished_txt = (TextView) findViewById(R.id.finished_txt);
		finished_num_wrap = findViewById(R.id.finished_num_wrap);
		finished_order = findViewById(R.id.finished_order);


		// 订单修改
		revise_list_btn = (LinearLayout) findViewById(R.id.revise_list_btn);
		unsubscribe_list_btn = (LinearLayout) findViewById(R.id.unsubscribe_list_btn);
		complain_list_btn = (LinearLayout) findViewById(R.id.complain_list_btn);
		refund_list_btn = (LinearLayout) findViewById(R.id.refund_list_btn);
		exchange_list_btn = (LinearLayout) findViewById(R.id.exchange_list_btn);
		loca_lorder_list_btn = (LinearLayout) findViewById(R.id.loca_lorder_list_btn);
		custom_list_btn = (LinearLayout) findViewById(R.id.custom_list_btn);

	}

	private void initActionBar() {
		TextView action_bar_title = (TextView) this.findViewById(R.id.title);
		action_bar_title.setText("订单中心");

		View logoLayout = this.findViewById(R.id.logoLayout);
		logoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen and returns to whichever activity started it.
				finish();
			}
		});
	}

	@Override
	 public void onClick(View v) {
		// Any tap while signed out goes to sign-in with request code -1, whichever view was
		// tapped.
		if (SESSION.getInstance().isNull())  {
			// 未登录状态
			 SignInNewActivity.startActivityForResult(this, -1);
		} else {
			indexId = v.getId();
			// Every target uses request code 1000; the string argument picks the status filter,
			// and the all-orders root and both trip views open the same "all" list.
			switch (indexId) {
			case R.id.finished_order:
				// 待评论
				CommentWaitActivity.startActivityForResult(this, 1000);
				break;
			case R.id.mAllOrderRoot:
				// 全部订单
				OrderLisNoPaytActivity.startActivityForResult(this, 1000,"all");
				break;
			case R.id.wait_pay:
				// 待支付
				OrderLisNoPaytActivity.startActivityForResult(this,1000, "await_pay");
				break;
			case R.id.wait_confirm:
				// 待确认
				OrderListActivity.startActivityForResult(this,1000, "await_check");
				break;
			case R.id.wait_travel:
				// 待出行
				OrderListActivity.startActivityForResult(this, 1000,"trip");
				break;
			case R.id.fragment_text_01_imag:
				// 我的行程
				OrderLisNoPaytActivity.startActivityForResult(this, 1000,"all");
				break;
			case R.id.fragment_text_01_me_order:
				// 我的行程
				OrderLisNoPaytActivity.startActivityForResult(this, 1000,"all");
				break;

			case R.id.revise_list_btn:
				// 修改订单
				OrderListTypeActivity.startActivityForResult(this, 1000,"revise_list");
				break;
			case R.id.unsubscribe_list_btn:
				// 取消订单
				OrderListTypeActivity.startActivityForResult(this, 1000,"unsubscribe_list");
				break;
			case R.id.complain_list_btn:
				// 投诉订单
				OrderListTypeActivity.startActivityForResult(this, 1000,"complain_list");
				break;
			case R.id.refund_list_btn:
				// 退款订单
				OrderListTypeActivity.startActivityForResult(this, 1000,"refund_list");
				break;
			case R.id.exchange_list_btn:
				// 换订单
				ExchangeListActivity.startActivityForResult(this, 1000);
				break;
			case R.id.loca_lorder_list_btn:
				// 本地订单
				LocalOrderActivity.startActivityForResult(this, 1000);
				break;
			case R.id.custom_list_btn:
				// 定制列表
				CustomListActivity.startActivityForResult(this, 1000);
				break;

			default:
				break;
			}

		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// URLs other than these three are ignored; url must be non-null since equals is called on
		// it.
		if (url.equals(UrlConst.ORDER_COUNT)) {
			progressLayout.showContent();
			setOrderNumber();

		} else if (url.equals(UrlConst.LOCAL_ORDER_LIST)) {
			dealWithLOCAl_ORDER_LIST();

		} else if (url.equals(UrlConst.ORDER_BIND)) {
			ToastUtils.show("绑定成功");
			// Refetching also reloads the local list, so the binding dialog appears again if that
			// list still has entries.
			getDataFromInternet();
		}
	}

	private void dealWithLOCAl_ORDER_LIST() {
		// No dialog for an empty list; with 3 local orders the message embeds the count 3.
		if (mLocalOrderModelFetch.mLocalOrderList.size() > 0) {
			new SweetAlertDialog(MyOrderXXActivity.this, 5).setCustomImage(R.drawable.beer1)
			.setTitleText("小七提示").setContentText("您的手机上有" + mLocalOrderModelFetch.mLocalOrderList.size()+ "个本地订单，是否关联到账户中？").setCancelText("取消").setConfirmText("关联")
			.showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.dismiss();
				}
			}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

				@Override
				public void onClick(SweetAlertDialog sDialog) {
					// The reply to this bind arrives through OnMessageResponse as ORDER_BIND,
					// which shows a toast and refetches.
					mLocalOrderModelFetch.bindingOrder("", "all",SweetAlertDialog.getSweetAlertDialog(MyOrderXXActivity.this));
					sDialog.dismiss();
				}
			}).show();

		}
	}

	private void setOrderNumber() {
		// 待审核
		if (StringUtils.isBlank(userInfoModelFetch.mWaitCheck)) {
			wait_confirm_num_wrap.setVisibility(View.GONE);
		} else {
			if (Integer.parseInt(userInfoModelFetch.mWaitCheck) <= 0) {
				wait_confirm_num_wrap.setVisibility(View.GONE);
			} else {
				wait_confirm_num_wrap.setVisibility(View.VISIBLE);
				wait_confirm_txt.setText(userInfoModelFetch.mWaitCheck);
			}
		}

		// 待支付
		if (StringUtils.isBlank(userInfoModelFetch.mwaitPay)) {
			wait_pay_num_wrap.setVisibility(View.GONE);
		} else {
			if (Integer.parseInt(userInfoModelFetch.mwaitPay) <= 0) {
				wait_pay_num_wrap.setVisibility(View.GONE);
			} else {
				wait_pay_num_wrap.setVisibility(View.VISIBLE);
				wait_pay_txt.setText(userInfoModelFetch.mwaitPay);
			}
		}

		// 待出行
		if (StringUtils.isBlank(userInfoModelFetch.mTrip)) {
			wait_travel_num_wrap.setVisibility(View.GONE);
		} else {
			if (Integer.parseInt(userInfoModelFetch.mTrip) <= 0) {
				wait_travel_num_wrap.setVisibility(View.GONE);
			} else {
				wait_travel_num_wrap.setVisibility(View.VISIBLE);
				wait_travel_txt.setText(userInfoModelFetch.mTrip);
			}
		}

		// 待评论
		if (StringUtils.isBlank(userInfoModelFetch.mWaitComment)) {
			finished_num_wrap.setVisibility(View.GONE);
		} else {
			if (Integer.parseInt(userInfoModelFetch.mWaitComment) <= 0) {
				finished_num_wrap.setVisibility(View.GONE);
			} else {
				finished_num_wrap.setVisibility(View.VISIBLE);
				finished_txt.setText(userInfoModelFetch.mWaitComment);
			}
		}

	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
		// Once content has been shown, a later failed request such as a reload or bind leaves the
		// content visible instead of the error screen.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops events from reaching this activity after it is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
