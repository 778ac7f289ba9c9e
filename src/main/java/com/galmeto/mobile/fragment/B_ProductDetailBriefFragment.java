/*
 * Shows the brief tab of a product detail screen: an auto-scrolling photo banner, price and
 * cashback figures, ratings, sales and VIP discount, and a list of property and brief rows. init()
 * starts the product request and, for a logged-in user, a user-info request, both reporting back
 * through OnMessageResponse. Data and views can be ready in either order, so onCreateView renders
 * data that has already arrived, and OnMessageResponse renders only once the views exist. A
 * scheduled background task advances currentItem and posts a message that the handler applies to
 * the ViewPager. onStart creates the executor and onStop shuts it down.
 */
package com.galmeto.mobile.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.viewpagerindicator.PageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.activity.B_ProductPhotoActivity;
import com.galmeto.mobile.activity.CalendarActivity;
import com.galmeto.mobile.adapter.Qz_PageAdapter;
import com.galmeto.mobile.model.BRIEF;
import com.galmeto.mobile.model.PHOTO;
import com.galmeto.mobile.model.PROPERTY;
import com.galmeto.mobile.model.SPECIFICATION;
import com.galmeto.mobile.model.SPECIFICATION_VALUE;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.galmeto.mobile.modelfetch.UserInfoModelFetch;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class B_ProductDetailBriefFragment extends Fragment implements BusinessResponse, View.OnClickListener{

	// 轮播控件
	private ViewPager bannerViewPager ;
	// 指示器控件
	private PageIndicator mIndicator;
	
	/**
	 * Adapter created once in onCreateView; addBannerView swaps its mListViews and reattaches it.
	 */
	private Qz_PageAdapter bannerPageAdapter;
	// 轮播图片列表视图
	private ArrayList<View> bannerListView;
	
	/**
	 * Root inflated in onCreateView; null until then, which OnMessageResponse checks before
	 * refreshing.
	 */
	private View viewholder;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private B_ProductDetailActivity activity;
	/**
	 * Stays null when no uid is stored, so every use is guarded by the uid check or a null check.
	 */
	private UserInfoModelFetch userInfoModelFetch;
	private SharedPreferences shared;
	
	/**
	 * Replaced in each onStart and shut down in each onStop.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	// 轮播当前位置
	private int currentItem = 0;
	/**
	 * Message code the handler matches to move the banner to currentItem.
	 */
	private static final int CHANGEL_PICTURE = 1;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == CHANGEL_PICTURE) {
				bannerViewPager.setCurrentItem(currentItem);
			}
		}

	};

	//商品名称
	private TextView goods_name;
	//商品价格
	private TextView goods_price;
	//商品价格布局
	private LinearLayout goods_price_layout;
	//商品市场价
	private TextView market_price;
	//商品返现范围
	private TextView format_give_fund_range;
	//用户评价
	private TextView comment_rank;
	//用户评论
	private TextView comment_rank_txt;
	//商品销量
	private TextView goods_sales_count;
	//商品折扣
	private TextView goods_discount;
	//销量布局
	private RelativeLayout goods_sales_count_layout;
	//折扣布局
	private RelativeLayout goods_discount_layout;
	//商品详情
	private LinearLayout goods_describe;
	private GoodDetailModelFetch goodDetailModelFetch;
	
	private LinearLayout view_layout_1;
	
	/**
	 * Optional; only read in init to choose the fetch flag, and null when the no-argument
	 * constructor is used.
	 */
	private ViewPager pager;
	
	public B_ProductDetailBriefFragment(){
	}
	
	public B_ProductDetailBriefFragment(ViewPager pager){
		this.pager = pager;
	}
	
	private String tag = "B_ProductDetailBriefFragment";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init(){
		// Requires the host to be a B_ProductDetailActivity, whose goodId selects the product.
		activity = (B_ProductDetailActivity) getActivity();
		shared = activity.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		
		goodDetailModelFetch = new GoodDetailModelFetch(activity);
		goodDetailModelFetch.addResponseListener(this);
		goodDetailModelFetch.goodId = this.activity.goodId;
		
		// Only users with a stored non-empty uid request their user info.
		if (!shared.getString("uid", "").equals("")) {
			userInfoModelFetch = new UserInfoModelFetch(activity);
			userInfoModelFetch.addResponseListener(this);
			userInfoModelFetch.getUserInfo(false);
		}
		
		// The two calls differ only in the flag, which is true just when a pager was given and it
		// is on page 0.
		if (pager != null && pager.getCurrentItem()==0){
			goodDetailModelFetch.fetchGoodInteroduce(activity.goodId,true);
		}else{
			goodDetailModelFetch.fetchGoodInteroduce(activity.goodId,false);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewholder = LayoutInflater.from(activity).inflate(R.layout.b_product_detail_head, null);
		
		bannerViewPager = (ViewPager) viewholder.findViewById(R.id.banner_viewpager);
		android.view.ViewGroup.LayoutParams params1 = bannerViewPager.getLayoutParams();
		params1.width = getDisplayMetricsWidth();
		// Keeps a 600:420 aspect ratio, e.g. a width of 1080 gives a height of 756; the indicator
		// gets the same params.
		params1.height = (int) (params1.width * 420.0 / 600.0);
		bannerViewPager.setLayoutParams(params1);
		bannerListView = new ArrayList<View>();
		bannerPageAdapter = new Qz_PageAdapter(bannerListView);
		bannerViewPager.setAdapter(bannerPageAdapter);
		
		mIndicator = (PageIndicator) viewholder.findViewById(R.id.indicator);
		mIndicator.setViewPager(bannerViewPager);
		mIndicator.setLayoutParams(params1);
		mIndicator.setCurrentItem(0);
		
		goods_name = (TextView) viewholder.findViewById(R.id.goods_name);
		goods_price = (TextView) viewholder.findViewById(R.id.goods_price);
		goods_describe = (LinearLayout) viewholder.findViewById(R.id.goods_describe);
		goods_price_layout = (LinearLayout) viewholder.findViewById(R.id.goods_price_layout);
		market_price = (TextView) viewholder.findViewById(R.id.market_price);
		market_price.getPaint().setFlags(market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
		format_give_fund_range = (TextView) viewholder.findViewById(R.id.format_give_fund_range);//返现
		comment_rank = (TextView) viewholder.findViewById(R.id.comment_rank);
		comment_rank_txt = (TextView) viewholder.findViewById(R.id.comment_rank_txt);
		goods_sales_count = (TextView) viewholder.findViewById(R.id.goods_sales_count);
		goods_discount = (TextView) viewholder.findViewById(R.id.goods_discount);
		
		goods_sales_count_layout =  (RelativeLayout) viewholder.findViewById(R.id.goods_sales_count_layout);
		goods_discount_layout =  (RelativeLayout) viewholder.findViewById(R.id.goods_discount_layout);
		goods_discount_layout.setVisibility(View.GONE);
		
		view_layout_1 = (LinearLayout) viewholder.findViewById(R.id.view_layout_1);
		
		// The product response may have arrived before this view existed, and in that case the
		// banner and values are rendered here.
		if (goodDetailModelFetch.goodDetail.pictures.size()>0){
			refreshView();
		}
		
		// Applies the discount now if the user info came back before the views were created.
		if (!shared.getString("uid", "").equals("") && userInfoModelFetch != null) {
			if(userInfoModelFetch.user != null)
				setVipDiscount();
		}
		return viewholder;
	}

	/**
	 * 获取屏幕宽高中的较小值 单位 像素px
	 * 
	 */
	public int getDisplayMetricsWidth() {
		// For example, a 1080x1920 display returns 1080.
		int i = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int j = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		return Math.min(i,j);
	}
	
	public void addBannerView(){
		// The adapter is detached while the list is rebuilt, and reattaching it at the end makes
		// the pager build its pages from the new list.
		bannerViewPager.setAdapter(null);
		bannerListView.clear();
		final ArrayList<PHOTO> pictures = this.goodDetailModelFetch.goodDetail.pictures;
		
		for (int i = 0; i < pictures.size(); i++) {
			final PHOTO photo = pictures.get(i);
			ImageView viewOne = (ImageView) LayoutInflater.from(activity).inflate(R.layout.b_index_banner_cell, null);
			imageLoader.displayImage(photo.thumb, viewOne, LordavexApp.options);
			try {
				// The tag holds the photo as JSON text; if serialisation fails the view simply has
				// no tag.
				viewOne.setTag(photo.toJson().toString());
			} catch (JSONException e) {}
			bannerListView.add(viewOne);
			
			viewOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hands the current detail to the GoodDetailDraft singleton before opening the
					// photo screen at the banner's current page.
					GoodDetailDraft.getInstance().goodDetail = goodDetailModelFetch.goodDetail;
					Intent it = new Intent(activity,B_ProductPhotoActivity.class);
					// The index sent is the page currently shown by the banner.
					it.putExtra("position", bannerViewPager.getCurrentItem());
					startActivity(it);
				}
			});
		}
		// The indicator and the pager are both reset to the first page after the rebuild.
		mIndicator.notifyDataSetChanged();
		mIndicator.setCurrentItem(0);
		bannerPageAdapter.mListViews = bannerListView;
		bannerViewPager.setAdapter(bannerPageAdapter);
		bannerViewPager.setCurrentItem(0);
	}
	
	private class ScrollTask implements Runnable {
		public void run() {
			// Runs on the executor thread; it only computes the next index, and the handler moves
			// the pager on the main thread.
			synchronized (bannerViewPager) {
				// 没有图片时跳过本次切换
				if (bannerListView.size() == 0) {
					return;
				}
				// Wraps to the start, e.g. with 4 pictures an index of 3 becomes 0.
				currentItem = (currentItem + 1) % bannerListView.size();
				Message msg = Message.obtain();
				msg.what = CHANGEL_PICTURE;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * 当Activity显示出来的时候
	 */
	@Override
	public void onStart() {
		super.onStart();
		//每隔3秒钟切换一张图片
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first switch comes 3 seconds after start, then one every 3 seconds.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
	}
	/**
	 * 当Activity重新显示出来的时候
	 * 
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 当Activity不可见的时候
	 * 
	 */
	@Override
	public void onStop() {
		//当Activity不可见的时候停止切换
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Shares the loaded detail with the host activity, then refreshes only if the views exist.
		if (url.endsWith(ProtocolConst.GOODS_SERVICE_INTRODUCE)) {
			LogUtil.e(tag, "jo = " + jo.toString());
			((B_ProductDetailActivity) getActivity()).setGoodsDetail(goodDetailModelFetch.goodDetail);
			if (viewholder != null)
				refreshView();
		} 
		
		else if (url.endsWith(ProtocolConst.USERINFO)){
			LogUtil.e(tag, "userInfoModelFetch.user.vip_discount = " + userInfoModelFetch.user.vip_discount);
			// The layout is null until onCreateView has run, which then applies the discount
			// itself.
			if (goods_discount_layout != null)
				setVipDiscount();
		}
	}

	private void setVipDiscount() {
		// A vip_discount of 1.0 means no discount and hides the badge; 0.5 shows "5.0折".
		if (userInfoModelFetch.user.vip_discount * 10.0 == 10d) 
			goods_discount_layout.setVisibility(View.GONE);
		else{
			goods_discount_layout.setVisibility(View.VISIBLE);
			goods_discount.setText(userInfoModelFetch.user.vip_discount * 10.0 + "折");
		}
	}
	
	public void refreshView(){
		addBannerView();
		setValue();
	}
	
	/**
	 * Fills the text views from goodDetail and appends one row per property and brief entry to
	 * goods_describe.
	 */
	private void setValue(){
		// 有价格区间数据时 计算价格和返现的最大和最小范围
		if (!(goodDetailModelFetch.goodDetail.unformat_max_price.isEmpty() || goodDetailModelFetch.goodDetail.unformat_min_price.isEmpty() || goodDetailModelFetch.goodDetail.give_fund_rate.isEmpty())) {
			// Both prices and the rate must be decimal text here, or parseDouble throws.
			double max_price = Double.parseDouble(goodDetailModelFetch.goodDetail.unformat_max_price);
			double min_price = Double.parseDouble(goodDetailModelFetch.goodDetail.unformat_min_price);
			
			// 当最大和最小一样的时候 显示最大值
			if (max_price == min_price) 
				goods_price.setText("￥" + goodDetailModelFetch.goodDetail.unformat_max_price);
			else
				goods_price.setText("￥" + goodDetailModelFetch.goodDetail.unformat_min_price);
		
			double goods_fund_rate = Double.parseDouble(goodDetailModelFetch.goodDetail.give_fund_rate);
			
			// Cashback is truncated toward zero, e.g. prices 99 and 200 at a rate of 0.5 give 49
			// and 100, shown as "￥49 - 100".
			int maxFund = (int)(max_price * goods_fund_rate);
			int minFund = (int)(min_price * goods_fund_rate);
			
			// 当最大返现和最小返现一样的时候 显示最大值
			if (maxFund == minFund)
				format_give_fund_range.setText("￥" + maxFund);
			else
				format_give_fund_range.setText("￥" + minFund + " - " + maxFund);
		} 
		
		// 没有价格区间数据时 直接显示商品价格
		else {
				// Falls back to the server's preformatted price and cashback text.
				goods_price.setText(goodDetailModelFetch.goodDetail.shop_price);
				format_give_fund_range.setText(goodDetailModelFetch.goodDetail.format_give_fund_range);
		}
		
		goods_name.setText(goodDetailModelFetch.goodDetail.goods_name);
		market_price.setText(goodDetailModelFetch.goodDetail.market_price);
		comment_rank.setText(goodDetailModelFetch.goodDetail.comment_rank1);
		comment_rank_txt.setText("分(" + goodDetailModelFetch.goodDetail.comment_rank_txt + ")");
		goods_sales_count.setText(goodDetailModelFetch.goodDetail.goods_sales_count);
		
		// goods_sales_count must be integer text; zero sales hide the whole sales row.
		if (Integer.parseInt(goodDetailModelFetch.goodDetail.goods_sales_count) == 0) 
			goods_sales_count_layout.setVisibility(View.GONE);
		else
			goods_sales_count_layout.setVisibility(View.VISIBLE);
		
		// Each property becomes a title/value row inflated from z_view_context.
		if (!goodDetailModelFetch.goodDetail.properties.isEmpty()) {
			for (int i = 0; i < goodDetailModelFetch.goodDetail.properties.size(); i++) {
				PROPERTY property = goodDetailModelFetch.goodDetail.properties.get(i);
				
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.z_view_context, null);
				TextView text_title = (TextView) view.findViewById(R.id.text_title);
				TextView text_context = (TextView) view.findViewById(R.id.text_context);
				text_title.setText(property.name);
				text_context.setText(property.value);
				goods_describe.addView(view);
			}
		}
		
		// Brief entries use the same row layout, titled by ti_title.
		if (!goodDetailModelFetch.goodDetail.brief.isEmpty()) {
			for (int i = 0; i < goodDetailModelFetch.goodDetail.brief.size(); i++) {
				BRIEF brief = goodDetailModelFetch.goodDetail.brief.get(i);
				
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.z_view_context, null);
				TextView text_title = (TextView) view.findViewById(R.id.text_title);
				TextView text_context = (TextView) view.findViewById(R.id.text_context);
				text_title.setText(brief.ti_title);
				text_context.setText(brief.value);
				goods_describe.addView(view);
			}
		}
		
		// The price block and view_layout_1 are made visible only once values are filled in.
		goods_price_layout.setVisibility(View.VISIBLE);
		view_layout_1.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// On buy_now, the draft is reset and filled with this detail before the calendar opens.
		switch (v.getId()) {
			case R.id.buy_now:
				GoodDetailDraft.getInstance().clear();
				GoodDetailDraft.getInstance().goodDetail = goodDetailModelFetch.goodDetail;
				
				for(int i=0;i<goodDetailModelFetch.goodDetail.specification.size();i++){
					SPECIFICATION specification = goodDetailModelFetch.goodDetail.specification.get(i);
					// Each single-select specification the draft has no choice for yet gets its
					// first value by default, so it needs at least one value.
					if (specification.attr_type != null && specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0 &&  !GoodDetailDraft.getInstance().isHasSpecName(specification.name)) {// 单选
							SPECIFICATION_VALUE specification_value_one = specification.value.get(0);//默认第一个
							GoodDetailDraft.getInstance().addSelectedSpecification(specification_value_one);
					}
				}
				
				// The calendar screen opens only when goods_number is present.
				if(goodDetailModelFetch.goodDetail.goods_number != null) {
					CalendarActivity.activityStart(getActivity(), goodDetailModelFetch.goodId, goodDetailModelFetch.goodDetail.goods_name);	
				}
				break;
		}
	}
}
