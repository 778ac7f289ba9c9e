/*
 * Shows one goods item: on create it requests the item's introduction, and when that response
 * arrives it rebuilds the banner pages from the pictures and fills in the price, fund, rating,
 * sales and description rows. While the activity is started, a single-thread scheduled executor
 * advances currentItem every three seconds and posts a message, and the main-thread handler moves
 * the pager to that item. The executor is created in onStart and shut down in onStop. Buying
 * copies the detail and default single-select specification values into the GoodDetailDraft
 * singleton before opening CalendarActivity.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.QzFramework.view.MyPopupWindow;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.adapter.Qz_PageAdapter;
import com.galmeto.mobile.model.BRIEF;
import com.galmeto.mobile.model.PHOTO;
import com.galmeto.mobile.model.PROPERTY;
import com.galmeto.mobile.model.SPECIFICATION;
import com.galmeto.mobile.model.SPECIFICATION_VALUE;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class B_ProductDetailGreedCardMeeting extends BaseActivity implements BusinessResponse, View.OnClickListener {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView goods_name, market_price, goods_sales_count, goods_price,
	     buy_now, check_detail, comment_rank, comment_rank_txt, format_give_fund_range;
	private RelativeLayout goods_sales_count_layout;
	private LinearLayout view_layout_1, goods_describe;
	// banner
	private PageIndicator mIndicator;
	private ArrayList<View> bannerListView;
	private ViewPager bannerViewPager;
	private Qz_PageAdapter bannerPageAdapter;
	private GoodDetailModelFetch goodDetailModelFetch;
	private int goodsId;
	/**
	 * Serves both as the request code in activityStart and as the message code the scroll task
	 * sends to the handler.
	 */
	private static final int CHANGEL_PICTURE = 1;

	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Written on the executor thread in ScrollTask and read on the main thread in the handler.
	 */
	private int currentItem = 0; // 轮播当前位置
	private TextView contact_service;
	private SharedPreferences shared;
	private MyDialog myDialog;
	private MyPopupWindow pwMyPopWindow;

	/**
	 * Casts context to Activity, so the caller must be an Activity; it starts CalendarActivity for
	 * a result with CHANGEL_PICTURE as the request code.
	 */
	public static void activityStart(Context context, int goods_id) {
		Intent intent = new Intent(context, CalendarActivity.class);
		intent.putExtra("goods_id", goods_id);
		((Activity) context).startActivityForResult(intent, CHANGEL_PICTURE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_product_detail_greed_card);
		initActionBar();
		initView();
		initData();
	}
	
	private void initActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("绿卡会");
	}
	
	private void initView() {
		bannerViewPager = (ViewPager) findViewById(R.id.banner_viewpager);
		ViewGroup.LayoutParams params1 = bannerViewPager.getLayoutParams();
		params1.width = getDisplayMetricsWidth();
		// Fixes a 600:420 aspect ratio; for example, a width of 1080 gives a height of 756.
		params1.height = (int) (params1.width * (420.0 / 600));
		bannerViewPager.setLayoutParams(params1);
		bannerListView = new ArrayList<View>();
		bannerPageAdapter = new Qz_PageAdapter(bannerListView);
		bannerViewPager.setAdapter(bannerPageAdapter);
		mIndicator = (PageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(bannerViewPager);
		mIndicator.setLayoutParams(params1);
		mIndicator.setCurrentItem(0);

		goods_name = (TextView) findViewById(R.id.goods_name);
		goods_price = (TextView) findViewById(R.id.goods_price);
		goods_describe = (LinearLayout) findViewById(R.id.goods_describe);
		market_price = (TextView) findViewById(R.id.market_price);
		// ORing with the current flags keeps them and adds strike-through.
		market_price.getPaint().setFlags(market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		format_give_fund_range = (TextView) findViewById(R.id.format_give_fund_range);
		comment_rank = (TextView) findViewById(R.id.comment_rank);
		comment_rank_txt = (TextView) findViewById(R.id.comment_rank_txt);
		goods_sales_count = (TextView) findViewById(R.id.goods_sales_count);
		goods_sales_count_layout = (RelativeLayout) findViewById(R.id.goods_sales_count_layout);
		check_detail = (TextView) findViewById(R.id.check_detail);
		// setFlags replaces every paint flag with underline alone, unlike the strike-through line
		// above, which adds to the existing flags.
		check_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		check_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(B_ProductDetailGreedCardMeeting.this, B_ProductDescActivity.class);
				// Takes the id from the detail that the introduction response filled in.
				intent.putExtra("id", goodDetailModelFetch.goodDetail.id);
				startActivity(intent);
			}
		});
		buy_now = (TextView) findViewById(R.id.buy_now);
		buy_now.setOnClickListener(this);
		contact_service = (TextView) findViewById(R.id.contact_service);
		contact_service.setOnClickListener(this);
		view_layout_1 = (LinearLayout) findViewById(R.id.view_layout_1);
	}

	public void initData() {
		shared = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		goodsId = getIntent().getIntExtra("good_id", 0);
		goodDetailModelFetch = new GoodDetailModelFetch(this);
		goodDetailModelFetch.addResponseListener(B_ProductDetailGreedCardMeeting.this);
		// The id is stored on the model so buy_now can later pass goodId to CalendarActivity.
		goodDetailModelFetch.goodId = goodsId;
		goodDetailModelFetch.fetchGoodInteroduce(goodsId, true);
	}

	public int getDisplayMetricsWidth() {
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// Takes the shorter screen side, so a 1920x1080 display gives a banner width of 1080 in
		// either orientation.
		return Math.min(width, height);
	}

	public void addBannerView() {
		// The adapter is detached while the page list is cleared and refilled, then reattached
		// below so the pager builds its pages from the new list.
		bannerViewPager.setAdapter(null);
		bannerListView.clear();
		ArrayList<PHOTO> pictures = goodDetailModelFetch.goodDetail.pictures;
		for (int i = 0; i < pictures.size(); i ++) {
			PHOTO photo = pictures.get(i);
			ImageView viewOne = (ImageView) LayoutInflater.from(this).inflate(R.layout.b_index_banner_cell, null);
			imageLoader.displayImage(photo.thumb, viewOne, LordavexApp.options);
			try {
				// The tag holds the photo as JSON; if serialization fails, the view is left
				// untagged and still added.
				viewOne.setTag(photo.toJson().toString());
			} catch (JSONException e) {
			}
			bannerListView.add(viewOne);
			viewOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Publishes the detail through the singleton for the photo screen, and passes
					// the pager's current position rather than the loop index.
					GoodDetailDraft.getInstance().goodDetail = goodDetailModelFetch.goodDetail;
					Intent it = new Intent(B_ProductDetailGreedCardMeeting.this, B_ProductPhotoActivity.class);
					it.putExtra("position", bannerViewPager.getCurrentItem());
					startActivity(it);
				}
			});
		}
		mIndicator.notifyDataSetChanged();
		mIndicator.setCurrentItem(0);
		bannerPageAdapter.mListViews = bannerListView;
		bannerViewPager.setAdapter(bannerPageAdapter);
		bannerViewPager.setCurrentItem(0);
	}

	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// Locks on the pager object; the handler that moves the pager does not take this lock.
			synchronized (bannerViewPager) {
				// nothing to rotate until the pictures have been loaded
				int size = bannerListView.size();
				if (size == 0) {
					return;
				}
				// Wraps around: with 3 pages and currentItem 2, the next item is 0.
				currentItem = (currentItem + 1) % size;
				Message msg = Message.obtain();
				msg.what = B_ProductDetailGreedCardMeeting.CHANGEL_PICTURE;
				// The pager is not moved here on the executor thread; the handler, created on the
				// main thread with this activity, does it.
				handler.sendMessage(msg);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case B_ProductDetailGreedCardMeeting.CHANGEL_PICTURE:
				bannerViewPager.setCurrentItem(currentItem);

				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// A new executor is needed on each start because a shut-down one cannot be reused; the
		// first tick comes after 3 seconds, then one every 3 seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，循环切换图片
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		// shutdown stops further ticks, but a message already posted can still reach the handler.
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Only the introduction response changes the view; the GOODSDESC branch does nothing.
		if (url.endsWith(ProtocolConst.GOODS_SERVICE_INTRODUCE)) {
			refreshView();
		} else if (url.endsWith(ProtocolConst.GOODSDESC)) {

		}
	}

	// 刷新状态
	public void refreshView() {
		// The banner is rebuilt before the text fields and rows are filled.
		addBannerView();
		setValue();
	}

	private void setValue() {
		// Server-formatted strings are used when any of the three raw values is empty. Otherwise
		// all three must parse as numbers.
		if (goodDetailModelFetch.goodDetail.unformat_max_price.isEmpty()
				|| goodDetailModelFetch.goodDetail.unformat_min_price.isEmpty()
				|| goodDetailModelFetch.goodDetail.give_fund_rate.isEmpty()) {
			// If any raw value is empty, the server-formatted price range and fund range are shown
			// as they are.
			goods_price.setText(goodDetailModelFetch.goodDetail.format_price_range);
			format_give_fund_range.setText(goodDetailModelFetch.goodDetail.format_give_fund_range);
		} else {
			double max_price = Double.parseDouble(goodDetailModelFetch.goodDetail.unformat_max_price);
			double min_price = Double.parseDouble(goodDetailModelFetch.goodDetail.unformat_min_price);
			if (max_price == min_price) {
				goods_price.setText("￥" + goodDetailModelFetch.goodDetail.unformat_max_price);
			} else {
				goods_price.setText(goodDetailModelFetch.goodDetail.format_price_range);
			}
			
			// Fund amounts are truncated to int. Example: max 200, min 100 and rate 0.05 give 10
			// and 5, shown as "￥5 - 10"; 199.9 × 0.05 = 9.995 becomes 9.
			double goods_fund_rate = Double.parseDouble(goodDetailModelFetch.goodDetail.give_fund_rate);
			int max_fund = (int) (max_price * goods_fund_rate);
			int min_fund = (int) (min_price * goods_fund_rate);
			if (max_fund == min_fund) {
				format_give_fund_range.setText("￥"+max_fund);
			} else {
				format_give_fund_range.setText("￥"+min_fund + " - " + max_fund);
			}
		}
		goods_name.setText(goodDetailModelFetch.goodDetail.goods_name);
		market_price.setText(goodDetailModelFetch.goodDetail.market_price);
		comment_rank.setText(goodDetailModelFetch.goodDetail.comment_rank1);
		comment_rank_txt.setText("分" + "(" + goodDetailModelFetch.goodDetail.comment_rank_txt + ")");
		goods_sales_count.setText(goodDetailModelFetch.goodDetail.goods_sales_count);
		// goods_sales_count must parse as an integer; zero hides the whole sales row.
		if(Integer.parseInt(goodDetailModelFetch.goodDetail.goods_sales_count)==0){
			goods_sales_count_layout.setVisibility(View.GONE);
		}else{
			goods_sales_count_layout.setVisibility(View.VISIBLE);
		}
		// Each property, then each brief entry, becomes a title/value row appended after whatever
		// goods_describe already holds; nothing here removes earlier rows.
		if (!goodDetailModelFetch.goodDetail.properties.isEmpty()) {
			for (int i = 0; i < goodDetailModelFetch.goodDetail.properties.size(); i ++) {
				PROPERTY property = goodDetailModelFetch.goodDetail.properties.get(i);
				View view = LayoutInflater.from(B_ProductDetailGreedCardMeeting.this).inflate(R.layout.z_view_context, null);
				TextView text_title = (TextView)view.findViewById(R.id.text_title);
				TextView text_context = (TextView)view.findViewById(R.id.text_context);
				text_title.setText(property.name);
				text_context.setText(property.value);
				goods_describe.addView(view);
			}
		}
		if (!goodDetailModelFetch.goodDetail.brief.isEmpty()) {
			for (int i = 0; i < goodDetailModelFetch.goodDetail.brief.size(); i ++) {
				BRIEF brief = goodDetailModelFetch.goodDetail.brief.get(i);
				View view = LayoutInflater.from(B_ProductDetailGreedCardMeeting.this).inflate(R.layout.z_view_context, null);
				TextView text_title = (TextView)view.findViewById(R.id.text_title);
				TextView text_context = (TextView)view.findViewById(R.id.text_context);
				text_title.setText(brief.ti_title);
				text_context.setText(brief.value);
				goods_describe.addView(view);
			}
		}
		// The details block is made visible only once every field above has been filled.
		view_layout_1.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The positive button dismisses the dialog and starts an ACTION_CALL intent; the negative
	 * button only dismisses it.
	 */
	private void showDialog(String title, String message) {
		myDialog = new MyDialog(this, title, message);
		myDialog.show();
		myDialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
				startActivity(intent1);
			}
		});
		myDialog.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_service:
			// The popup is inflated once and reused; each click toggles it between shown and
			// dismissed.
			if (pwMyPopWindow == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.a_contact_us, null);
				pwMyPopWindow = new MyPopupWindow(this, layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			if (pwMyPopWindow.isShowing()) {
				pwMyPopWindow.dismiss();
			} else {
				pwMyPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
			}
			break;
		case R.id.buy_now:
			// The draft is cleared first. Then, for each SINGLE_SELECT specification with no value
			// already chosen under its name, the first value is added, which needs value to have
			// at least one entry.
			GoodDetailDraft.getInstance().clear();
			for (int i = 0; i < goodDetailModelFetch.goodDetail.specification.size(); i++) {
				SPECIFICATION specification = goodDetailModelFetch.goodDetail.specification.get(i);
				if (specification.attr_type != null && specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0) {
					if (!GoodDetailDraft.getInstance().isHasSpecName(specification.name)) {
						SPECIFICATION_VALUE specification_value_one = specification.value.get(0);
						GoodDetailDraft.getInstance().addSelectedSpecification(specification_value_one);
					}
				}
			}
			// The detail is stored in the draft and the calendar is opened with the model's goodId
			// and the goods name.
			if (goodDetailModelFetch.goodDetail != null) {
				GoodDetailDraft.getInstance().goodDetail = goodDetailModelFetch.goodDetail;
				CalendarActivity.activityStart(this, goodDetailModelFetch.goodId, goodDetailModelFetch.goodDetail.goods_name);
			}
			break;
		default:
			break;
		}
	}
	
}
