/*
 * Shows the account's remaining balance and a list of its account log entries. onCreate wires up
 * the pull-to-refresh list and asks MyBalanceModelFetch for the first page. Each answer lands in
 * OnMessageResponse, which updates the amount text, the visibility of the log block, the load-more
 * switch and the adapter from the model's balanceDefault and paginated fields. Pull-down reloads
 * the first page and pull-up requests the next one.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.E_MyBalanceApplyLogAdapter;
import com.galmeto.mobile.modelfetch.MyBalanceModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 我的余额
 *
 */

public class E_MyBalanceActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse,XListView.IXListViewListener {
	public MyBalanceModelFetch myBalanceModelFetch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_my_balance);
		LinearLayout check_mybalance_detail = (LinearLayout) findViewById(R.id.check_mybalance_detail);
		check_mybalance_detail.setOnClickListener(this);
		surplus_amount =(TextView)findViewById(R.id.surplus_amount);
		wrap_all_apply = (LinearLayout)findViewById(R.id.wrap_all_apply);
		// The log block stays hidden until a response reports at least one entry.
		wrap_all_apply.setVisibility(View.GONE);
		
	    apply_log_listview = (XListView) findViewById(R.id.my_balance_apply_log_list);
	    apply_log_listview.setPullLoadEnable(true);
	    apply_log_listview.setRefreshTime();
	    // Both listener callbacks below ignore the id passed here.
	    apply_log_listview.setXListViewListener(this,1);
	    
		myBalanceModelFetch = new MyBalanceModelFetch(this);
		myBalanceModelFetch.addResponseListener(this);
		// onRefresh passes the same true argument, so the first load and a pull-down issue the
		// same request.
		myBalanceModelFetch.getBalanceDefaultList(true);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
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

	public TextView surplus_amount;
	public LinearLayout wrap_all_apply;
	public XListView apply_log_listview;
	public E_MyBalanceApplyLogAdapter e_MyBalanceApplyLogAdapter;
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		// Both indicators are stopped on every response, whichever request caused it, so no
		// spinner is left running after an answer.
		apply_log_listview.stopRefresh();
		apply_log_listview.stopLoadMore();
		if (url.endsWith(ProtocolConst.MY_BALANCE)) {
			surplus_amount
					.setText(myBalanceModelFetch.balanceDefault.surplus_amount
							+ "元");

			// With no log entries the block is hidden and the adapter is left as it was.
			if (myBalanceModelFetch.balanceDefault.account_log_list.size()<=0) {
				wrap_all_apply.setVisibility(View.GONE);
			}else{
				wrap_all_apply.setVisibility(View.VISIBLE);
				apply_log_listview.setRefreshTime();
				// A paginated.more of 0 means no further page, so pull-up loading stays off until
				// a refresh reports more.
				if (myBalanceModelFetch.paginated.more == 0) {
					apply_log_listview.setPullLoadEnable(false);
				}else{
					apply_log_listview.setPullLoadEnable(true);
				}
				// The adapter is built once; later responses swap in the model's current list and
				// notify it.
				if (e_MyBalanceApplyLogAdapter == null) {
					e_MyBalanceApplyLogAdapter = new E_MyBalanceApplyLogAdapter(this, myBalanceModelFetch.balanceDefault.account_log_list);
					apply_log_listview.setAdapter(e_MyBalanceApplyLogAdapter);
				}else{
					e_MyBalanceApplyLogAdapter.list=myBalanceModelFetch.balanceDefault.account_log_list;
					e_MyBalanceApplyLogAdapter.notifyDataSetChanged();
				}
			}
		}
		
		// The action bar is set up here, so the title and home button appear only after the first
		// response and are reapplied after each later one.
		init();
	}

	private void init(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("我的余额");
	}
	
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_mybalance_detail:// 查看帐户明细
			Intent intent = new Intent(this,
					E_MyBalanceDetailsListActivity.class);
			startActivity(intent);
			break;
		case R.id.back:
			finish();
			break;
		}

	}
	@Override
	public void onRefresh(int id) {
		myBalanceModelFetch.getBalanceDefaultList(true);
	}

	@Override
	public void onLoadMore(int id) {
		// Requests the next page; its answer is handled in OnMessageResponse.
		myBalanceModelFetch.getBalanceDefaultListMore();
	}
}
