/*
 * Shows the user's messages in a pull-to-refresh XListView, with the null_pager frame shown in its
 * place when there are none. init builds a MyMessageModelFetch, registers this activity as its
 * response listener and requests the first page. Pull-down and pull-up ask the same fetcher for a
 * reload or the next page. Replies land in OnMessageResponse, which reads the fetcher's
 * message_list and paginated fields to swap the views and feed the adapter. A new message is
 * started from the menu or the top-right button, and an OK result for request code 5 reloads the
 * list.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.G_MessageAdapter;
import com.galmeto.mobile.modelfetch.MyMessageModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_MessageListActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener, BusinessResponse {

	private TextView top_right_text, top_view_text;
	private Resources resource;
	private LinearLayout top_right_button;
	private ImageView top_view_back;

	private XListView message_list;
	private G_MessageAdapter g_MessageAdapter;
	private MyMessageModelFetch myMessageModelFetch;
	private FrameLayout null_pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message);
		init();
		initActionBar();
	}

	/**
	 * Starts this screen for a result with request code 6 and the refund_id extra; the cast means
	 * context must be an Activity, or a ClassCastException is thrown.
	 */
	public static void activityStart(Context context, int refund_id) {
		Intent intent = new Intent(context, G_MessageListActivity.class);
		intent.putExtra("refund_id", refund_id);
		((Activity) context).startActivityForResult(intent, 6);
	}

	/**
	 * 获取视图组件
	 */
	private void init() {
		resource = getBaseContext().getResources();
		null_pager = (FrameLayout) findViewById(R.id.null_pager);
		message_list = (XListView) findViewById(R.id.message_list);
		// Paging starts enabled; OnMessageResponse turns it off once the server reports no further
		// pages.
		message_list.setPullLoadEnable(true);
		message_list.setRefreshTime();
		// Routes pull-down and pull-up gestures to onRefresh and onLoadMore below.
		message_list.setXListViewListener(this, 1);

		myMessageModelFetch = new MyMessageModelFetch(this);
		// Registered before the first request so that its reply reaches OnMessageResponse.
		myMessageModelFetch.addResponseListener(this);
		// Loads the first page as soon as the views exist; a pull-down calls the same method with
		// true instead of false.
		myMessageModelFetch.getMessageList(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		case R.id.top_right_button:
			G_MessageAddActivity.activityStart(this);
		}
	}

	@Override
	public void onRefresh(int id) {
		myMessageModelFetch.getMessageList(true);

	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the next page; the grown message_list and updated paginated are read when the
		// reply arrives.
		myMessageModelFetch.getMessageMore();

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Both spinners are stopped before the URL check, so they stop whatever reply arrives,
		// even one that changes nothing else.
		message_list.stopRefresh();
		message_list.stopLoadMore();
		// Only replies whose URL ends in the MY_MESSAGE path update the screen; other URLs are
		// ignored.
		if (url.endsWith(ProtocolConst.MY_MESSAGE)) {
			if (myMessageModelFetch.message_list.size() > 0) {
				null_pager.setVisibility(View.GONE);
				message_list.setVisibility(View.VISIBLE);
				message_list.setRefreshTime();
				// more == 0 means the last page is loaded, so pull-up is disabled; any other
				// value, e.g. 1, keeps it on.
				if (myMessageModelFetch.paginated.more == 0) {
					message_list.setPullLoadEnable(false);
				} else {
					message_list.setPullLoadEnable(true);
				}
				// The adapter is created on the first non-empty reply; later replies hand it the
				// fetcher's current list and redraw.
				if (g_MessageAdapter == null) {
					g_MessageAdapter = new G_MessageAdapter(this,
							myMessageModelFetch.message_list);
					message_list.setAdapter(g_MessageAdapter);
				} else {
					g_MessageAdapter.list = myMessageModelFetch.message_list;
					g_MessageAdapter.notifyDataSetChanged();
				}
			} else {
				// An empty result hides the list and shows the empty frame; an existing adapter
				// keeps its old list.
				null_pager.setVisibility(View.VISIBLE);
				message_list.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * umeng统计用户在activity的使用时长
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * umeng统计用户在activity的使用时长
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 5 with RESULT_OK reloads the first page so a newly added message shows;
		// other results are ignored.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			Log.e("onActivityResult", "添加留言成功");
			myMessageModelFetch.getMessageList(false);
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
		actionBar.setTitle("我的留言");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 加载ActionBar菜单
		getMenuInflater().inflate(R.menu.action_add_message, menu);
		// Returning true shows the inflated add-message item in the action bar.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// 点击返回键
		case android.R.id.home:
			// The up arrow enabled in initActionBar closes this screen.
			finish();
			result = true;
			break;
		case R.id.action_add_message:
			// No break follows, so after starting the add screen control continues into default
			// and the superclass result is returned.
			G_MessageAddActivity.activityStart(this);
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
