/*
 * Shows the user's unsubscribe orders in a list that supports pull-to-refresh and load-more. init
 * builds the views and registers this activity as the response listener of an
 * UnsubscribeOrderModelFetch before asking it for the order list. onResume, pull-down refresh and
 * load-more each send another request through the same model. Every reply arrives in
 * OnMessageResponse. For replies whose URL ends with the T_ORDER path, it sets load-more from the
 * model's pagination flag and rebinds the model's list through setAdapter.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import com.galmeto.mobile.adapter.G_UnsubscribeListAdapter;
import com.galmeto.mobile.modelfetch.UnsubscribeOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_UnsubscribeListActivity extends BaseActivity implements
		BusinessResponse, XListView.IXListViewListener, View.OnClickListener {

	/** 退订单列表适配器 */
	private G_UnsubscribeListAdapter g_UnsubscribeListAdapter;

	/**
	 * Holds the fetched unsubscribe_order_list and the paginated state. The adapter reads that
	 * list directly.
	 */
	private UnsubscribeOrderModelFetch unsubscribeOrderModelFetch;

	private XListView unsubscribe_list;

	private TextView top_view_text;
	private Resources resource;

	private ImageView top_view_back;

	/**
	 * Placeholder view shown in place of the list when the model's list is empty.
	 */
	private View null_paView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_unsubscribe_list);
		init();
		initActionBar();
	}

	private void init() {
		resource = getBaseContext().getResources();
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText("退订单列表");

		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);
		null_paView = findViewById(R.id.null_pager);

		// The listener is added before getOrder is called, so the reply to the first request
		// reaches OnMessageResponse.
		unsubscribeOrderModelFetch = new UnsubscribeOrderModelFetch(this);
		unsubscribeOrderModelFetch.addResponseListener(this);
		unsubscribeOrderModelFetch.getOrder("list");

		unsubscribe_list = (XListView) findViewById(R.id.unsubscribe_list);
		// Load-more starts enabled. OnMessageResponse turns it off once a reply reports no further
		// pages.
		unsubscribe_list.setPullLoadEnable(true);
		unsubscribe_list.setRefreshTime();
		// The id 1 is passed back to onRefresh and onLoadMore, which ignore it.
		unsubscribe_list.setXListViewListener(this, 1);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks for the list again each time the screen returns to the foreground, so it shows the
		// server's current orders.
		unsubscribeOrderModelFetch.getOrder("list");
		MobclickAgent.onResume(this);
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
	public void onRefresh(int id) {
		unsubscribeOrderModelFetch.getOrder("list");
	}

	@Override
	public void onLoadMore(int id) {
		// The load-more gesture calls getOrderMore instead of getOrder. The same response path
		// handles both.
		unsubscribeOrderModelFetch.getOrderMore("list");
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Both spinners are stopped for every reply, whatever its URL, so neither stays running
		// after a request ends.
		unsubscribe_list.stopRefresh();
		unsubscribe_list.stopLoadMore();
		if (url.endsWith(ProtocolConst.T_ORDER)) {
			unsubscribe_list.setRefreshTime();
			// A more value of 0 marks the last page and hides load-more. Any other value keeps it
			// available.
			if (unsubscribeOrderModelFetch.paginated.more == 0) {
				unsubscribe_list.setPullLoadEnable(false);
			} else {
				unsubscribe_list.setPullLoadEnable(true);
			}
			setAdapter();
		}
	}

	/** 适配器 */
	private void setAdapter() {
		// With zero orders, the placeholder replaces the list. Otherwise the list is shown and the
		// placeholder hidden.
		if (unsubscribeOrderModelFetch.unsubscribe_order_list.size() == 0) {
			null_paView.setVisibility(View.VISIBLE);
			unsubscribe_list.setVisibility(View.GONE);
		} else {
			null_paView.setVisibility(View.GONE);
			unsubscribe_list.setVisibility(View.VISIBLE);
		}
		// The adapter is created only on the first reply. Later replies swap in the model's
		// current list and call notifyDataSetChanged instead of setting a new adapter.
		if (g_UnsubscribeListAdapter == null) {
			g_UnsubscribeListAdapter = new G_UnsubscribeListAdapter(
					G_UnsubscribeListActivity.this,
					unsubscribeOrderModelFetch.unsubscribe_order_list);
			unsubscribe_list.setAdapter(g_UnsubscribeListAdapter);
		} else {
			g_UnsubscribeListAdapter.list = unsubscribeOrderModelFetch.unsubscribe_order_list;
			g_UnsubscribeListAdapter.notifyDataSetChanged();
		}
	}

	@SuppressLint("NewApi")
	private void initActionBar() {
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true); // 使图标可点击
		actionBar.setTitle("退订单列表");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true when this method handles the item. Other items defer to the superclass
		// result.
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
