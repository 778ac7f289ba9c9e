/*
 * Builds the home tab: a list whose header holds an auto-scrolling banner pager, region and
 * category shortcuts, and a service list filled from the home-item feed. onCreateView wires the
 * views and starts requests on HomeModelFetch and ConfigModelFetch. Every reply comes back through
 * OnMessageResponse, which routes by URL suffix to rebuild banners, fill the list, or chain
 * follow-up requests (config, then waiting comments, then the back-visit reminder) that may open a
 * prompt dialog. A scheduled task started in onStart and stopped in onStop advances the banner
 * every three seconds through the handler. Shortcut and banner clicks become a FILTER or a URL and
 * open product list, product detail or web activities.
 */
package com.galmeto.mobile.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.external.viewpagerindicator.PageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.fragment.BaseFragment;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.Const.QzFrameworkConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.activity.B_ProductListActivity;
import com.galmeto.mobile.activity.BannerWebActivity;
import com.galmeto.mobile.activity.G_BackVisitQuestionActivity;
import com.galmeto.mobile.activity.G_CommentWaitActivity;
import com.galmeto.mobile.activity.LordavexMainActivity;
import com.galmeto.mobile.adapter.B_IndexListAdapter;
import com.galmeto.mobile.adapter.Qz_PageAdapter;
import com.galmeto.mobile.model.CONFIG;
import com.galmeto.mobile.model.FILTER;
import com.galmeto.mobile.model.PLAYER;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.BackVisitQuestionModelFetch;
import com.galmeto.mobile.modelfetch.ConfigModelFetch;
import com.galmeto.mobile.modelfetch.HomeModelFetch;
import com.galmeto.mobile.modelfetch.MyCommentModelFetch;
import com.galmeto.mobile.modelfetch.ShoppingCartModelFetch;
import com.galmeto.mobile.tool.FolderUtil;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.tool.StringUtil;
import com.galmeto.mobile.tool.UrlUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the response listener of every model fetcher it creates, and as the
 * XListView refresh and load-more listener with id 1.
 */
public class TabsFragment1  extends BaseFragment implements BusinessResponse, XListView.IXListViewListener{
	
	private ViewPager bannerViewPager;
	private int delay = 1000;
	/**
	 * Index of the banner page to show; the page listener writes it on user swipes, and ScrollTask
	 * writes it on the scheduler thread, wrapping it modulo the banner count.
	 */
	private int currentItem = 0;
	/**
	 * Page views backing bannerPageAdapter; addBannerView clears and refills it, and ScrollTask
	 * reads its size to wrap currentItem.
	 */
	private ArrayList<View> bannerListView;
	private XListView xlistView;
	private Qz_PageAdapter bannerPageAdapter;
	private B_IndexListAdapter b_IndexListAdapter;
	private PageIndicator mIndicator;
	private HomeModelFetch dataModel;
	private ShoppingCartModelFetch shoppingCartModel;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView title;
	private String tag = "TabsFragment1";
	private MyCommentModelFetch myCommentModelFetch;
	private BackVisitQuestionModelFetch backVisitQuestionModelFetch;
	/**
	 * Set to the host in onCreate, so it holds the host of the most recently created instance; the
	 * shortcut and banner click handlers launch activities through it.
	 */
	public static Activity activity;
	private MyDialog my_remind_dialog;
	private SharedPreferences userInfoShared;
	private SharedPreferences.Editor userInfoEditor;
	FrameLayout bannerView;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what==7) {
				// upload every crash log found in the log folder
				FolderUtil.isFolderExists(QzFrameworkConst.LOGPATH);
				File folder = new File(QzFrameworkConst.LOGPATH);
				  String[] crashList = folder.list();
				  for (int i = 0; i < crashList.length; i++) {   
					  LogUtil.e(tag, crashList[i].toString());
					  // The path is built by plain concatenation, so LOGPATH is expected to end
					  // with a separator.
					  final String pathString=QzFrameworkConst.LOGPATH+crashList[i].toString();
					  // Each file gets its own thread, which prepares a Looper and runs it around
					  // the uploadLog call.
					  new Thread(){
						  public void run() {
							  Looper.prepare();
							  dataModel.uploadLog(pathString);
							  Looper.loop();
						  }
					  }.start();
				  }   
			}else {
				// Any other message, such as the empty one ScrollTask sends with the default what
				// of 0, moves the pager to currentItem on this handler's thread rather than on the
				// scheduler thread.
				bannerViewPager.setCurrentItem(currentItem);
			}
		};
	};
	private ScheduledExecutorService scheduledExecutorService;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// The "userInfo" preferences, opened in private mode (0), hold the uid, the image and
		// network settings and the one-shot flags read later in this class.
		userInfoShared = getActivity().getSharedPreferences("userInfo",0);
		userInfoEditor = userInfoShared.edit();
		crashShared = getActivity().getSharedPreferences("crashInfo",0);
		rashEditor = userInfoShared.edit();
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A fresh executor is needed on every start because onStop shuts the previous one down,
		// and a shut-down executor accepts no new tasks; the first tick comes after 3 s, then one
		// every 3 s.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The index layout becomes the list's header view, while b_index_main is the view returned
		// to the host.
		View indexView = inflater.inflate(R.layout.b_index, null);
		View indexActivity = indexView.findViewById(R.id.indexActivity);
		// The host activity must be a LordavexMainActivity; the cast throws otherwise.
		indexActivity.setOnClickListener((LordavexMainActivity)getActivity());
		
		View mainView = inflater.inflate(R.layout.b_index_main, null);
		TextView tab_title = (TextView)mainView.findViewById(R.id.tab_title);
		tab_title.setText("星海旅游");
		View search = mainView.findViewById(R.id.llSearchTitle);
		search.setOnClickListener((LordavexMainActivity)getActivity());
		View shopping_cart = mainView.findViewById(R.id.shopping_cart);
		shopping_cart.setOnClickListener((LordavexMainActivity)getActivity());
		
		xlistView = (XListView) mainView.findViewById(R.id.home_list);
		
		ImageView		image_btn_asian = (ImageView)  indexView.findViewById(R.id.image_btn_asian);
		ImageView		image_btn_europe = (ImageView)  indexView.findViewById(R.id.image_btn_europe);
		ImageView		image_btn_oceania = (ImageView)  indexView.findViewById(R.id.image_btn_oceania);
		ImageView		image_btn_north_america = (ImageView)  indexView.findViewById(R.id.image_btn_north_america);
		ImageView		image_btn_africa = (ImageView)  indexView.findViewById(R.id.image_btn_africa);
		ImageView		image_btn_south_america = (ImageView)  indexView.findViewById(R.id.image_btn_south_america);
		ImageView		image_btn_antarctica = (ImageView)  indexView.findViewById(R.id.image_btn_antarctica);
		
		// Stays hidden until the first HOME_ITEM reply arrives.
		indexServiceList = (LinearLayout)indexView.findViewById(R.id.indexServiceList);
		indexServiceList.setVisibility(View.GONE);
		
		// All ten shortcut views use indexImgOnClick, which tells them apart by view id.
		image_btn_asian.setOnClickListener(new indexImgOnClick());
		image_btn_europe.setOnClickListener(new indexImgOnClick());
		image_btn_oceania.setOnClickListener(new indexImgOnClick());
		image_btn_north_america.setOnClickListener(new indexImgOnClick());
		image_btn_africa.setOnClickListener(new indexImgOnClick());
		image_btn_south_america.setOnClickListener(new indexImgOnClick());
		image_btn_antarctica.setOnClickListener(new indexImgOnClick());
		
		RelativeLayout indexServiceClassifyTab1 = (RelativeLayout) indexView.findViewById(R.id.indexServiceClassifyTab1);
		RelativeLayout indexServiceClassifyTab2 = (RelativeLayout) indexView.findViewById(R.id.indexServiceClassifyTab2);
		RelativeLayout indexServiceClassifyTab3 = (RelativeLayout) indexView.findViewById(R.id.indexServiceClassifyTab3);
		
		indexServiceClassifyTab1.setOnClickListener(new indexImgOnClick());
		indexServiceClassifyTab2.setOnClickListener(new indexImgOnClick());
		indexServiceClassifyTab3.setOnClickListener(new indexImgOnClick());
		
		// Requests go out before the banner views below exist, and their replies reach
		// OnMessageResponse; this call passes true to getHomeItem, while onRefresh passes false.
		dataModel = new HomeModelFetch(getActivity());
		dataModel.addResponseListener(this);
		dataModel.fetchHotSelling();
		dataModel.getHomeItem(true);

		// The config reply starts the version check and the chain of prompt requests in
		// OnMessageResponse.
		ConfigModelFetch configModel = new ConfigModelFetch(getActivity());
		configModel.addResponseListener(this);
		configModel.getConfig();



		bannerView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.b_index_banner, null);
		bannerViewPager = (ViewPager) bannerView.findViewById(R.id.banner_viewpager);
		ViewGroup.LayoutParams params = bannerViewPager.getLayoutParams();
        // The banner keeps a 1200:480 ratio on the shorter screen side: a 1080 px side gives a
        // height of 1080*480/1200 = 432 px.
        params.width = this.getDisplayMetricsWidth();
        params.height = (int)(params.width*480.0/1200);
        bannerViewPager.setLayoutParams(params);
		bannerListView = new ArrayList<View>();
		bannerPageAdapter = new Qz_PageAdapter(bannerListView);
		bannerViewPager.setAdapter(bannerPageAdapter);
		bannerViewPager.setCurrentItem(0);
		
		// Keeping currentItem in step with user swipes lets auto-scroll continue from the page the
		// user left on.
		bannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			private int mPreviousState = android.support.v4.view.ViewPager.SCROLL_STATE_IDLE;

			public void onPageSelected(int position) {
				currentItem = position;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			// mTouchTarget is set to the pager when a drag begins from idle, and cleared when the
			// state goes to idle or settling from any non-idle state.
			public void onPageScrollStateChanged(int state) {
				if (mPreviousState == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE) {
					if (state == android.support.v4.view.ViewPager.SCROLL_STATE_DRAGGING) {
						mTouchTarget = bannerViewPager;
					}
				} else if (state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE || state == android.support.v4.view.ViewPager.SCROLL_STATE_SETTLING) {
					mTouchTarget = null;
				}
				mPreviousState = state;
			}
		});
		// The indicator gets the same layout params as the pager, so it spans the banner area.
		mIndicator = (PageIndicator)bannerView.findViewById(R.id.indicator);
		mIndicator.setViewPager(bannerViewPager);
		mIndicator.setLayoutParams(params);
		
		LinearLayout top_cover = (LinearLayout)indexView.findViewById(R.id.index_top_cover);
		top_cover.addView(bannerView);
		
		// Builds banners from already available home data, if there is any, before any network
		// reply arrives.
		homeSetAdapter();
		
		// Load-more stays off until a HOME_ITEM reply reports more items.
		xlistView.setPullLoadEnable(false);
		xlistView.setRefreshTime();
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(null);
		xlistView.addHeaderView(indexView);
		
		return mainView;

	}

	@Override
	public void onResume() {
		super.onResume();
	    // Paired with onPageEnd in onPause, so MobclickAgent records time spent on this page.
	    MobclickAgent.onPageStart("B_IndexFragment"); 
	    // isActive is set on every resume; onStop clears it only when the app has left the
	    // foreground.
	    if (!isActive) {
			
			isActive = true;
			
		} 
	}
	
	
	/**
	 * When homeDataCache returns non-null, banners are built at once from dataModel.playersList;
	 * otherwise they wait for the HOMEDATA reply.
	 */
	public void homeSetAdapter()
	{
		
		if (dataModel.homeDataCache()!=null) {
			addBannerView();
		}
	}
	
	/**
	 * Back-visit survey prompt: the negative button carries the primary "fill now" action and
	 * styling, and the positive one defers the survey.
	 */
	public void showBackVisitDialog(){
		my_remind_dialog = new MyDialog(getActivity(),"小星提示"
				,"您好，首先非常感谢您选择星海网！\n为了 提供更加优质的服务,耽误您2分钟的时间,麻烦您填一下《星海网客户回访表》.\n谢谢！十分感谢您的支持与配合！");
		my_remind_dialog.negative.setText("立即填写");
		my_remind_dialog.positive.setTextColor(getResources().getColor(R.color.text_color_dark_gray));
		my_remind_dialog.positive.setBackgroundColor(getResources().getColor(R.color.button_color_level_2));
		my_remind_dialog.negative.setTextColor(getResources().getColor(R.color.white));
		my_remind_dialog.negative.setBackgroundColor(getResources().getColor(R.color.button_color_level_1));
		my_remind_dialog.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),G_BackVisitQuestionActivity.class);
				getActivity().startActivity(intent);
				my_remind_dialog.dismiss();
			}
		});
		
		my_remind_dialog.positive.setText("稍后再填");
		my_remind_dialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The deferral is recorded through BackVisitQuestionModelFetch before the dialog
				// closes.
				BackVisitQuestionModelFetch.storeLaterFillTimeToDB(getActivity());
				my_remind_dialog.dismiss();
			}
		});
		my_remind_dialog.show();
	}
	
	/**
	 * Waiting-comment prompt laid out like showBackVisitDialog; its "later" button only sets the
	 * later_comment flag in userInfo.
	 */
	public void showWaitCommentDialog(){
		my_remind_dialog = new MyDialog(getActivity(),"小星提示"
				,"非常感谢您选择星海网！\n现在添加评论即可获取5元旅游基金");
		my_remind_dialog.positive.setTextColor(getResources().getColor(R.color.text_color_dark_gray));
		my_remind_dialog.positive.setBackgroundColor(getResources().getColor(R.color.button_color_level_2));
		my_remind_dialog.negative.setTextColor(getResources().getColor(R.color.white));
		my_remind_dialog.negative.setBackgroundColor(getResources().getColor(R.color.button_color_level_1));
		my_remind_dialog.negative.setText("立即评论");
		my_remind_dialog.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),G_CommentWaitActivity.class);
				getActivity().startActivity(intent);
				my_remind_dialog.dismiss();
			}
		});
		
		my_remind_dialog.positive.setText("稍后再评");
		my_remind_dialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so the flag is stored before the dialog closes.
				userInfoEditor.putBoolean("later_comment",true);
				userInfoEditor.commit();
				my_remind_dialog.dismiss();
			}
		});
		my_remind_dialog.show();
	}
	
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		
		// Runs for every reply, so a pull-to-refresh spinner stops whichever request finished.
		xlistView.stopRefresh();
		if (url.endsWith(ProtocolConst.CONFIG)) {
			CONFIG config = ConfigModelFetch.getInstance().config;
			if (ConfigModelFetch.getInstance().config!=null) {
				PackageManager manager = getActivity().getPackageManager();		        
		        PackageInfo info;

				try {
					info = manager.getPackageInfo(getActivity().getPackageName(), 0);
					// If the package lookup fails, currentVersionCode stays -1, and any server
					// version above it counts as newer.
					currentVersionCode = info.versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		        
		        // android_version must be a plain integer string; Integer.parseInt throws
		        // NumberFormatException otherwise.
		        serverVersionCode = Integer.parseInt(ConfigModelFetch.getInstance().config.android_version);
		        Boolean sendStatus = userInfoShared.getBoolean("sendStatus", false);
		        // Example: server 12, local 10 and sendStatus false send the broadcast once and
		        // store sendStatus=true, so later config replies skip this branch and go on to the
		        // comment check.
		        if(serverVersionCode > currentVersionCode && !sendStatus){
		            
		            Intent mIntent = new Intent("discover_new_version");
		            mIntent.putExtra("download_address", "update_log");
		            getActivity().sendBroadcast(mIntent);
		            userInfoEditor.putBoolean("sendStatus", true);
		            userInfoEditor.commit();
					
				}else {
					userInfoShared = getActivity().getSharedPreferences("userInfo",0);
		        	 String uid = userInfoShared.getString("uid", "");
		        	 // Only a stored non-empty uid triggers the waiting-comment request, and only
		        	 // once per fragment instance, because myCommentModelFetch is non-null
		        	 // afterwards.
		        	 if (!uid.equals("")&&myCommentModelFetch==null) {
								myCommentModelFetch = new MyCommentModelFetch(getActivity());
								myCommentModelFetch.addResponseListener(this);
								myCommentModelFetch.getWaitingCommentListFirst(getActivity());

		        	 }
				}
			}
			
		}

		// A HOMEDATA reply rebuilds the banners from dataModel.playersList.
		if (url.endsWith(ProtocolConst.HOMEDATA)) {
			addBannerView();
		}
		
		else if (url.endsWith(ProtocolConst.CARTLIST)) {
			
			
		}
		
		else if (url.endsWith(ProtocolConst.MY_WAITING_COMMENTS)){
			if (myCommentModelFetch.my_wait_comment_list.size()>0){
				if (myCommentModelFetch.showDialogFlag){
					showWaitCommentDialog();
					myCommentModelFetch.showDialogFlag = false;
				}else {
					try {
						// The reminder is requested only when isRequestBackVisit returns true and
						// a uid is stored; the fetcher is created once and reused.
						if (BackVisitQuestionModelFetch.isRequestBackVisit(getActivity())) {
							userInfoShared = getActivity().getSharedPreferences("userInfo",0);
					        String uid = userInfoShared.getString("uid", "");
					        if (!uid.equals("")){
					        	if (backVisitQuestionModelFetch==null){
									backVisitQuestionModelFetch = new BackVisitQuestionModelFetch(getActivity());
					        	}
							    backVisitQuestionModelFetch.addResponseListener(this);
							    backVisitQuestionModelFetch.getBackVisitRemind();
					        }
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}else {
				// Same back-visit path as above, taken when the waiting-comment list is empty.
				try {
					if (BackVisitQuestionModelFetch.isRequestBackVisit(getActivity())) {
						userInfoShared = getActivity().getSharedPreferences("userInfo",0);
				        String uid = userInfoShared.getString("uid", "");
				        if (!uid.equals("")){
				        	if (backVisitQuestionModelFetch==null){
								backVisitQuestionModelFetch = new BackVisitQuestionModelFetch(getActivity());
				        	}
						    backVisitQuestionModelFetch.addResponseListener(this);
						    backVisitQuestionModelFetch.getBackVisitRemind();
				        }
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			
		}
		else if (url.endsWith(ProtocolConst.BACK_VISIT_REMIND)) {
			try {
				// The back-visit dialog opens only when the reply's status.succeed equals 1.
				STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
				if (responseStatus.succeed == 1) {
					showBackVisitDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if (url.endsWith(ProtocolConst.HOME_ITEM)) {
			LogUtil.e(tag, "dataModel.homeItemArrayList.size（） = "+dataModel.homeItemArrayList.size());
			indexServiceList.setVisibility(View.VISIBLE);
			
			// The first reply creates the adapter and attaches it to the list; later replies, such
			// as those from onRefresh, swap in the new list and call refreshData.
			if (b_IndexListAdapter == null) {
				b_IndexListAdapter = new B_IndexListAdapter(getActivity(), dataModel.homeItemArrayList);
				xlistView.setAdapter(b_IndexListAdapter);
				b_IndexListAdapter.notifyDataSetChanged();
			}else {
				b_IndexListAdapter.homeItemArrayList = dataModel.homeItemArrayList;
				b_IndexListAdapter.refreshData();
			}
			// Load-more is on exactly when the adapter's getMoreState is true.
			if (b_IndexListAdapter.getMoreState()) {
				xlistView.setPullLoadEnable(true);
			}else {
				xlistView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private LinearLayout indexServiceList;
	
	/**
	 * Guard for indexImgOnClick: set while one click is handled and cleared at its end.
	 */
	private boolean isClick = false;
	/**
	 * Filter values for the pending shortcut click; both are reset to empty after each launch.
	 */
	private String category_id = "";
	private String dest_id = "";
	
	
	/**
	 * Maps the clicked view id to either a destination id or a category id, clearing the other,
	 * then opens the product list with that filter. An unknown id leaves both empty, so nothing is
	 * launched.
	 */
	class indexImgOnClick implements android.view.View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			if (!isClick) {
				isClick = true;
				
				switch (v.getId()) {
				case R.id.image_btn_asian:
					category_id = "";
					dest_id = "186";
				break;
				case R.id.image_btn_europe:
					category_id = "";
					dest_id = "106";
				break;
				case R.id.image_btn_oceania:
					category_id = "";
					dest_id = "187";
				break;
				case R.id.image_btn_africa:
					category_id = "";
					dest_id = "190";
				break;
				case R.id.image_btn_north_america:
					category_id = "";
					dest_id = "188";
				break;
				case R.id.image_btn_south_america:
					category_id = "";
					dest_id = "189";
				break;
				case R.id.image_btn_antarctica:
					category_id = "";
					dest_id = "191";
				break;
				case R.id.indexServiceClassifyTab1:
					category_id = "20";
					dest_id = "";
				break;
				case R.id.indexServiceClassifyTab2:
					category_id = "37";
					dest_id = "";
				break;
				case R.id.indexServiceClassifyTab3:
					category_id = "25";
					dest_id = "";
				break;

				default:
				break;
				}
				
				// Example: the Europe image sets dest_id "106" and category_id "", so the list
				// opens with a destination-only filter.
				if (dest_id.length()>0||category_id.length()>0) {
					
					Intent it = new Intent(activity, B_ProductListActivity.class);
					FILTER filter = new FILTER();
					
					filter.dest_id = dest_id;
					filter.category_id = category_id;
					
					try {
						// The FILTER travels as its JSON string under the extra key "filter"; a
						// JSONException skips the launch, but the fields below are still reset.
						it.putExtra("filter", filter.toJson().toString());
						activity.startActivity(it);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dest_id = "";
					category_id = "";
					
				}

				isClick = false;
			}
	    	
		}
	}
	
	@Override
	public void onRefresh(int id) {
		LogUtil.e(tag, "onRefresh（）");
		// The reply comes back through the HOME_ITEM branch of OnMessageResponse, which also stops
		// the refresh spinner.
		dataModel.getHomeItem(false);
	}
	
	@Override
	public void onLoadMore(int id) {
		// Calls getMore on the adapter, then turns load-more on or off from its getMoreState.
		b_IndexListAdapter.getMore();
		if (b_IndexListAdapter.getMoreState()) {
			xlistView.setPullLoadEnable(true);
		}else {
			xlistView.setPullLoadEnable(false);
		}
	}
	
	public void addBannerView()
	{
		
		// The adapter is detached while the page list is rebuilt and reattached at the end, so the
		// pager recreates its pages.
		bannerViewPager.setAdapter(null);
		bannerListView.clear();
		for (int i = 0; i < dataModel.playersList.size(); i++) {
			final PLAYER player = dataModel.playersList.get(i);
			ImageView viewOne = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.b_index_banner_cell, null);
			// Image size rule: imageType "high" uses photo.thumb and "low" uses photo.small; any
			// other value, including the default "mind", picks thumb when netType is "wifi" (its
			// default) and small otherwise.
			String imageType = userInfoShared.getString("imageType", "mind");
			
			
			if (imageType.equals("high")) {
				imageLoader.displayImage(player.photo.thumb, viewOne, LordavexApp.options);
			}else if (imageType.equals("low")) {
				imageLoader.displayImage(player.photo.small, viewOne, LordavexApp.options);
			}else {
				String netType = userInfoShared.getString("netType", "wifi");
				if (netType.equals("wifi")) {
					imageLoader.displayImage(player.photo.thumb, viewOne, LordavexApp.options);
				}else {
					imageLoader.displayImage(player.photo.small, viewOne, LordavexApp.options);
				}
			}
			
			try {
				// The player is stored as JSON on the view tag and parsed back on click, so each
				// click handler reads its own banner's data.
				viewOne.setTag(player.toJson().toString());
			} catch (JSONException e) {
				
			}
			
			bannerListView.add(viewOne);
			viewOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					String playerJSONString = (String) v.getTag();
					LogUtil.e(tag, "playerJSONString == "+playerJSONString);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(playerJSONString);
						PLAYER player = PLAYER.fromJson(jsonObject);
						
						// Without an action, routing goes by URL: article.php opens the web page,
						// cate.php becomes a product-list filter, and any other URL opens the web
						// page; a null URL does nothing.
						if (StringUtil.isNullOrEmpty(player.action)){
							LogUtil.e(tag, "null == player1.action");
							if (player.url!=null) {
								if (player.url.contains("article.php")){
									Intent intent = new Intent(getActivity(),BannerWebActivity.class);
									intent.putExtra("url", player.url);
									startActivity(intent);
									
								}else if (player.url.contains("cate.php")) {
									Intent it = new Intent(activity, B_ProductListActivity.class);
									FILTER filter = new FILTER();
									// Example: if the map holds id=37 and destid=106, the filter
									// gets category 37 and destination 106; if both filter fields
									// end up empty, the web page opens instead.
									Map map = UrlUtil.URLRequest(player.url);
									if (map.get("id")!=null) {
										filter.category_id = map.get("id").toString();
									}
									if (map.get("destid")!=null) {
										filter.dest_id = map.get("destid").toString();
									}
									if (filter.dest_id.isEmpty()&&filter.category_id.isEmpty()) {
										Intent intent = new Intent(getActivity(),BannerWebActivity.class);
										intent.putExtra("url", player.url);
										startActivity(intent);
									}else {
										try {
											it.putExtra("filter", filter.toJson().toString());
											activity.startActivity(it);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								} else {
									Intent intent = new Intent(getActivity(),BannerWebActivity.class);
									intent.putExtra("url", player.url);
									startActivity(intent);
								}
							}
							
						}else {
							LogUtil.e(tag, "null != player1.action");
							// Action "goods" opens the detail page with action_id as good_id, and
							// "category" opens the list filtered by action_id; any other action is
							// ignored.
							if (player.action.equals("goods")) {
								Intent intent = new Intent(getActivity(),B_ProductDetailActivity.class);
								intent.putExtra("good_id",player.action_id);
								getActivity().startActivity(intent);
							}else if (player.action.equals("category")) {
								Intent intent = new Intent(getActivity(),B_ProductListActivity.class);
								FILTER filter = new FILTER();
								filter.category_id = String.valueOf(player.action_id);
								intent.putExtra("filter", filter.toJson().toString());
								startActivity(intent);
							}
						}
					
					} catch (JSONException e1) {
					}

				}
			});
		}
		// The indicator is refreshed and reset to the first page once all views have been added.
		mIndicator.notifyDataSetChanged();
		mIndicator.setCurrentItem(0);
		bannerPageAdapter.mListViews = bannerListView;
		bannerViewPager.setAdapter(bannerPageAdapter);	
	}
	
	/**
	 * Returns the shorter screen side, so a 1920x1080 display gives 1080 in either orientation.
	 */
	public int getDisplayMetricsWidth()
	{
		int i = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int j = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		i = Math.min(i, j);
		return i;
	}
	

	private View mTouchTarget;
	@Override
	public void onPause() {
		super.onPause();
	     MobclickAgent.onPageEnd("B_IndexFragment"); 
	}
	
	@Override
	public void onStop() {
		// Stops the banner ticks; onStart builds a new executor next time.
		scheduledExecutorService.shutdown();
		super.onStop();
		// isActive is cleared only when no process of this package is in the foreground.
		if (!isAppOnForeground()) {
			isActive = false;
		}
		
	}
	
	/**
	 * Runs on the scheduler thread: it moves currentItem to the next page and posts to handler,
	 * which moves the pager. Example: with 4 banners and currentItem 3, (3+1)%4 gives 0.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (bannerViewPager) {
				// no banners loaded yet: skip this tick instead of failing the scheduled task
				if (bannerListView.size() > 0) {
					currentItem = (currentItem + 1) % bannerListView.size();
					handler.obtainMessage().sendToTarget();
				}
			}
		}

	}
	public boolean isActive = false;
	/**
	 * True when a running process with this app's package name has IMPORTANCE_FOREGROUND; a null
	 * process list gives false.
	 */
	public boolean isAppOnForeground() {

	    ActivityManager activityManager = (ActivityManager) getActivity()
	            .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
	    String packageName = getActivity().getApplicationContext().getPackageName();

	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
	            .getRunningAppProcesses();
	    if (appProcesses == null)
	        return false;

	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

	        if (appProcess.processName.equals(packageName)
	                && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	            return true;
	        }
	    }
	    return false;
	 }
	
	
	/**
	 * Stays -1 if the package lookup in OnMessageResponse fails.
	 */
	private int currentVersionCode = -1;


	private int serverVersionCode = -1;


	private String download_address = null;


	private String update_log = null;
	private SharedPreferences crashShared;
	private SharedPreferences.Editor rashEditor;
}
