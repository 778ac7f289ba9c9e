/*
 * Lists the user's refund orders in a pull-to-refresh XListView, showing the null_pager view when
 * the list is empty. init creates a RefundOrderModelFetch with this activity as its listener.
 * init, onResume and a pull-down all call getOrder, while a pull-up calls getOrderMore. Replies
 * arrive in OnMessageResponse, which sets the paging state and then calls setAdapter to swap the
 * empty view and refresh the adapter from the fetcher's refund_order_list. The back image and the
 * action bar home item both finish the screen.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.G_RefundListAdapter;
import com.galmeto.mobile.modelfetch.RefundOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_RefundListActivity extends BaseActivity implements
		BusinessResponse, XListView.IXListViewListener, View.OnClickListener {

	private ImageView top_view_back;
	private TextView top_view_text;
	private Resources resource;
	private XListView refund_list;
	private G_RefundListAdapter g_RefundListAdapter;

	private RefundOrderModelFetch refundOrderModelFetch;

	private View null_pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_refund_list);
		init();
		initActionBar();
	}

	/**
	 * Uses a plain startActivity, so nothing is returned to the caller.
	 */
	public static void activityStart(Context context) {
		Intent intent = new Intent(context, G_RefundListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 获取视图组件
	 */
	private void init() {
		resource = getBaseContext().getResources();
		null_pager = findViewById(R.id.null_pager);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText("退款单列表");
		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);
		refund_list = (XListView) findViewById(R.id.refund_list);

		refund_list.setPullLoadEnable(true);
		refund_list.setRefreshTime();
		// Sends pull-down to onRefresh and pull-up to onLoadMore.
		refund_list.setXListViewListener(this, 1);

		refundOrderModelFetch = new RefundOrderModelFetch(this);
		// Registered before getOrder so its reply reaches OnMessageResponse.
		refundOrderModelFetch.addResponseListener(this);
		refundOrderModelFetch.getOrder();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// init also calls getOrder, so a fresh launch sends two requests; this call is what
		// reloads the list each time the screen comes back to the front.
		refundOrderModelFetch.getOrder();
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

	@Override
	public void onRefresh(int id) {
		refundOrderModelFetch.getOrder();
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the next page; the fetcher's list and paginated are read when the reply
		// arrives.
		refundOrderModelFetch.getOrderMore();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Spinners stop before the URL check, so any reply ends the refresh or load-more
		// animation.
		refund_list.stopRefresh();
		refund_list.stopLoadMore();
		// Only replies whose URL ends in the REFUND_ORDER path change the list.
		if (url.endsWith(ProtocolConst.REFUND_ORDER)) {

			refund_list.setRefreshTime();

			// more == 0 marks the last page and disables pull-up; any other value, e.g. 1, enables
			// it.
			if (refundOrderModelFetch.paginated.more == 0) {
				refund_list.setPullLoadEnable(false);
			} else {
				refund_list.setPullLoadEnable(true);
			}
			setAdapter();

		}

	}

	/**
	 * 刷新适配器
	 */
	private void setAdapter() {
		// The visibility swap runs before the adapter check, so an empty first reply still creates
		// the adapter, holding the empty list.
		if (refundOrderModelFetch.refund_order_list.size() == 0) {
			null_pager.setVisibility(View.VISIBLE);
			refund_list.setVisibility(View.GONE);
		} else {
			null_pager.setVisibility(View.GONE);
			refund_list.setVisibility(View.VISIBLE);
		}
		// One adapter per screen: created once, then given the fetcher's current list and told to
		// redraw on each later reply.
		if (g_RefundListAdapter == null) {
			g_RefundListAdapter = new G_RefundListAdapter(this,
					refundOrderModelFetch.refund_order_list);
			refund_list.setAdapter(g_RefundListAdapter);
		} else {
			g_RefundListAdapter.list = refundOrderModelFetch.refund_order_list;
			g_RefundListAdapter.notifyDataSetChanged();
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
		actionBar.setTitle("退款订单列表");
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
