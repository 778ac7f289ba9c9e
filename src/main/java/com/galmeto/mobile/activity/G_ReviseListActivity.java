/*
 * Lists the user's revised orders in a pull-to-refresh XListView, with the null_pager view shown
 * when the list is empty. init creates a ReviseOrderModelFetch with this activity as its listener.
 * Orders are requested with flag "list" on create, on each resume and on pull-down, and
 * getOrderMore takes the same flag on pull-up. OnMessageResponse handles REVISE_ORDER replies by
 * setting the paging state and calling setAdapter, which swaps the empty view and refreshes the
 * adapter from revise_order_list. The back image and the action bar home item both close the
 * screen.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.SharedPreferences;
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
import com.galmeto.mobile.adapter.G_ReviseListAdapter;
import com.galmeto.mobile.modelfetch.ReviseOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：改单
 */
public class G_ReviseListActivity extends BaseActivity implements
		BusinessResponse, XListView.IXListViewListener, View.OnClickListener {

	private TextView top_view_text;
	private Resources resource;
	private ImageView top_view_back;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private XListView revise_list;
	private G_ReviseListAdapter g_ReviseListAdapter;

	private ReviseOrderModelFetch reviseOrderModelFetch;

	/**
	 * Passed to every fetcher call; this class only ever sets it to "list".
	 */
	private String flag;

	private View null_paView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_revise_list);
		init();
		initActionBar();
	}

	/**
	 * 获取视图组件
	 */
	private void init() {
		shared = getSharedPreferences("userInfo", MODE_PRIVATE);
		editor = shared.edit();
		resource = getBaseContext().getResources();
		null_paView = findViewById(R.id.null_pager);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText("改订单列表");
		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);
		revise_list = (XListView) findViewById(R.id.revise_list);

		revise_list.setPullLoadEnable(true);
		revise_list.setRefreshTime();
		// Sends pull-down to onRefresh and pull-up to onLoadMore.
		revise_list.setXListViewListener(this, 1);

		reviseOrderModelFetch = new ReviseOrderModelFetch(this);
		// Registered before getOrder so the first reply reaches OnMessageResponse.
		reviseOrderModelFetch.addResponseListener(this);
		flag = "list";
		reviseOrderModelFetch.getOrder(flag);

	}

	/**
	 * 刷新适配器
	 */
	private void setAdapter() {

		// The empty view and list swap visibility before the adapter step, so an empty first reply
		// still creates the adapter with the empty list.
		if (reviseOrderModelFetch.revise_order_list.size() == 0) {
			null_paView.setVisibility(View.VISIBLE);
			revise_list.setVisibility(View.GONE);
		} else {
			null_paView.setVisibility(View.GONE);
			revise_list.setVisibility(View.VISIBLE);
		}

		// The adapter is created once; later replies give it the fetcher's current list and
		// redraw.
		if (g_ReviseListAdapter == null) {
			g_ReviseListAdapter = new G_ReviseListAdapter(this,
					reviseOrderModelFetch.revise_order_list);
			revise_list.setAdapter(g_ReviseListAdapter);
		} else {
			g_ReviseListAdapter.list = reviseOrderModelFetch.revise_order_list;
			g_ReviseListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		flag = "list";
		// init has already requested orders, so a fresh launch sends two requests; this call also
		// reloads the list whenever the screen comes back to the front.
		reviseOrderModelFetch.getOrder(flag);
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

	@Override
	public void onRefresh(int id) {
		// Reuses the current flag, so a refresh asks for the same kind of list as the first load.
		reviseOrderModelFetch.getOrder(flag);
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the next page with the same flag; the grown list arrives through
		// OnMessageResponse.
		reviseOrderModelFetch.getOrderMore(flag);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Spinners stop before the URL check, so any reply ends the refresh or load-more
		// animation.
		revise_list.stopRefresh();
		revise_list.stopLoadMore();
		// Only replies whose URL ends in the REVISE_ORDER path update the list.
		if (url.endsWith(ProtocolConst.REVISE_ORDER)) {

			revise_list.setRefreshTime();

			// more == 0 marks the last page and disables pull-up; any other value, e.g. 1,
			// re-enables it.
			if (reviseOrderModelFetch.paginated.more == 0) {
				revise_list.setPullLoadEnable(false);
			} else {
				revise_list.setPullLoadEnable(true);
			}
			setAdapter();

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
		actionBar.setTitle("改订单列表");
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
