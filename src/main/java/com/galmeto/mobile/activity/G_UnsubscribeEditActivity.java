/*
 * Loads one order's details from the order_id extra, lists its goods with checkboxes, and submits
 * the checked items' rec_id values with a typed reason as an unsubscribe request. Selection lives
 * in the adapter's getIsSelected() map keyed by goods_list index, while checkNum keeps a running
 * count updated by item taps and the select-all, invert and clear buttons. The order response
 * builds the adapter and fills number and time; the T_ORDER response returns RESULT_OK to the
 * caller and closes. The submit button is disabled after sending and turned back on by a
 * network-state broadcast, a new order response, or onResume once order data is shown.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.G_UnsubscribeEditAdapter;
import com.galmeto.mobile.modelfetch.OrderDetailModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class G_UnsubscribeEditActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener {

	private int order_id;

	private OrderDetailModelFetch orderDetailModelFetch;
	private XListView unsubscribe_detail_list;

	public Handler messageHandler;

	private TextView top_view_text, order_number, order_time,kindly_reminder;
	private ImageView top_view_back;

	private Button bt_selectall, bt_cancel, bt_deselectall,
			unsubscribe_list_foot_btn;
	private EditText unsubscribe_reason;

	private int checkNum; // 记录选中的条目数量
	private G_UnsubscribeEditAdapter g_UnsubscribeEditAdapter;
	/**
	 * Rebuilt from scratch on each submit, so it holds only the items checked at that moment.
	 */
	private ArrayList<String> select_rec_id = new ArrayList<String>();
	private ReviseEditActivityReceiveBroad receiveBroadcast;

	private String tag = "G_UnsubscribeEditActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_unsubscribe_edit);
		// With the default 0 no fetch starts, the adapter stays null, and onClick ignores every
		// button except back.
		order_id = this.getIntent().getIntExtra("order_id", 0);
		init();
		initActionBar();
		if (order_id != 0) {
			orderDetailModelFetch = new OrderDetailModelFetch(this);
			orderDetailModelFetch.addResponseListener(this);
			orderDetailModelFetch.getOrderDetail(order_id);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroadcast(), which init() calls once in onCreate; unregistering here
		// keeps the receiver from outliving the activity.
		unregisterReceiver(receiveBroadcast);
	}

	public void registerBroadcast() {
		receiveBroadcast = new ReviseEditActivityReceiveBroad();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lordavex.android.network.state");
		registerReceiver(receiveBroadcast, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The context must be an Activity because of the cast; the caller gets request code 7 back
	 * with the result set on a successful T_ORDER response.
	 */
	public static void activityStart(Context c, int id) {
		Intent intent = new Intent(c, G_UnsubscribeEditActivity.class);
		intent.putExtra("order_id", id);
		((Activity) c).startActivityForResult(intent, 7);
	}

	private void init() {
		registerBroadcast();
		messageHandler = new unsubscribeEditHandler();
		unsubscribe_list_foot_btn = (Button) findViewById(R.id.unsubscribe_list_foot_btn);
		unsubscribe_list_foot_btn.setOnClickListener(this);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText("申请退订订单");
		order_number = (TextView) findViewById(R.id.order_number);
		order_time = (TextView) findViewById(R.id.order_time);
		kindly_reminder = (TextView) findViewById(R.id.kindly_reminder);
		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);
		// 全选按钮
		bt_selectall = (Button) findViewById(R.id.bt_selectall);
		bt_selectall.setOnClickListener(this);
		// 反选按钮
		bt_cancel = (Button) findViewById(R.id.bt_cancleselectall);
		bt_cancel.setOnClickListener(this);
		// 取消按钮
		bt_deselectall = (Button) findViewById(R.id.bt_deselectall);
		bt_deselectall.setOnClickListener(this);
		unsubscribe_reason = (EditText) findViewById(R.id.unsubscribe_reason);
		unsubscribe_detail_list = (XListView) findViewById(R.id.unsubscribe_detail_list);
		// Pull-to-refresh and load-more are both off, so the list shows exactly the goods of the
		// one loaded order.
		unsubscribe_detail_list.setPullLoadEnable(false);
		unsubscribe_detail_list.setPullRefreshEnable(false);
		unsubscribe_detail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				G_UnsubscribeEditAdapter.ViewHolder holder = (G_UnsubscribeEditAdapter.ViewHolder) arg1
						.getTag();
				holder.unsubscribe_detail_item_cb.toggle();// 在每次获取点击的item时改变checkbox的状态
				// The selection is stored under position minus one, the same index the button
				// loops use for goods_list, so item taps and buttons share one map.
				g_UnsubscribeEditAdapter.getIsSelected().put(arg2 - 1,
						holder.unsubscribe_detail_item_cb.isChecked());
				if (holder.unsubscribe_detail_item_cb.isChecked()) {
					checkNum++;
				} else {
					checkNum--;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

		if (v.getId() != R.id.top_view_back && g_UnsubscribeEditAdapter == null) {
			// The order detail has not loaded yet, so there is nothing to select or submit.
			return;
		}
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		case R.id.unsubscribe_list_foot_btn:// 申请退订
			// Walks goods_list by index and collects rec_id for each index marked true in the
			// adapter's map.
			select_rec_id.clear();
			for (int i = 0; i < orderDetailModelFetch.order_detail_info.goods_list
					.size(); i++) {
				if (g_UnsubscribeEditAdapter.getIsSelected().get(i)) {
					select_rec_id
							.add(orderDetailModelFetch.order_detail_info.goods_list
									.get(i).rec_id);
				}
			}
			if(unsubscribe_reason.getText().toString().isEmpty()){
				// The reason is checked before the selection, so an empty reason is reported even
				// when nothing is checked; the 0 duration is Toast.LENGTH_SHORT.
				Toast.makeText(this, "退订原因不能为空", 0).show();
			}else{
				if(!select_rec_id.isEmpty()){
					orderDetailModelFetch.updataUnsubscribe(orderDetailModelFetch.order_detail_info.order_id,
							select_rec_id, unsubscribe_reason.getText().toString());
					// Disabled so repeated taps cannot send the same request twice while it is
					// pending.
					unsubscribe_list_foot_btn.setEnabled(false);
				}else{
					Toast.makeText(this, "请选择退订项目", 0).show();
				}
			}
			break;
		case R.id.bt_selectall:
			for (int i = 0; i < orderDetailModelFetch.order_detail_info.goods_list
					.size(); i++) {
				g_UnsubscribeEditAdapter.getIsSelected().put(i, true);
			}
			// The count is set directly to the list size rather than added to, so select-all gives
			// the right count whatever was checked before.
			checkNum = orderDetailModelFetch.order_detail_info.goods_list
					.size();
			dataChanged();
			break;
		case R.id.bt_cancleselectall:
			// Inverts every entry and moves checkNum by one per item; with three items and one
			// checked, the count goes 1 - 1 + 2 = 2.
			for (int i = 0; i < orderDetailModelFetch.order_detail_info.goods_list
					.size(); i++) {
				if (g_UnsubscribeEditAdapter.getIsSelected().get(i)) {
					g_UnsubscribeEditAdapter.getIsSelected().put(i, false);
					checkNum--;
				} else {
					g_UnsubscribeEditAdapter.getIsSelected().put(i, true);
					checkNum++;
				}
			}
			dataChanged();

			break;
		case R.id.bt_deselectall:
			// Only entries that were checked are cleared and counted down, so a consistent
			// checkNum ends at 0.
			for (int i = 0; i < orderDetailModelFetch.order_detail_info.goods_list
					.size(); i++) {
				if (g_UnsubscribeEditAdapter.getIsSelected().get(i)) {
					g_UnsubscribeEditAdapter.getIsSelected().put(i, false);
					checkNum--;// 数量减1
				}
			}
			dataChanged();
			break;
		}

	}

	/**
	 * 刷新listview的显示
	 */
	private void dataChanged() {
		// 通知listView刷新
		g_UnsubscribeEditAdapter.notifyDataSetChanged();

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.ORDER_INFO)) {
			setUnsubscribeList();
			order_number.setText(orderDetailModelFetch.order_detail_info.order_sn);
			order_time.setText(orderDetailModelFetch.order_detail_info.formated_add_time);
			// Re-enables submit after each order response, which also undoes the disable from an
			// earlier submit.
			unsubscribe_list_foot_btn.setEnabled(true);
		} else if (url.endsWith(ProtocolConst.T_ORDER)) {
			Log.e("OrderDetailModelFetch", "updataUnsubscribe"+ "OnMessageResponse，T_ORDER接收到了");
			Intent intent = new Intent();
			intent.putExtra("type", "unsubscribe_edit_activity");
			// The result is set before finish() so the caller's onActivityResult receives
			// RESULT_OK with type "unsubscribe_edit_activity".
			setResult(RESULT_OK, intent);
			finish();
			Toast.makeText(this, "申请退订成功", 0).show();
		}
	}

	private void setUnsubscribeList() {

		// The first response creates and attaches the adapter; later ones swap its list and
		// redraw, which keeps the selection map object in place.
		if (g_UnsubscribeEditAdapter == null) {
			g_UnsubscribeEditAdapter = new G_UnsubscribeEditAdapter(this,
					orderDetailModelFetch.order_detail_info.goods_list);
			unsubscribe_detail_list.setAdapter(g_UnsubscribeEditAdapter);
		} else {
			g_UnsubscribeEditAdapter.list = orderDetailModelFetch.order_detail_info.goods_list;
			g_UnsubscribeEditAdapter.notifyDataSetChanged();
		}
		// Reassigned on every response so the adapter always holds this activity's handler.
		g_UnsubscribeEditAdapter.parentHandler = messageHandler;

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Order number text appears only after an order response, so submit is re-enabled on
		// resume only once data has loaded.
		if (order_number.getText().length() > 0) {
			unsubscribe_list_foot_btn.setEnabled(true);
		}
	}

	public class ReviseEditActivityReceiveBroad extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {

			// Any broadcast with the network-state action re-enables submit, so the user can try
			// again after a pending request.
			unsubscribe_list_foot_btn.setEnabled(true);
		}

	}

	@SuppressLint("HandlerLeak")
	class unsubscribeEditHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {


		}
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("申请退订订单");
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home in the action bar closes the screen without setting a result, the same as the top
		// back view.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
