/*
 * Shows one refund order's details: refund and order numbers, status, the refund amounts split by
 * payment kind, and a total. onCreate binds the TextViews in init, sets up the action bar, then
 * fetchData reads the refund_id extra and asks a RefundOrderModelFetch for that refund. When a
 * REFUND_ORDER reply arrives, OnMessageResponse posts a message to a Handler whose handleMessage
 * copies refund_order_detail into the views through setData. The check-order button opens
 * E_OrderDetailActivity for the refund's order_id, disables itself on tap, and is enabled again by
 * a reply or by resuming with details already shown.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.modelfetch.RefundOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_RefundListDetailActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener {

	private ImageView top_view_back;
	private TextView top_view_text;
	// 退款单编号
	private TextView refund_number;
	// 订单编号
	private TextView order_number;
	// 状态
	private TextView status;
	// 在线支付
	private TextView online_payment;
	// 其他支付
	private TextView other_payment;
	// 余额支付
	private TextView balance_payment;
	// 消费基金
	private TextView fund_payment;
	// 退款单总计
	private TextView subtotal;
	// 查看订单
	private TextView check_order_btn;
	// 退款单对象
	private RefundOrderModelFetch refundOrderModelFetch;
	// 传递过来的退款单编号
	private int refund_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_refund_detail);
		init();
		initActionBar();
		fetchData();
	}

	/**
	 * Starts for a result with request code 6; context must be an Activity, or the cast throws a
	 * ClassCastException.
	 */
	public static void activityStart(Context context, int refund_id) {
		Intent intent = new Intent(context, G_RefundListDetailActivity.class);
		intent.putExtra("refund_id", refund_id);
		((Activity) context).startActivityForResult(intent, 6);
	}

	private void fetchData() {
		refundOrderModelFetch = new RefundOrderModelFetch(this);
		refundOrderModelFetch.addResponseListener(this);
		// A missing extra yields 0, which is still passed on to fetchOrderDetail.
		refund_id = getIntent().getIntExtra("refund_id", 0);
		// Runs after init because the reply ends in setData, which writes into the TextViews found
		// there.
		refundOrderModelFetch.fetchOrderDetail(refund_id);
	}

	/**
	 * 获取视图组件
	 */
	private void init() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText("退款单详情");
		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);
		refund_number = (TextView) findViewById(R.id.refund_number);
		order_number = (TextView) findViewById(R.id.order_number);
		status = (TextView) findViewById(R.id.status);
		online_payment = (TextView) findViewById(R.id.online_payment);
		other_payment = (TextView) findViewById(R.id.other_payment);
		balance_payment = (TextView) findViewById(R.id.balance_payment);
		fund_payment = (TextView) findViewById(R.id.fund_payment);
		subtotal = (TextView) findViewById(R.id.subtotal);

		check_order_btn = (TextView) findViewById(R.id.check_order_btn);
		check_order_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(G_RefundListDetailActivity.this,
						E_OrderDetailActivity.class);
				// order_id is parsed from a String here; a null or non-numeric value makes
				// Integer.parseInt throw a NumberFormatException.
				intent.putExtra("order_id",
						Integer.parseInt(refundOrderModelFetch.refund_order_detail.order_id));
				startActivity(intent);
				// Disabled once the order screen is launched so further taps open nothing more;
				// onResume enables it again when details are shown.
				check_order_btn.setEnabled(false);

			};
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once details have been filled in, coming back enables the button again.
		if (refund_number.getText().length() > 0) {
			check_order_btn.setEnabled(true);
		}
		MobclickAgent.onResume(this);
	}

	/**
	 * umeng统计用户在activity的使用时长
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		}
	}

	/**
	 * 将退款单详情填入视图
	 */
	private void setData() {
		// Only called from the handler, after a REFUND_ORDER reply has filled refund_order_detail;
		// each value is set as the fetcher holds it, with no formatting here.
		refund_number.setText(refundOrderModelFetch.refund_order_detail.refund_order_sn);
		order_number.setText(refundOrderModelFetch.refund_order_detail.order_sn);
		status.setText(refundOrderModelFetch.refund_order_detail.refund_order_status);
		online_payment.setText(refundOrderModelFetch.refund_order_detail.refund_money_formated);
		other_payment.setText(refundOrderModelFetch.refund_order_detail.refund_other_money_formated);
		balance_payment.setText(refundOrderModelFetch.refund_order_detail.refund_surplus_formated);
		fund_payment.setText(refundOrderModelFetch.refund_order_detail.refund_fund_formated);
		subtotal.setText(refundOrderModelFetch.refund_order_detail.total_formated);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {

		if (url.endsWith(ProtocolConst.REFUND_ORDER)) {
			// Message.obtain takes a pooled Message; what = 1 is the only code handleMessage acts
			// on.
			Message msg = Message.obtain();
			msg.what = 1;
			// A new Handler bound to the current thread's Looper is made for each reply; sending
			// through it defers setData to a later turn of that thread's message queue instead of
			// running it inside this callback.
			RefundListDetailActivityHandler mHandler = new RefundListDetailActivityHandler(
					Looper.myLooper());
			mHandler.sendMessage(msg);
			// Enabled as soon as the reply is seen, while setData is only queued, so the button
			// can be tapped just before the fields are filled.
			check_order_btn.setEnabled(true);
		}

	}

	/**
	 * As a non-static inner class, each instance holds a reference to the activity until its
	 * queued message has been handled.
	 */
	public class RefundListDetailActivityHandler extends Handler {
		public RefundListDetailActivityHandler(Looper loop) {
			super(loop);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if (msg.what == 1) {
				setData();
			}
		}
	}

	/**
	 * 初始化ActionBar并显示
	 */
	private void initActionBar() {
		// 获取actionBar
		ActionBar actionBar = getActionBar();
		// 显示返回键
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// 设置标题
		actionBar.setTitle("退款单详情");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// 点击返回键
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
