/*
 * Shows the detail of one unsubscribe order and lets the user stop it. fetchData reads the order
 * id from the intent and asks UnsubscribeOrderModelFetch for the detail. The reply comes back to
 * OnMessageResponse. The stopStatus flag decides how a T_ORDER reply is read. While it is false,
 * the reply carries the detail, so a handler message runs setData to fill the header and build the
 * log and goods rows. Once the user confirms the stop dialog, stopEdit is sent and stopStatus is
 * true, so the next reply shows a success toast and closes the screen.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.QzFramework.view.MyScrollView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.modelfetch.UnsubscribeOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_UnsubscribeListDetailActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener {

	private TextView unsubscribe_order_number, order_number, status, money,
			cancel_bt, check_order_btn;

	private UnsubscribeOrderModelFetch unsubscribeOrderModelFetch;

	private LinearLayout log_list, unsubscribe_goods_list;

	private MyDialog myDialog;

	private TextView top_view_text;

	private ImageView top_view_back;

	/**
	 * False until the stop dialog is confirmed. It then marks the next T_ORDER reply as the answer
	 * to stopEdit rather than to the detail request.
	 */
	private Boolean stopStatus = false;

	/** 可滚动内容 */
	private MyScrollView my_scrollview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_unsubscribe_detail);
		init();
		initActionBar();
		// Runs after init, so every view that setData writes to is already bound.
		fetchData();
	}

	private void fetchData() {
		unsubscribeOrderModelFetch = new UnsubscribeOrderModelFetch(this);
		unsubscribeOrderModelFetch.addResponseListener(this);
		// Defaults to 0 when the intent carries no "unsubscribe_order_id" extra.
		unsubscribeOrderModelFetch.orderId = getIntent().getIntExtra(
				"unsubscribe_order_id", 0);
		unsubscribeOrderModelFetch.fetchOrderDetail();
	}

	private void init() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText("退订单详情");
		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);
		unsubscribe_order_number = (TextView) findViewById(R.id.unsubscribe_order_number);
		order_number = (TextView) findViewById(R.id.order_number);
		status = (TextView) findViewById(R.id.status);
		money = (TextView) findViewById(R.id.money);
		cancel_bt = (TextView) findViewById(R.id.cancel_bt);

		cancel_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击终止修改按钮
				showDialog();
			}
		});

		check_order_btn = (TextView) findViewById(R.id.check_order_btn);
		check_order_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 查看订单
				Intent intent = new Intent(
						G_UnsubscribeListDetailActivity.this,
						E_OrderDetailActivity.class);
				// The detail keeps order_id as a string. It is parsed here and passed on as an int
				// extra named "order_id".
				intent.putExtra("order_id", Integer
						.parseInt(unsubscribeOrderModelFetch.unsubscribe_detail.order_id));
				startActivity(intent);
				// Disabled so repeated taps don't open several order screens. onResume or the next
				// detail reply re-enables it.
				check_order_btn.setEnabled(false);
			}
		});
		log_list = (LinearLayout) findViewById(R.id.log_list);
		unsubscribe_goods_list = (LinearLayout) findViewById(R.id.unsubscribe_goods_list);

		// 滚动条滚回顶部
		my_scrollview = (MyScrollView) findViewById(R.id.my_scrollview);
		// Posted rather than called directly, so scrollTo runs after the first layout pass.
		my_scrollview.post(new Runnable() {
			@Override
			public void run() {
				my_scrollview.scrollTo(0, 0);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// order_number only has text after setData has run. So buttons are re-enabled on return
		// only once the detail has loaded.
		if (order_number.getText().length() > 0) {
			cancel_bt.setEnabled(true);
			check_order_btn.setEnabled(true);
		}
	}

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
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.T_ORDER)) {
			if (stopStatus) {
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(this, "终止修改成功", 0).show();
				finish();
			} else {
				// The handler is bound to the looper of the thread running this callback. setData
				// therefore runs on that thread after this method returns.
				Looper looper = Looper.myLooper();
				UnsubscribeListDetailActivityHandler mHandler = new UnsubscribeListDetailActivityHandler(
						looper);
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = unsubscribeOrderModelFetch;
				mHandler.sendMessage(msg);
				check_order_btn.setEnabled(true);
				cancel_bt.setEnabled(true);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	public class UnsubscribeListDetailActivityHandler extends Handler {

		public UnsubscribeListDetailActivityHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Only messages with what == 1 trigger setData. OnMessageResponse sends exactly that
			// value.
			if (msg.what == 1) {
				setData();
			}
		}
	}

	/** 设置数据 */
	private void setData() {

		unsubscribe_order_number
				.setText(unsubscribeOrderModelFetch.unsubscribe_detail.t_order_sn);
		order_number
				.setText(unsubscribeOrderModelFetch.unsubscribe_detail.order_sn);
		status.setText(unsubscribeOrderModelFetch.unsubscribe_detail.t_order_status);
		// Appends the currency sign and a note that the actual refund depends on the real loss.
		money.setText(unsubscribeOrderModelFetch.unsubscribe_detail.other_fee_total
				+ "￥\n(具体退订金额以实际损失为准)");
		// refund_status 为 0 时才显示终止按钮
		if (Integer
				.parseInt(unsubscribeOrderModelFetch.unsubscribe_detail.refund_status) == 0) {
			cancel_bt.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the button keeps its space in the layout.
			cancel_bt.setVisibility(View.INVISIBLE);
		}
		LayoutInflater inflater = LayoutInflater.from(this);

		// Each act_list entry becomes one log row, with a separator only between rows. For 3
		// entries this adds row 0, a line, row 1, a line, then row 2.
		int actListNum = unsubscribeOrderModelFetch.unsubscribe_detail.act_list
				.size();
		for (int i = 0; i < actListNum; i++) {
			// Inflated with a null parent, so the root layout_* attributes of the cell XML are not
			// applied.
			View convertView = inflater.inflate(R.layout.log_list_cell, null);
			// A fresh separator is inflated each iteration, because one view can be added to only
			// one parent.
			View line = inflater.inflate(R.layout.line, null);

			TextView log_time = (TextView) convertView
					.findViewById(R.id.log_time);
			TextView log_status = (TextView) convertView
					.findViewById(R.id.log_status);
			TextView log_remarks = (TextView) convertView
					.findViewById(R.id.log_remarks);

			log_time.setText(unsubscribeOrderModelFetch.unsubscribe_detail.act_list
					.get(i).action_time);
			log_status.setText(unsubscribeOrderModelFetch.unsubscribe_detail.act_list
					.get(i).t_refund_status);
			log_remarks.setText(unsubscribeOrderModelFetch.unsubscribe_detail.act_list
					.get(i).action_note_to_guest);
			log_list.addView(convertView);
			if (i != actListNum - 1) {
				log_list.addView(line);
			}
		}

		int goodsNum = unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list
				.size();

		for (int i = 0; i < goodsNum; i++) {
			View convertView = inflater.inflate(
					R.layout.g_unsubscribe_detail_goods_cell, null);
			View lineView = inflater.inflate(R.layout.line_dotted, null);
			TextView project_name = (TextView) convertView
					.findViewById(R.id.project_name);
			project_name
					.setText(unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list
							.get(i).goods_name);

			TextView order_time = (TextView) convertView
					.findViewById(R.id.order_time);
			order_time
					.setText(unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list
							.get(i).format_svr_date);

			TextView price_type = (TextView) convertView
					.findViewById(R.id.price_type);

			/** 价格与类型 */
			String sub = unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list
					.get(i).goods_attr;
			// Drops the last two characters of goods_attr, for example "abcde" becomes "abc".
			// Math.max keeps the end index at 0 for strings shorter than two characters, so they
			// yield "" instead of throwing.
			price_type.setText(sub.substring(0, Math.max(0, sub.length() - 2)));

			TextView number = (TextView) convertView.findViewById(R.id.number);
			number.setText(unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list
					.get(i).goods_number);

			TextView unsubscribe_reason = (TextView) convertView
					.findViewById(R.id.unsubscribe_reason);
			// refund_cause belongs to the whole order, so every goods row shows the same reason.
			unsubscribe_reason
					.setText(unsubscribeOrderModelFetch.unsubscribe_detail.refund_cause);
			unsubscribe_goods_list.addView(convertView);
			// Same rule as the log rows: a dotted line goes after every goods row except the last.
			if (i + 1 != goodsNum) {
				unsubscribe_goods_list.addView(lineView);
			}
		}
	}

	/** 提示框 */
	private void showDialog() {
		myDialog = new MyDialog(this, "确认终止修改？");
		myDialog.show();
		myDialog.positive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击提交
				unsubscribeOrderModelFetch
						.stopEdit(unsubscribeOrderModelFetch.unsubscribe_detail.t_order_id);
				myDialog.dismiss();
				// Set after the request is sent, so the reply is handled as the stop result and
				// closes the screen.
				stopStatus = true;
				// Disabled until the reply closes the activity, so a second stop can't be sent.
				cancel_bt.setEnabled(false);
			}
		});

		myDialog.negative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				cancel_bt.setEnabled(true);
			}
		});
	}

	@SuppressLint("NewApi")
	private void initActionBar() {
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true); // 使图标可点击
		actionBar.setTitle("退订单详情");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
