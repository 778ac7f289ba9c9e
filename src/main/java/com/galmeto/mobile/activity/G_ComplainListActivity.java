/*
 * Lists complaint orders from ComplainOrderModelFetch in a pull-to-refresh XListView. init
 * registers this activity as the fetcher's listener and requests the first page. onResume and
 * onRefresh request that page again, and onLoadMore asks for the next one. Each reply stops the
 * list's loading indicators, and an OPI_ORDER reply updates whether more pages can load and
 * rebinds the adapter to the fetcher's opt_order_list.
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
import com.galmeto.mobile.adapter.G_ComplainListAdapter;
import com.galmeto.mobile.modelfetch.ComplainOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_ComplainListActivity extends BaseActivity implements BusinessResponse,
		XListView.IXListViewListener, View.OnClickListener {
	private Resources resource;
	private ImageView top_view_back;
	private TextView top_view_text;
	private ComplainOrderModelFetch complainOrderModelFetch;
	private XListView complain_list;
	private View null_paView;
	private G_ComplainListAdapter g_ComplainListAdapter;

	static public void activityStart(Context context) {
		Intent intent = new Intent(context, G_ComplainListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_complain_list);
		init();
		initActionBar();
	}

	private void init() {
		resource = this.getBaseContext().getResources();
		null_paView = findViewById(R.id.null_pager);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText("投诉订单列表");

		top_view_back = (ImageView) findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);
		complain_list = (XListView) findViewById(R.id.complain_list);
		complain_list.setPullLoadEnable(true);
		complain_list.setRefreshTime();
		// Registers this activity for refresh and load-more callbacks; the id 1 is handed back to
		// onRefresh and onLoadMore, which ignore it.
		complain_list.setXListViewListener(this, 1);

		complainOrderModelFetch = new ComplainOrderModelFetch(this);
		complainOrderModelFetch.addResponseListener(this);
		complainOrderModelFetch.getOrder();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Requests the first page again each time the activity resumes, which includes right after
		// onCreate.
		complainOrderModelFetch.getOrder();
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

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh(int id) {
		complainOrderModelFetch.getOrder();
	}

	@Override
	public void onLoadMore(int id) {
		complainOrderModelFetch.getOrderMore();
	}

	private void setAdapter() {
		// An empty list shows the null_pager view and hides the list.
		if (complainOrderModelFetch.opt_order_list.size() == 0) {
			null_paView.setVisibility(View.VISIBLE);
			complain_list.setVisibility(View.GONE);
		} else {
			null_paView.setVisibility(View.GONE);
			complain_list.setVisibility(View.VISIBLE);
		}
		// The adapter is created once. Later replies point its list field at the fetcher's current
		// opt_order_list and redraw.
		if (g_ComplainListAdapter == null) {
			g_ComplainListAdapter = new G_ComplainListAdapter(this,
					complainOrderModelFetch.opt_order_list);
			complain_list.setAdapter(g_ComplainListAdapter);
		} else {
			g_ComplainListAdapter.list = complainOrderModelFetch.opt_order_list;
			g_ComplainListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Both indicators are stopped for every reply, whatever its URL, so a finished request
		// does not leave a spinner running.
		complain_list.stopRefresh();
		complain_list.stopLoadMore();
		if (url.endsWith(ProtocolConst.OPI_ORDER)) {
			complain_list.setRefreshTime();
			// A paginated.more of 0 marks the last page and turns pull-to-load off; any other
			// value turns it back on.
			if (complainOrderModelFetch.paginated.more == 0) {
				complain_list.setPullLoadEnable(false);
			} else {
				complain_list.setPullLoadEnable(true);
			}
			setAdapter();
		}
	}
	private void initActionBar() {
		final ActionBar actionBar = getActionBar();

		// Specify that the Home button should show an "Up" caret, indicating
		// that touching the
		// button will take the user one step up in the application's hierarchy.
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setHomeButtonEnabled(true);

		actionBar.setTitle("投诉订单列表");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
