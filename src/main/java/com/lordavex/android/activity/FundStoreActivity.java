/*
 * Shows the travel fund store: a header with the user's fund totals and entry rows, above a paged
 * list of exchangeable goods. onCreate requests the first page of goods, onResume requests the
 * fund totals whenever a session exists, and the list footer requests further pages. Every reply
 * arrives in OnMessageResponse, which fills the totals or refreshes the list from state held in
 * TravelFundModelFetch. A ProgressLayout shows progress until the goods arrive and switches to an
 * error view with a reload button on failure. Entry rows open other screens, and rows that need an
 * account send a logged-out user to sign-in first.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.activity.instrument.SignActivity;
import com.lordavex.android.adapter.FundStoreAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.TRAVEL_FUND_DEFAULT;
import com.lordavex.android.modelfetch.TravelFundModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *旅游基金商城界面
 * 
 */
public class FundStoreActivity extends BaseActivity implements BusinessResponse,View.OnClickListener {

	/**
	 * These entry rows live in the inflated header, and each one is routed by its id in onClick.
	 */
	private RelativeLayout yuDingLvYouXiangMu;//预定旅游项目
	private RelativeLayout faBiaoYuanChuangYouJi;//发表原创游记
	private RelativeLayout fenXiangGeiGalmetoHaoYou;//分享给七洲好友
	private RelativeLayout FenXiangLuTuQuan;//分享路图圈
	private RelativeLayout qianDaoLingJiJin;//签到领基金
	private RelativeLayout dengLuAppQianDao;//登录APP连续签到
	private RelativeLayout cangJiaLvKaHuiJuHui;//参加旅行卡会聚会
	private RelativeLayout DuiHuanMaDuiJiJin;//兑换码兑基金
	
	private ImageView DingBuImage;
	
	private boolean firstIn = true;
	/**
	 * Every goods request sends this category, for the first page and for later pages alike;
	 * nothing here reassigns it.
	 */
	private String type = "xianShiDuiHuan";
	private TextView fundTotal;
	private TextView fundToAccount;	
	private TextView fundNotToAccount;	
	private LinearLayout fundTotal_layout;
	private LinearLayout fundToAccount_layout;
	private LinearLayout fundNotToAccount_layout;
	private TextView fundToDetail;
	private FundStoreAdapter fundStoreAdapter;
	private TravelFundModelFetch travelFundModelFetch;
	
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, FundStoreActivity.class);
		// With this flag, an instance already in the task is brought to the front instead of a
		// second copy being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityForResult(intent, requestCode);
	}
	
    private LoadMoreListViewContainer loadMore;
    private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_store);
		initActionBar();
		initView();
		// initView must run before any reply can arrive, because the response handlers write into
		// the views it looks up.
		initModelFetch();
		SweetAlertDialog pd = SweetAlertDialog.getSweetAlertDialog(this);
		getDataFromInternet(pd);
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		// Fund totals need a logged-in user, so they are requested only when a session exists. The
		// request repeats on every return to this screen, which picks up a sign-in started from
		// one of the rows below.
		if(!SESSION.getInstance().isNull()){
			travelFundModelFetch.getTravelFund();
		}
	}

	private void initModelFetch() {
		travelFundModelFetch = new TravelFundModelFetch(this);
		travelFundModelFetch.addResponseListener(this);
	}

	private void getDataFromInternet(SweetAlertDialog pd) {		
		travelFundModelFetch.getFundGoods(type, pd);
	}

	private void initActionBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("旅游基金商城");
		findViewById(R.id.logoLayout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private ProgressLayout progressLayout;
	
	private void initView() {
		
		// The fund summary and entry rows come from a separate layout inflated with no parent. It
		// is added below as the list header, so it scrolls together with the goods.
		View fund_store_main = LayoutInflater.from(this).inflate(R.layout.fund_store_main, null);
		DingBuImage=(ImageView)fund_store_main.findViewById(R.id.DingBuImage);
		DingBuImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WebViewActivity.startActivityForResult(FundStoreActivity.this, 1000,
						"http://www.travel-site.example/article-38.html");
			}
		});
		fundTotal=(TextView)fund_store_main.findViewById(R.id.fundTotal);
		fundTotal_layout=(LinearLayout)fund_store_main.findViewById(R.id.fundTotal_layout);
		fundTotal_layout.setOnClickListener(this);
		
		fundToAccount=(TextView)fund_store_main.findViewById(R.id.fundToAccount);
		fundToAccount_layout=(LinearLayout)fund_store_main.findViewById(R.id.fundToAccount_layout);
		fundToAccount_layout.setOnClickListener(this);
		
		fundNotToAccount=(TextView)fund_store_main.findViewById(R.id.fundNotToAccount);
		fundNotToAccount_layout=(LinearLayout)fund_store_main.findViewById(R.id.fundNotToAccount_layout);
		fundNotToAccount_layout.setOnClickListener(this);
		
		fundToDetail=(TextView)fund_store_main.findViewById(R.id.fundToDetail);
		fundToDetail.setOnClickListener(this);
		
		yuDingLvYouXiangMu=(RelativeLayout)fund_store_main.findViewById(R.id.yuDingLvYouXiangMu);
		faBiaoYuanChuangYouJi=(RelativeLayout)fund_store_main.findViewById(R.id.faBiaoYuanChuangYouJi);
		fenXiangGeiGalmetoHaoYou=(RelativeLayout)fund_store_main.findViewById(R.id.fenXiangGeiGalmetoHaoYou);
		FenXiangLuTuQuan=(RelativeLayout)fund_store_main.findViewById(R.id.FenXiangLuTuQuan);
		qianDaoLingJiJin=(RelativeLayout)fund_store_main.findViewById(R.id.qianDaoLingJiJin);
		dengLuAppQianDao=(RelativeLayout)fund_store_main.findViewById(R.id.dengLuAppQianDao);
		cangJiaLvKaHuiJuHui=(RelativeLayout)fund_store_main.findViewById(R.id.cangJiaLvKaHuiJuHui);
		DuiHuanMaDuiJiJin=(RelativeLayout)fund_store_main.findViewById(R.id.DuiHuanMaDuiJiJin);
		
		yuDingLvYouXiangMu.setOnClickListener(this);
		faBiaoYuanChuangYouJi.setOnClickListener(this);
		fenXiangGeiGalmetoHaoYou.setOnClickListener(this);
		FenXiangLuTuQuan.setOnClickListener(this);
		qianDaoLingJiJin.setOnClickListener(this);
		dengLuAppQianDao.setOnClickListener(this);
		cangJiaLvKaHuiJuHui.setOnClickListener(this);
		DuiHuanMaDuiJiJin.setOnClickListener(this);
		
		loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
		loadMore.useDefaultFooter();
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				getDataFromInternetMore();
			}
		});
		// The second argument is whether more pages remain, as setListData shows by passing false
		// when paginated.more is 0; starting with true lets the footer trigger the next page.
		loadMore.loadMoreFinish(false, true);
		listView =(ListView)findViewById(R.id.listView);
		// The header is added here, while setAdapter is only called later in setListData; on older
		// platform versions a header added after setAdapter throws.
		listView.addHeaderView(fund_store_main);
		
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// The progress view stays until the first goods reply arrives or a request fails.
		progressLayout.showProgress();
		TextView reload = (TextView) findViewById(R.id.reload);
		// Reload asks for the first page again, with a progress dialog.
		reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SweetAlertDialog pd = SweetAlertDialog.getSweetAlertDialog(FundStoreActivity.this);
				getDataFromInternet(pd);
			}
		});

	}
	
	private void getDataFromInternetMore(){
		// Footer loads pass null, so no progress dialog is shown; which page is fetched is left to
		// the fetcher.
		travelFundModelFetch.getFundGoodsMore(type, null);
	}

	@Override
	public void OnNetWorkError(int errorcode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
		// A failure of any request, the fund totals included, marks the footer as failed. The
		// full-screen network error only replaces the layout if content has not been shown yet, so
		// items already listed stay visible.
		loadMore.loadMoreError(404, "网络出错");
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		if(url.equals(UrlConst.TRAVEL_FUND)){
			
			// The totals are read from the fetcher's field filled for this reply, not from jo.
			TRAVEL_FUND_DEFAULT travel_fund_default=travelFundModelFetch.travel_fund_default;
			
			fundTotal.setText(travel_fund_default.total_fund);
			fundTotal.setVisibility(View.VISIBLE);
			
			fundToAccount.setText(travel_fund_default.enble_fund);
			fundToAccount.setVisibility(View.VISIBLE);
			
			fundNotToAccount.setText(travel_fund_default.disble_fund);
			fundNotToAccount.setVisibility(View.VISIBLE);
		}else if(url.equals(UrlConst.EXCHANGE_GOODS_LIST)){
			setListData();
		}
	}
	
	private void setListData() {
        // A paginated.more of 0 means the last page has arrived, so the footer stops offering
        // more; any other value keeps it active.
        if (travelFundModelFetch.paginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // The adapter is created once, on the first reply; after that its list is replaced with
        // the fetcher's list and refreshed, so the rows shown are exactly what the fetcher's list
        // holds.
        if (fundStoreAdapter == null) {
        	fundStoreAdapter = new FundStoreAdapter(FundStoreActivity.this, travelFundModelFetch.travelFundGoodsList);
            listView.setAdapter(fundStoreAdapter);
        } else {
        	fundStoreAdapter.list = travelFundModelFetch.travelFundGoodsList;
        	fundStoreAdapter.notifyDataSetChanged();
        }
        // An empty goods list switches the progress layout to its no-data text rather than showing
        // an empty list.
        if(travelFundModelFetch.travelFundGoodsList.size()==0){
        	progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        }else{
        	progressLayout.showContent();  
        }        
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * Logged-out users tapping the redeem or fund rows are sent to sign-in for a result with
	 * request code 1000. FenXiangLuTuQuan opens sign-in with plain startActivity, so no result
	 * comes back from it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yuDingLvYouXiangMu:
			ProductListActivity.startActivityForResult(FundStoreActivity.this,1000,null);
			break;
		case R.id.faBiaoYuanChuangYouJi:
			WebViewActivity.startActivityForResult(FundStoreActivity.this,1000,
					"http://www.travel-site.example/mobile/article.php?id=92",true);
			break;
			
		case R.id.qianDaoLingJiJin:
			// Sign-in uses request code 10001 rather than 1000, but onActivityResult handles no
			// code specially.
			SignActivity.startActivityForResult(this, 10001);
			break;
		case R.id.dengLuAppQianDao:
			WebViewActivity.startActivityForResult(FundStoreActivity.this, 1000,
					"http://www.travel-site.example/article-38.html");
			break;
		case R.id.DuiHuanMaDuiJiJin:
			if (SESSION.getInstance().isNull()) {
				SignInNewActivity.startActivityForResult(FundStoreActivity.this, 1000);
			} else {
				RedeemCodeActivity.startActivityForResult(FundStoreActivity.this, 1000);
			}
			break;
		case R.id.FenXiangLuTuQuan:
			if (SESSION.getInstance().isNull()) {
				Intent mIntent = new Intent();
				mIntent.setClass(this, SignInNewActivity.class);
				this.startActivity(mIntent);
			} else {
				MedalActivity.startActivityForResult(FundStoreActivity.this, 1000, "");
			}
			break;
		// Each of these ids leads to the same place: sign-in when no session exists, and the fund
		// details screen otherwise.
		case R.id.fundTotal:
		case R.id.fundTotal_layout:
		case R.id.fundToAccount:
		case R.id.fundToAccount_layout:
		case R.id.fundNotToAccount:
		case R.id.fundNotToAccount_layout:
		case R.id.fundToDetail:
			if (SESSION.getInstance().isNull()) {
				SignInNewActivity.startActivityForResult(FundStoreActivity.this, 1000);
			} else {
				TravelFundActivity2.startActivityForResult(FundStoreActivity.this, 1000);
			}
			break;
		default:
			break;
		}

	}
}
