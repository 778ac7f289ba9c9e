/*
 * Lists the user's orders for one status filter and lets the user pay for or cancel an order from
 * the list. The filter comes from the "flag" extra, or ALL when it is absent, and can be switched
 * from the options menu. Every load goes through OrderListModelFetch, whose responses arrive in
 * OnMessageResponse and are told apart by URL suffix. An order-info response swaps in the fetched
 * list and toggles the empty view and load-more, a pay response starts the inherited payment
 * plugin, and a cancel response reloads the current filter. The list adapter reports pay and
 * cancel taps through messageHandler.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.E_OrderListAdapter;
import com.galmeto.mobile.model.ORDER_LIST_INFO_ITEM;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.OrderListModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class E_OrderListActivity extends UPPayJARActivity implements
		BusinessResponse, XListView.IXListViewListener {

	private ActionBar actionBar;
	private Context mContext;
	private OrderListModelFetch orderModelListFetch;
	private XListView order_listview;
	private E_OrderListAdapter e_OrderListAdapter;
	/**
	 * Current status filter, used by every reload, refresh and load-more, so a menu pick also
	 * changes what later refreshes fetch.
	 */
	private String type = OrderListModelFetch.ALL;
	private View null_paView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	public Handler messageHandler;
	public Handler myHandler;
	private String tag = "E_OrderListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getBaseContext().getResources();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_order_list);
		// Called before any menu is created, so the altered ViewConfiguration flag is already set
		// when the action bar is built.
		getOverflowMenu();
		mContext = this;
		type = getIntent().getStringExtra("flag");
		if (type == null) {
			type = OrderListModelFetch.ALL;
		}
		null_paView = findViewById(R.id.null_pager);
		null_paView.setVisibility(View.GONE);
		order_listview = (XListView) findViewById(R.id.order_list);
		order_listview.setVisibility(View.VISIBLE);
		order_listview.setPullLoadEnable(true);
		order_listview.setRefreshTime();
		order_listview.setXListViewListener(this, 1);

		orderModelListFetch = new OrderListModelFetch(this);
		orderModelListFetch.addResponseListener(this);
		// The first load is requested before messageHandler exists; the handler reaches the
		// adapter only in OnMessageResponse.
		orderModelListFetch.getOrderList(type, false);

		messageHandler = new Handler() {
			@SuppressLint("NewApi")
			@Override
			public void handleMessage(final Message msg) {
				// A what == 1 message carries an ORDER_LIST_INFO_ITEM in obj; its order_id string
				// must parse as an int or parseInt throws.
				if (msg.what == 1) {// 付款在这里完成
					ORDER_LIST_INFO_ITEM item = (ORDER_LIST_INFO_ITEM) msg.obj;
					orderModelListFetch.orderPay(Integer.parseInt(item.order_id));
				} else if (msg.what == 2) { // 取消未完成的订单
					Resources resource = getBaseContext().getResources();
					String exit = resource.getString(R.string.balance_cancel_or_not);
					String exiten = resource.getString(R.string.prompt);
					// Cancelling asks for confirmation first; only the positive button sends
					// orderCancle, and the response to that call triggers a reload.
					final MyDialog cancelOrders = new MyDialog(
							E_OrderListActivity.this,
							exiten, exit);
					cancelOrders.show();
					cancelOrders.positive
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									cancelOrders.dismiss();
									// msg is final and captured, so the item read on click is the
									// one from the message that opened this dialog.
									ORDER_LIST_INFO_ITEM item = (ORDER_LIST_INFO_ITEM) msg.obj;
									orderModelListFetch.orderCancle(Integer.parseInt(item.order_id));
								}
							});

					cancelOrders.negative
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									cancelOrders.dismiss();
								}
							});
				} 
			}

		};

		init();
	}

	private void init() {
		actionBar = getActionBar();
		actionBar.show();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		String title = "我的订单";
		// Any type other than the four named filters, ALL included, keeps the generic title.
		if (type.equals(OrderListModelFetch.WAIT_CONFIRM)) {
			title = "待确认订单";
		} else if (type.equals(OrderListModelFetch.WAIT_PAY)) {
			title = "待付款订单";
		} else if (type.equals(OrderListModelFetch.WAIT_TRAVEL)) {
			title = "待出游订单";
		} else if (type.equals(OrderListModelFetch.FINISHED)) {
			title = "已出游订单";
		}

		actionBar.setTitle(title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		// Each menu filter sets type, reloads without the refresh flag and retitles the bar, using
		// the same titles that init picks.
		case R.id.action_unconfirmed: {
			type = OrderListModelFetch.WAIT_CONFIRM;
			orderModelListFetch.getOrderList(type, false);
			if (actionBar != null) {
				actionBar.setTitle("待确认订单");
			}
		}
			break;
		case R.id.action_unpayment: {
			type = OrderListModelFetch.WAIT_PAY;
			orderModelListFetch.getOrderList(type, false);
			if (actionBar != null) {
				actionBar.setTitle("待付款订单");
			}
		}
			break;
		case R.id.action_travel: {
			type = OrderListModelFetch.WAIT_TRAVEL;
			orderModelListFetch.getOrderList(type, false);
			if (actionBar != null) {
				actionBar.setTitle("待出游订单");
			}
		}
			break;
		case R.id.action_other: {
			type = OrderListModelFetch.FINISHED;
			orderModelListFetch.getOrderList(type, false);
			if (actionBar != null) {
				actionBar.setTitle("已出游订单");
			}
		}
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}

		return retValue;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.order_list_activity, menu);
		return true;
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Both spinners are stopped before the URL is checked, so any response, including pay or
		// cancel, ends a pending refresh or load-more.
		order_listview.stopRefresh();
		order_listview.stopLoadMore();
		if (url.endsWith(ProtocolConst.ORDER_INFO)) {
			if (orderModelListFetch.order_list_info.size() == 0) {
				null_paView.setVisibility(View.VISIBLE);
				order_listview.setVisibility(View.GONE);
			} else {
				null_paView.setVisibility(View.GONE);
				order_listview.setVisibility(View.VISIBLE);
				order_listview.setRefreshTime();
				// A value of more == 0 turns pull-to-load off; any other value turns it back on.
				if (orderModelListFetch.paginated.more == 0) {
					order_listview.setPullLoadEnable(false);
				} else {
					order_listview.setPullLoadEnable(true);
				}
				List<ORDER_LIST_INFO_ITEM> list = orderModelListFetch.order_list_info;
				// The adapter is built on the first non-empty result; after that it only has its
				// list replaced and redrawn.
				if (e_OrderListAdapter == null) {
					e_OrderListAdapter = new E_OrderListAdapter(this, list);
					order_listview.setAdapter(e_OrderListAdapter);
				} else {
					e_OrderListAdapter.list = list;
					e_OrderListAdapter.notifyDataSetChanged();
				}
				e_OrderListAdapter.parentHandler = messageHandler;
			}
		} else if (url.endsWith(ProtocolConst.ORDER_PAY)) {
			// Cleared first so that a value left from an earlier pay response cannot start the
			// plugin when this response fails.
			tn = null;
			try {
				STATUS status_pay = STATUS.fromJson(jo.optJSONObject("status"));
				if (status_pay.succeed == 1) {
					// tn is only set when succeed == 1. Otherwise it stays null.
					tn = jo.optJSONObject("data").optString("tn");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 根据服务器返回的tn调用插件
			if (tn != null) {
				// mMode and doStartUnionPayPlugin come from UPPayJARActivity.
				doStartUnionPayPlugin(this, tn, mMode);
			}
		}else if (url.endsWith(ProtocolConst.ORDER_CANCLE)) {
			// After a cancel, the current filter is fetched again so the list reflects the change.
			orderModelListFetch.getOrderList(type, false);
		}
	}

	@Override
	public void onRefresh(int id) {
		// The second argument is true only here, for a pull-to-refresh; every other reload passes
		// false.
		orderModelListFetch.getOrderList(type, true);
	}

	@Override
	public void onLoadMore(int id) {
		// Fetches the next page for the same filter, and OnMessageResponse then shows the model's
		// whole list.
		orderModelListFetch.getOrderListMore(type);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with request code 7 and RESULT_OK, whose "type" extra names one of the
		// three edit screens, reloads the list.
		if (requestCode == 7
				&& resultCode == RESULT_OK) {
			if (data.getStringExtra("type").equals("revise_edit_activity")
					|| data.getStringExtra("type").equals(
							"unsubscribe_edit_activity")
					|| data.getStringExtra("type").equals(
							"complain_edit_activity")) { // 修改、退订与投诉成功，刷新订单
				orderModelListFetch.getOrderList(type, false);
			}
		}
	}
	/**
	 * 覆写onMenuOpened()，显示OverflowMenu上的icon
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
			// The match is by simple class name, so the reflective call is tried only on menus
			// whose class is named MenuBuilder; any failure is swallowed and the menu opens
			// unchanged.
			if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
				try {
					Method m = menu.getClass().getDeclaredMethod(
							"setOptionalIconsVisible", Boolean.TYPE);
					m.setAccessible(true);
					m.invoke(menu, true);
				} catch (Exception e) {
				}
			}
		}
		return super.onMenuOpened(featureId, menu);
	}

	/**
	 * 讓overflow menu總是顯示
	 */
	private void getOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Reads a private field by name; if it is absent, getDeclaredField throws, the stack
			// trace is printed, and menu behaviour is left as it was.
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
