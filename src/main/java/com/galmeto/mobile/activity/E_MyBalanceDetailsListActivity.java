/*
 * Lists the account's full balance history with pull-to-refresh and paging. onCreate requests the
 * list through MyBalanceModelFetch. When an answer's URL ends with MY_BALANCE, OnMessageResponse
 * sets the load-more switch from paginated.more and rebinds the list to the model's balance_list.
 * An empty result swaps the list for the null_pager placeholder view.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.E_MyBalanceDetailsAdapter;
import com.galmeto.mobile.model.ORDER_INFO;
import com.galmeto.mobile.modelfetch.MyBalanceModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class E_MyBalanceDetailsListActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener,XListView.IXListViewListener {
	private E_MyBalanceDetailsAdapter e_MyBalanceListAdapter;
	private MyDialog mDialog;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<String> items = new ArrayList<String>();
	private View null_paView;
	public Handler myHandler;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getBaseContext().getResources();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_my_balance_detail_list);
		mContext = this;
		null_paView = findViewById(R.id.null_pager);
		my_balance_details_listview = (XListView) findViewById(R.id.my_balance_details_list);
		my_balance_details_listview.setPullLoadEnable(true);
		my_balance_details_listview.setRefreshTime();
		// Both callbacks below ignore the id given here.
		my_balance_details_listview.setXListViewListener(this,1);
		myBalanceModelFetch = new MyBalanceModelFetch(this);
		myBalanceModelFetch.addResponseListener(this);
		// This is the first request; its answer arrives in OnMessageResponse through the listener
		// added just above.
		myBalanceModelFetch.getBalanceList();
		init();
	}    

	private void init(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("帐户明细");
	}
	
	
	// 帐户明细
	private MyBalanceModelFetch myBalanceModelFetch;
	private XListView my_balance_details_listview;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * An empty balance_list shows the placeholder and hides the list; otherwise the reverse. The
	 * adapter is bound in both cases, so a later non-empty answer only needs a notify.
	 */
	public void selectMybalanceDetailsAdapter() {
		if (myBalanceModelFetch.balance_list.size() == 0) {
			null_paView.setVisibility(View.VISIBLE);
			my_balance_details_listview.setVisibility(View.GONE);
		} else {
			null_paView.setVisibility(View.GONE);
			my_balance_details_listview.setVisibility(View.VISIBLE);
		}
		setMybalanceDetailsAdapter();
	}

	/**
	 * The adapter is created on the first answer. After that, its list field points at the model's
	 * current balance_list and the view is notified.
	 */
	public void setMybalanceDetailsAdapter() {
		if (e_MyBalanceListAdapter == null) {
			e_MyBalanceListAdapter = new E_MyBalanceDetailsAdapter(this,
					myBalanceModelFetch.balance_list);
			my_balance_details_listview.setAdapter(e_MyBalanceListAdapter);
		} else {
			e_MyBalanceListAdapter.list = myBalanceModelFetch.balance_list;
			e_MyBalanceListAdapter.notifyDataSetChanged();
		}
	}

	ORDER_INFO order_info;

	private int voucherNumber;

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Stopping both indicators on every answer clears whichever gesture started the request.
		my_balance_details_listview.stopRefresh();
		my_balance_details_listview.stopLoadMore();
		if (url.endsWith(ProtocolConst.MY_BALANCE)) {
			my_balance_details_listview.setRefreshTime();
			// A more of 0 means the server has no further page, so pull-up stays disabled until a
			// refresh reports more.
			if (myBalanceModelFetch.paginated.more==0) {
				my_balance_details_listview.setPullLoadEnable(false);
			}else{
				my_balance_details_listview.setPullLoadEnable(true);
			}
			selectMybalanceDetailsAdapter();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onRefresh(int id) {
		// Pull-down repeats the initial request.
		myBalanceModelFetch.getBalanceList();
	}

	@Override
	public void onLoadMore(int id) {
		// Pull-up asks for the next page, and its result comes back through OnMessageResponse into
		// the same adapter.
		myBalanceModelFetch.getBalanceListMore();
	}
}
