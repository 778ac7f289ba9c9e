/*
 * Shows a paged, pull-to-refresh list of travel fund entries, limited to all, income or spending
 * entries by the "flag" intent extra. onCreate wires the XListView and TravelFundModelFetch, then
 * travelFundModefFetchMethod sets the title and requests the first page for that flag. Each reply
 * lands in OnMessageResponse, which ends the refresh or load-more animation, sets whether more
 * pages can be pulled, and rebinds the adapter to the fetcher's list for the flag. onRefresh
 * repeats the first request and onLoadMore calls the matching More request, using the same flag
 * dispatch.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListView.IXListViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.E_TravelFundDetailsAdapter;
import com.galmeto.mobile.model.ORDER_INFO;
import com.galmeto.mobile.modelfetch.TravelFundModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class E_TravelFundDetailsListActivity extends BaseActivity implements  BusinessResponse, OnClickListener,IXListViewListener{

	private ImageView back;
	private Context mContext;
	private TravelFundModelFetch travelFundModelFetch;
	ImageLoader imageLoader=ImageLoader.getInstance();
	public Handler myHandler;
	private TextView title;
	private E_TravelFundDetailsAdapter e_TravelFundListAdapter;
	private ArrayList<String> items=new ArrayList<String>();
	private String flag;//判断从哪个页面过来
	private View null_paView;
	private MyDialog mDialog;
	ORDER_INFO order_info;
	private int voucherNumber;

	private XListView travel_fund_details_listview;
	/**
	 * init runs first to set up the action bar with a default title. The flag read afterwards must
	 * be present, because travelFundModefFetchMethod and every later dispatch call flag.equals on
	 * it.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {		
		Resources resource = (Resources) getBaseContext().getResources();
		super.onCreate( savedInstanceState );
		setContentView(R.layout.e_travel_fund_details_list);
		init();
		mContext=this;
		flag=getIntent().getStringExtra("flag");
		title=(TextView) findViewById(R.id.top_view_text);
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				E_TravelFundDetailsListActivity.this.finish();
			}
		});
		null_paView=findViewById(R.id.null_pager);
		travel_fund_details_listview=(XListView) findViewById(R.id.travel_fund_details_list);
		// Loading more is enabled up front; OnMessageResponse turns it off once the server reports
		// no further pages.
		travel_fund_details_listview.setPullLoadEnable(true);
		travel_fund_details_listview.setRefreshTime();
		// The listener id passed here comes back to onRefresh and onLoadMore, which do not use it.
		travel_fund_details_listview.setXListViewListener(this, 1);
		travelFundModelFetch = new TravelFundModelFetch(this);
		travelFundModelFetch.addResponseListener(this);
		travelFundModefFetchMethod(resource);
	}
	/**
	 * Replaces the default title from init with one for the flag and requests that list. An
	 * unknown flag keeps the default title and sends nothing.
	 */
	private void travelFundModefFetchMethod(Resources resource){
		if (flag.equals("travel_fund_all")) {
			//全部明细
			getActionBar().setTitle("旅游基金全部明细");
			travelFundModelFetch.getTravelFundAllList();
		}else if(flag.equals("travel_fund_income")){
			//收入明细
			getActionBar().setTitle("旅游基金收入明细");
			travelFundModelFetch.getTravelFundAddList();
		}else if(flag.equals("travel_fund_pay")){
			//支出明细
			getActionBar().setTitle("旅游基金支出明细");
			travelFundModelFetch.getTravelFundCutList();
		}
	}
	
	/**
	 * 刷新有数据 显示， 否则 显示空提示
	 */
	public void selectTravelFundDetailsAdapter(){
		// The empty view is chosen from all three lists together, not only the one for the flag,
		// so it is hidden if any list has entries.
		if(travelFundModelFetch.travelFundAllList.size() == 0 && travelFundModelFetch.travelFundAddList.size() == 0 
				&& travelFundModelFetch.travelFundCutList.size() == 0){
			null_paView.setVisibility(View.VISIBLE);
			travel_fund_details_listview.setVisibility(View.GONE);
		}else{
			null_paView.setVisibility(View.GONE);
			travel_fund_details_listview.setVisibility(View.VISIBLE);
		}
		setTravelFundDetailsAdapter();
	}

	public void setTravelFundDetailsAdapter(){
		// The first call creates the adapter over the list for the flag and attaches it. Later
		// calls point the adapter at the fetcher's current list object for that flag again and
		// redraw it.
		if(e_TravelFundListAdapter == null){
			if (flag.equals("travel_fund_all")) {
				//全部明细
				e_TravelFundListAdapter=new E_TravelFundDetailsAdapter(this, travelFundModelFetch.travelFundAllList);
			}else if(flag.equals("travel_fund_income")){
				//收入明细 
				e_TravelFundListAdapter=new E_TravelFundDetailsAdapter(this, travelFundModelFetch.travelFundAddList);
			}else if(flag.equals("travel_fund_pay")){
				//支出明细
				e_TravelFundListAdapter=new E_TravelFundDetailsAdapter(this, travelFundModelFetch.travelFundCutList);
			}
			travel_fund_details_listview.setAdapter(e_TravelFundListAdapter);
		}else{
			if (flag.equals("travel_fund_all")) {
				//全部明细
				e_TravelFundListAdapter.list= travelFundModelFetch.travelFundAllList;
			}else if(flag.equals("travel_fund_income")){
				//收入明细
				e_TravelFundListAdapter.list= travelFundModelFetch.travelFundAddList;
			}else if(flag.equals("travel_fund_pay")){
				//支出明细
				e_TravelFundListAdapter.list= travelFundModelFetch.travelFundCutList;
			}
			e_TravelFundListAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Both progress indicators are stopped for every reply, whatever its URL, so neither stays
		// up once any reply arrives.
		travel_fund_details_listview.stopRefresh();
		travel_fund_details_listview.stopLoadMore();
		if (url.endsWith(ProtocolConst.TRAVEL_FUND)) {			
			travel_fund_details_listview.setRefreshTime();
			// A paginated.more of 0 means there is no further page, so pull-to-load is turned off;
			// any other value turns it back on.
			if(travelFundModelFetch.paginated.more == 0){
				travel_fund_details_listview.setPullLoadEnable(false);
			}else{
				travel_fund_details_listview.setPullLoadEnable(true);
			}
			selectTravelFundDetailsAdapter();
		}

	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh(int id) {
		// Repeats the first-page request for the flag; the reply is handled by OnMessageResponse
		// like the initial load.
		if (flag.equals("travel_fund_all")) {
			//全部明细
			travelFundModelFetch.getTravelFundAllList();
		}else if(flag.equals("travel_fund_income")){
			//收入明细
			travelFundModelFetch.getTravelFundAddList();
		}else if(flag.equals("travel_fund_pay")){
			//支出明细
			travelFundModelFetch.getTravelFundCutList();
		}
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore(int id) {
		// Requests the next page through the More variant for the flag.
		if (flag.equals("travel_fund_all")) {
			//全部明细
			travelFundModelFetch.getTravelFundAllListMore();
		}else if(flag.equals("travel_fund_income")){
			//收入明细
			travelFundModelFetch.getTravelFundAddListMore();
		}else if(flag.equals("travel_fund_pay")){
			//支出明细
			travelFundModelFetch.getTravelFundCutListMore();
		}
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
	public void onClick(View v) {

	}
	private void init() {
		ActionBar actionBar=getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("旅游基金全部明细");
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button enabled in init closes the screen like the back icon.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
