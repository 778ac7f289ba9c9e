/*
 * Screen for buying one goods item. The user picks a service date on a swipeable month calendar,
 * picks specification options and a quantity, sees prices from a GoodsPriceLoader, and adds the
 * item to the cart. onCreate binds views, builds a specification cell for each item, creates the
 * first month grid and requests goods info. onResponse then chains the steps: goods info leads to
 * a price request, a price reply fills the price views, and a cart reply opens the cart and
 * finishes the screen. The service date, quantity, selected options and goods object are all
 * shared through the PurchaseSession singleton.
 */
package com.galmeto.mobile.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.androidquery.callback.AjaxStatus;
import com.external.calendar.CalendarAdapter;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.entity.ApiStatus;
import com.galmeto.mobile.entity.SpecificationItem;
import com.galmeto.mobile.entity.SpecificationOption;
import com.galmeto.mobile.model.CartCounter;
import com.galmeto.mobile.model.GoodsPriceLoader;
import com.galmeto.mobile.model.PurchaseSession;
import com.galmeto.mobile.tool.DensityUtil;
import com.galmeto.mobile.tool.LayoutUtils;
import com.galmeto.mobile.tool.Logger;
import com.galmeto.mobile.tool.ScreenUtil;
import com.galmeto.mobile.viewcell.SpecificationCell;
import com.galmeto.qzframework.activity.BaseActivity;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.view.MyScrollView;
import com.galmeto.qzframework.view.TipView;
import com.lordavex.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks through the switch in onClick and receives every loader reply
 * through onResponse, where the reply is told apart by the end of its tag.
 */
public class BuyCalendarActivity extends BaseActivity implements
		View.OnClickListener, ResponseCallback {

	public static final String TAG = "BuyCalendarActivity";
	
	private ImageView prevMonthButton;// 上个月
	private TextView currentMonthView;// 显示日历头部
	private ImageView nextMonthButton;// 下个月
	private TextView serviceDateView;// 服务日期
	private ImageView serviceDateArrow;//日期箭头
	private ImageView minusButton;
	private EditText numberEdit;
	private ImageView plusButton;
	private TextView nameView;// 商品名
	private LinearLayout specificationList;// 定制商品选项栏
	private TextView chargesDetailView;// 金额详情
	private TextView marketPriceView; // 市场价格
	private TextView totalPriceView; // 总价格
	private TextView cutPriceView; // 立减价格说明
	
	/**
	 * Price breakdown popup, built in initPopup and shown just above chargesDetailView when that
	 * view is tapped.
	 */
	private PopupWindow pricePopup;
	private View popupView;
	private TextView originalPriceView;
	private TextView preferentialView;
	private TextView popupTotalView;
	private TextView fundPriceView; 

	private int goodsId;
	private String goodsName;
	private Resources resources;
	private SharedPreferences userPrefs;
	private RelativeLayout buyNowButton;// 立即购买
	/**
	 * Measured once in initPopup and used only to centre the popup above the charges view.
	 */
	private int popupWidth;
	private int popupHeight;
	/**
	 * Fed by each calendar grid's touch listener so that a horizontal drag flips the month instead
	 * of selecting a day.
	 */
	GestureDetector gestureDetector = null;
	CalendarAdapter calendarAdapter = null;// 日历gridview中的适配器
	/**
	 * After each flip the flipper holds one grid: the new grid is added at index 1, shown, and
	 * then the old grid at index 0 is removed.
	 */
	private ViewFlipper flipper = null;
	private GridView gridView = null;

	/**
	 * These offsets are static, so every instance shares them and they keep their value after the
	 * activity finishes. setupCalendar resets them so the first month shown is the current month.
	 */
	private static int monthOffset = 0; // 以当前月为开始
	private static int yearOffset = 0; // 以当前月为开始

	/**
	 * Today's numeric year, month and day. They are passed to every CalendarAdapter as the base
	 * that monthOffset and yearOffset count from.
	 */
	private int currentYear = 0;
	private int currentMonth = 0;
	private int currentDay = 0;
	private String todayText = "";
	/**
	 * Not changed in this class, so new grids are always added at index 1.
	 */
	int flipIndex = 0;

	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = "";
	/**
	 * Start as today's date and are replaced by setSelectedDate with the strings the adapter
	 * returns, which may have no leading zero.
	 */
	private String selectedYear = "";
	private String selectedMonth = "";
	private String selectedDay = "";

	/**
	 * Built from today's date, and isDateAllowed accepts keys greater than or equal to it, so
	 * today can be chosen and earlier days cannot.
	 */
	private int minAllowedDate; // 用yyyyMMdd的数字来比较日期大小

	private boolean requestPending = false;
	boolean autoRefresh = true;
	boolean pricePending = false;
	/**
	 * Set by expandCalendar and cleared by collapseCalendar. The header tap and the day tap both
	 * read it to decide what to do.
	 */
	boolean calendarExpanded = false;

	private RelativeLayout svrDateLayout;
	LinearLayout layout1;
	private LinearLayout layout2;
	private RelativeLayout calendarLayout;// 日历控件根布局
	/**
	 * The listener added in onCreate sits on this first set only, because expandCalendar and
	 * collapseCalendar replace the set on each run.
	 */
	AnimatorSet scaleOutAnimator = new AnimatorSet();
	private LinearLayout contentLayout;
	private MyScrollView scrollView;

	// 规格选项变化时刷新价格
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refreshPrice2();
		}
	};
	
	/**
	 * Rebuilt from PurchaseSession.selectedSpecs on every refreshPrice2 call and sent with the
	 * price request.
	 */
	private ArrayList<Integer> selectedSpecIds = new ArrayList<Integer>();
	
	/**
	 * True until the first price reply has been shown. That first reply always shows the min–max
	 * range and the struck-through market price.
	 */
	private boolean firstRender = true;
	
	/**
	 * The context is cast to Activity so the result can be requested with code 1. The two extras
	 * are read back in setupCalendar.
	 */
	public static void launch(Context context, int goodId, String goodName) {
		Intent intent = new Intent(context, BuyCalendarActivity.class);
		intent.putExtra("good_id", goodId);
		intent.putExtra("good_name", goodName);
		((Activity) context).startActivityForResult(intent, 1);
	}

	/**
	 * Formats today as yyyy-MM-dd and splits the text on "-". The month and day parts always have
	 * two digits, so todayMonth keeps a leading zero, as in "03", while currentMonth holds 3.
	 * Because this runs at construction, "today" stays fixed for the life of the instance.
	 */
	public BuyCalendarActivity() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		todayText = sdf.format(date);
		todayYear = todayText.split("-")[0]; // 今天的年份
		todayMonth = todayText.split("-")[1]; // 今天的月份
		todayDay = todayText.split("-")[2]; // 今天的日期
		currentYear = Integer.parseInt(todayYear);
		currentMonth = Integer.parseInt(todayMonth);
		currentDay = Integer.parseInt(todayText.split("-")[2]);

		selectedYear = todayYear;
		selectedMonth = todayMonth;
		selectedDay = todayDay;
		minAllowedDate = Integer.parseInt(toDateKey(todayYear, todayMonth,
				todayDay));
	}

	/**
	 * The steps must run in this order. setupCalendar reads goodsName and sets userPrefs before
	 * setupActionBar uses them. initPopup creates the popup text views that updatePriceViews later
	 * writes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		resources = getResources();
		scaleOutAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		svrDateLayout = (RelativeLayout) findViewById(R.id.svr_date_layout);
		svrDateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A user counts as signed in when the stored "uid" is non-empty. Without it the
				// tap opens sign-in and shows a tip instead of toggling the calendar.
				if (!userPrefs.getString("uid", "").equals("")) {

					if (!calendarExpanded) {
						expandCalendar();

					} else {
						collapseCalendar();

					}
				} else {
					Intent intent = new Intent(BuyCalendarActivity.this,
							A_SigninActivity.class);
					startActivity(intent);
					String tips = getResources().getString(R.string.no_login);
					TipView v2 = new TipView(BuyCalendarActivity.this, tips);
					v2.setGravity(Gravity.CENTER, 0, 0);
					v2.show();
				}

			}
		});
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		// Giving layout2 a click listener makes it clickable, so taps on it are consumed and do
		// not reach views behind it.
		layout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		nameView = (TextView) findViewById(R.id.name);
		marketPriceView = (TextView) findViewById(R.id.marketPriceTextView);
		calendarLayout = (RelativeLayout) findViewById(R.id.calendar_root_layout);
		currentMonthView = (TextView) findViewById(R.id.currentMonth);
		prevMonthButton = (ImageView) findViewById(R.id.prevMonth);
		nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
		serviceDateView = (TextView) findViewById(R.id.svr_date);
		minusButton = (ImageView) findViewById(R.id.shop_car_item_min);
		plusButton = (ImageView) findViewById(R.id.shop_car_item_sum);
		serviceDateArrow = (ImageView) findViewById(R.id.svr_date_imageView);
		numberEdit = (EditText) findViewById(R.id.shop_car_item_editNum);
		specificationList = (LinearLayout) findViewById(R.id.specification_list);// 规格（定制商品选项）

		numberLayout = (RelativeLayout) findViewById(R.id.number_layout);
		buyNowButton = (RelativeLayout) findViewById(R.id.buy_now);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		cutPriceView = (TextView) findViewById(R.id.app_cut_price_desc);
		chargesDetailView = (TextView) findViewById(R.id.details_of_charges);

		gestureDetector = new GestureDetector(this, new ScrollGestureListener());
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// Sizes the flipper for six calendar rows, each one seventh of the screen width plus 10dp,
		// together with the full screen width. For example, a 1080px screen at density 3 gives
		// (154 + 30) × 6 = 1104.
		LayoutUtils.setViewSize(this, flipper,
				(ScreenUtil.getScreenWidth() / 7 + DensityUtil.dip2px(this, 10.0F)) * 6,
				ScreenUtil.getScreenWidth());
		// 调整第二个布局的高度
		LayoutUtils.setViewSize(this, layout2,
				(ScreenUtil.getScreenWidth() / 7 + 48 + DensityUtil.dip2px(this, 10.0F)) * 6,
				ScreenUtil.getScreenWidth());

		scrollView = (MyScrollView) findViewById(R.id.scrollView);

		bindClickListeners();
		buildSpecificationViews();
		setupCalendar();
		setupActionBar();
		initPopup();
		loadGoodsDetail();
	}

	/**
	 * layout2 slides down by layout1's height while layout1 slides up by layout2's height, and the
	 * arrow turns to 90 degrees. Each run cancels the previous AnimatorSet and uses a new one.
	 */
	final void expandCalendar() {
		layout1.setVisibility(View.VISIBLE);
		calendarExpanded = true;

		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(serviceDateArrow,
				"rotation", 0f, 90f);

		float curTranslationY2 = layout2.getTranslationY();
		float firstItemHeight = layout1.getHeight();
		float targetTranslationY2 = layout2.getHeight();
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout2,
				"translationY", curTranslationY2, firstItemHeight);
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout1,
				"translationY", curTranslationY2, -targetTranslationY2);

		// Cancelling first stops a collapse that is still running, so two sets never drive the
		// same translations at once.
		scaleOutAnimator.cancel();
		scaleOutAnimator = new AnimatorSet();
		scaleOutAnimator.play(animator2).with(objectAnimator).with(animator1);
		scaleOutAnimator.setDuration(800);
		scaleOutAnimator.start();
	}

	/**
	 * Scrolls to the top, then animates both layouts and the arrow back to zero, each starting
	 * from its current value. This lets a collapse start part way through an expansion. It runs in
	 * 600ms against 800ms for expanding.
	 */
	final void collapseCalendar() {
		scrollView.scrollTo(0, 0);
		calendarExpanded = false;
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(serviceDateArrow,
				"rotation", 90f, 0f);

		float curTranslationY1 = layout1.getTranslationY();
		float curTranslationY2 = layout2.getTranslationY();
		float firstItemHeight = layout1.getHeight();
		float targetTranslationY2 = layout2.getHeight();

		ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout1,
				"translationY", curTranslationY1, 0);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout2,
				"translationY", curTranslationY2, 0);

		scaleOutAnimator.cancel();
		scaleOutAnimator = new AnimatorSet();
		scaleOutAnimator.play(animator2).with(objectAnimator).with(animator1);
		scaleOutAnimator.setDuration(600);
		scaleOutAnimator.start();
	}

	// ====================================================网络交互======================================================

	private void loadGoodsDetail() {
		priceLoader = new GoodsPriceLoader(this);
		priceLoader.addResponseListener(this);
		priceLoader.fetchGoods(goodsId, true, false);
	}

	/**
	 * Besides making requests, it holds the goods and priceInfo that onResponse and
	 * updatePriceViews read once a reply has arrived.
	 */
	private GoodsPriceLoader priceLoader;

	@Override
	public void onResponse(String tag, JSONObject json, AjaxStatus s)
			throws JSONException {
		if (tag.endsWith(ApiConstants.GOODS_PRICE)) {
			chargesDetailView.setVisibility(View.VISIBLE);
			updatePriceViews();
		} else if (tag.endsWith(ApiConstants.GOODS_INFO)) {
			calendarLayout.setVisibility(View.VISIBLE);
			// From here on, every read of the session's goods, including serviceDate, sees the
			// loader's object.
			PurchaseSession.getInstance().goods = this.priceLoader.goods;
			refreshPrice2();
		} else if (tag.endsWith(ApiConstants.CART_CREATE)) {
			ApiStatus status = ApiStatus.fromJson(json.optJSONObject("status"));
			// Only succeed == 1 moves on. Any other status leaves the screen unchanged, with no
			// message.
			if (status.succeed == 1) {
				//向购物车添加商品成功
				Intent intent = new Intent(BuyCalendarActivity.this, ShoppingCartActivity.class);
				startActivityForResult(intent, 1);
				
				// The count is added before finish, while the session quantity still holds the
				// amount that was just added.
				addPurchasedCount();
				finish();
			}
		}
	}
	
	/**
	 * Reads the intent extras and the "userInfo" prefs. It resets the static offsets so the first
	 * grid shows the current month, and marks serviceDate as "0". The buy button and
	 * updatePriceViews treat "0" or "" as no date chosen.
	 */
	private void setupCalendar() {
		Intent intent = getIntent();
		userPrefs = getSharedPreferences("userInfo", 0);
		goodsId = intent.getIntExtra("good_id", 0);
		goodsName = intent.getStringExtra("good_name");
		flipper.removeAllViews();
		monthOffset = 0;
		yearOffset = 0;
		createGridView();
		calendarAdapter = new CalendarAdapter(this, getResources(), monthOffset,
				yearOffset, currentYear, currentMonth, currentDay);
		gridView.setAdapter(calendarAdapter);
		flipper.addView(gridView, 0);
		updateMonthTitle(currentMonthView);
		serviceDateView.setText("请选择服务日期");
		PurchaseSession.getInstance().goods.serviceDate = "0";
	}
	
	private void setupActionBar() {
		// 设置ActionBar左上角
		ActionBar actionBar = getActionBar();
		actionBar.show();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		// goodsName comes from the intent extra read in setupCalendar, so that method must have
		// run first.
		actionBar.setTitle(goodsName);
		nameView.setText(goodsName);
	}
	
	/**
	 * Adds one cell for each SpecificationItem in the session's goods, each given the handler,
	 * with a 16dp divider only between cells. Three items give five children: cell, divider, cell,
	 * divider, cell.
	 */
	private void buildSpecificationViews() {
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 16.0F));
		ArrayList<SpecificationItem> sis = PurchaseSession.getInstance().goods.specifications;
		int count = sis.size();
		for (int i=0;i<count;i++) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View c = inflater.inflate(R.layout.specification_cell, null);
			SpecificationItem si = sis.get(i);
			SpecificationCell cell = (SpecificationCell) c;
			cell.bindData(si, handler);
			specificationList.addView(cell);
			if (i + 1 < count) {
				View divider = new View(this);
				divider.setBackgroundColor(getResources().getColor(R.color.default_background));
				divider.setLayoutParams(dividerParams);
				// 增加一个间隔
				specificationList.addView(divider);
			}
		}
	}

	/**
	 * ActionBar左上角点击监听事件
	 * @param item
	 * @return
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * 展示下个月的日历
	 * @param gvFlag
	 */
	private void showNextMonth(int gvFlag) {
		createGridView();
		monthOffset++;
		calendarAdapter = new CalendarAdapter(this, getResources(), monthOffset,
				yearOffset, currentYear, currentMonth, currentDay);
		gridView.setAdapter(calendarAdapter);
		updateMonthTitle(currentMonthView);
		flipper.addView(gridView, gvFlag + 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}
	
	/**
	 * True only when the shown month is later than today's month. For example, shown year equal to
	 * the current year with month 5 against current month 4 gives true, while month 4 gives false.
	 * This stops the calendar from going back past the current month.
	 */
	public boolean canGoPrevious() {
		if(Integer.parseInt(calendarAdapter.getShowYear()) > currentYear) {
			return true;
		} else {
			if(Integer.parseInt(calendarAdapter.getShowYear()) == currentYear && 
					Integer.parseInt(calendarAdapter.getShowMonth()) > currentMonth) {
				return true;
			}
		}
		return false;
	}

	final void showPreviousMonth(int gvFlag) {
		// When canGoPrevious is false, nothing is built and monthOffset is not changed.
		if(canGoPrevious()){
			createGridView();
			monthOffset--;
			calendarAdapter = new CalendarAdapter(this, getResources(), monthOffset,
					yearOffset, currentYear, currentMonth, currentDay);
			gridView.setAdapter(calendarAdapter);
			updateMonthTitle(currentMonthView);
			flipper.addView(gridView, gvFlag + 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
			flipper.removeViewAt(0);
		}
	}
	
	public void updateMonthTitle(TextView monthTitle) {
		/**
		 * 更新日历头部日期
		 */
		StringBuffer textDate = new StringBuffer();
		// The title is the adapter's year, then 年, the month, 月 and a tab character.
		textDate.append(calendarAdapter.getShowYear()).append("年")
				.append(calendarAdapter.getShowMonth()).append("月").append("\t");
		monthTitle.setText(textDate);
	}

	public int getScreenSize() {
		/**
		 * 返回屏幕宽高中较小的一个（px）
		 */
		return Math.min(getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight());
	}

	/**
	 * Each grid has seven fixed columns, one seventh of the screen width each, with no spacing.
	 * The listeners read the calendarAdapter field when they fire, so they always use the adapter
	 * of the month on screen.
	 */
	private void createGridView() {
		/**
		 * 创建日历GridView,日期高度是自适应的，等于PARENT剩余的高度除以该PARENT的日历的行数
		 */
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		gridView = new GridView(this);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(ScreenUtil.getScreenWidth() / 7);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(0);
		gridView.setHorizontalSpacing(0);
		gridView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				/**
				 * 先判断触屏是否为横向翻动 横向翻动不响应gridview item点击事件
				 */
				if (gestureDetector.onTouchEvent(event))
					return true;
				return false;
			}
		});
		gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String year = calendarAdapter.getShowYear();
				String month = calendarAdapter.getShowMonth();
				String day = calendarAdapter.getDateByClickItem(position);
				if (!isDateAllowed(year, month, day)) {
					// 今天之前的日期不可点
					return;
				}
				setSelectedDate(year, month, day);
				// 更新日期和价格
				PurchaseSession.getInstance().goods.serviceDate = selectedYear
						+ "-"
						+ selectedMonth
						+ "-"
						+ (Integer.parseInt(selectedDay) < 10 ? "0"
								+ selectedDay : selectedDay);
				// The price is refreshed only while the calendar is open. A day picked while it is
				// closed only records the date.
				if (calendarExpanded) {
					collapseCalendar();
					refreshPrice2();
				}
			}
		});
		gridView.setLayoutParams(params);
	}

	private boolean isDateAllowed(String year, String month, String day) {
		int date = Integer.parseInt(toDateKey(year, month, day));
		return date >= minAllowedDate;
	}

	/**
	 * Pads a one-digit month or day with a zero so the joined digits compare as numbers. For
	 * example, month "3" and day "7" become "03" and "07", giving the year followed by "0307".
	 */
	private String toDateKey(String year, String month, String day) {
		if (Integer.parseInt(month) < 10 && month.length() < 2) {
			month = "0" + month;
		}
		if (Integer.parseInt(day) < 10 && day.length() < 2) {
			day = "0" + day;
		}
		return year + month + day;
	}

	final void setSelectedDate(String year, String month, String day) {
		selectedYear = year;
		selectedMonth = month;
		selectedDay = day;
	}

	private void bindClickListeners() {
		prevMonthButton.setOnClickListener(this);
		nextMonthButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		numberEdit.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
		chargesDetailView.setOnClickListener(this);
	}

	private RelativeLayout numberLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prevMonth:
			/**
			 * 点击上一个月 变为上一个月的日历
			 */
			showPreviousMonth(flipIndex);
			break;
		case R.id.nextMonth:
			/**
			 * 点击下一个月 变为下一个月的日历
			 */
			showNextMonth(flipIndex);
			break;
		case R.id.details_of_charges:
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Gravity 0 places the popup at raw screen coordinates. It is centred on the view
			// horizontally and placed popupHeight above the view's top. For example, x 100, width
			// 200 and popupWidth 300 give x = 100 + 100 − 150 = 50.
			pricePopup.showAtLocation(v, 0, location[0] + v.getWidth() / 2
					- popupWidth / 2, location[1] - popupHeight);
			break;
		case R.id.buy_now:
			if (userPrefs.getString("uid", "").equals("")) {
				Intent intent2 = new Intent(this, A_SigninActivity.class);
				startActivity(intent2);
				String tips = getResources().getString(R.string.no_login);
				TipView v2 = new TipView(this, tips);
				v2.setGravity(Gravity.CENTER, 0, 0);
				v2.show();
			} else {
				// With no date chosen, the date text shakes 20px each way for 400ms, repeated
				// once, turns red, and a toast asks for a date. Nothing is submitted.
				if (PurchaseSession.getInstance().goods.serviceDate.equals("0") || PurchaseSession.getInstance().goods.serviceDate.equals("")) {
					// 提示选择日期
					float curTranslationX = layout1.getTranslationX();
					ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
							serviceDateView, "translationX", curTranslationX,
							-20, 20, curTranslationX);
					objectAnimator.setDuration(400);
					objectAnimator.setRepeatCount(1);
					objectAnimator.start();
					// 变红色
					serviceDateView.setTextColor(resources.getColor(R.color.red));
					Toast.makeText(this, "请选择服务日期", Toast.LENGTH_SHORT).show();
				} else {
					// 提交选择的商品
					submitSelection();
				}
			}
			break;
		case R.id.shop_car_item_min:
			// The quantity never drops below 1. Pressing minus at 1 shakes the number row instead
			// of decreasing it.
			if (PurchaseSession.getInstance().quantity - 1 > 0) {
				PurchaseSession.getInstance().quantity--;
				numberEdit.setText(String.valueOf(PurchaseSession.getInstance().quantity));
				refreshPrice2();
			} else {
				// 数量减到0进行震动
				float curTranslationX = layout1.getTranslationX();
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
						numberLayout, "translationX", curTranslationX, -10, 10,
						curTranslationX);
				objectAnimator.setDuration(400);
				objectAnimator.setRepeatCount(1);
				objectAnimator.start();
			}
			break;
		case R.id.shop_car_item_sum:
			// Plus has no upper limit. Each press requests a new price.
			PurchaseSession.getInstance().quantity++;
			numberEdit.setText(String.valueOf(PurchaseSession.getInstance().quantity));
			refreshPrice2();
			break;
		}
	}

	/**
	 * 提交商品
	 */
	private void submitSelection() {
		ArrayList<Integer> skuIds = new ArrayList<Integer>();
		String date = PurchaseSession.getInstance().goods.serviceDate;
		int size = PurchaseSession.getInstance().selectedSpecs.size();
		for (int i = 0; i < size; i++) {
			skuIds.add(PurchaseSession.getInstance().selectedSpecs.get(i).id);
		}
		priceLoader.addToCart(goodsId, skuIds, PurchaseSession.getInstance().quantity, date);
	}

	/**
	 * Raises a quantity of zero or less to 1 and rebuilds selectedSpecIds from the session. It
	 * then requests a price, and the GOODS_PRICE reply is shown by updatePriceViews.
	 */
	final void refreshPrice2() {
		Logger.e(TAG, "refreshPrice()");
		Logger.e(TAG, "refreshPrice(),goodsId = " + goodsId);
		Logger.e(TAG, "refreshPrice(),specIdList.toString() = "
				+ selectedSpecIds.toString());
		Logger.e(TAG, "refreshPrice(),数量 = " + PurchaseSession.getInstance().quantity);
		Logger.e(TAG, "refreshPrice(),日期 = " + PurchaseSession.getInstance().goods.serviceDate);
		if (PurchaseSession.getInstance().quantity <= 0) {
			PurchaseSession.getInstance().quantity = 1;
		}
		selectedSpecIds.clear();
		int count = PurchaseSession.getInstance().selectedSpecs.size();
		for (int i = 0; i < count; i++) {
			SpecificationOption so = PurchaseSession.getInstance().selectedSpecs.get(i);
			selectedSpecIds.add(so.id);
		}
		priceLoader.fetchPrice(goodsId, selectedSpecIds, PurchaseSession.getInstance().quantity, PurchaseSession.getInstance().goods.serviceDate, 1);
	}

	/**
	 * There are three cases: the first reply, a reply after a date has been chosen, and a reply
	 * with no date. The date case shows the server's totalPrice. The other two show a range.
	 */
	private void updatePriceViews() {
		// 加载进页面时，显示商品原价
		if (firstRender) {
			marketPriceView.setText(priceLoader.priceInfo.marketPrice);
			// 16 is Paint.STRIKE_THRU_TEXT_FLAG, added to the paint's other flags.
			marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | 16);
			// minPrice and maxPrice must be integer strings, since Integer.valueOf parses them.
			// Multiplication binds before string concatenation, so minimum "100", maximum "150"
			// and quantity 2 show "￥200 - 300".
			totalPriceView.setText("￥"
					+ Integer.valueOf(priceLoader.priceInfo.minPrice)
					* PurchaseSession.getInstance().quantity
					+ " - "
					+ Integer.valueOf(priceLoader.priceInfo.maxPrice)
					* PurchaseSession.getInstance().quantity);
			serviceDateView.setText("请选择服务日期");
			popupTotalView.setText("￥"
					+ Integer.valueOf(priceLoader.priceInfo.minPrice)
					* PurchaseSession.getInstance().quantity
					+ " - "
					+ Integer.valueOf(priceLoader.priceInfo.maxPrice)
					* PurchaseSession.getInstance().quantity);
			fundPriceView.setText(priceLoader.priceInfo.fund);
			originalPriceView.setText(priceLoader.priceInfo.marketPrice);
			preferentialView.setText(priceLoader.priceInfo.preferential);
			firstRender = false;
			// 已选择日期时显示实际总价
		} else if (!PurchaseSession.getInstance().goods.serviceDate.equals("0")
				&& !PurchaseSession.getInstance().goods.serviceDate.equals("")) {
			totalPriceView.setText(priceLoader.priceInfo.totalPrice);
			// Resets the colour that the buy button may have turned red and shows the chosen date
			// as stored, without padding.
			serviceDateView.setTextColor(resources.getColor(R.color.text_color_dark_gray_2));
			serviceDateView.setText(selectedYear + "-"
					+ selectedMonth + "-"
					+ selectedDay);
			popupTotalView.setText(priceLoader.priceInfo.totalPrice);
			fundPriceView.setText(priceLoader.priceInfo.fund);
			originalPriceView.setText(priceLoader.priceInfo.marketPrice);
			preferentialView.setText(priceLoader.priceInfo.preferential);
		} else {
			totalPriceView.setText("￥"
					+ Integer.valueOf(priceLoader.priceInfo.minPrice)
					* PurchaseSession.getInstance().quantity
					+ " - "
					+ Integer.valueOf(priceLoader.priceInfo.maxPrice)
					* PurchaseSession.getInstance().quantity);
			serviceDateView.setText("请选择服务日期");
			popupTotalView.setText("￥"
					+ Integer.valueOf(priceLoader.priceInfo.minPrice)
					* PurchaseSession.getInstance().quantity
					+ " - "
					+ Integer.valueOf(priceLoader.priceInfo.maxPrice)
					* PurchaseSession.getInstance().quantity);
			fundPriceView.setText(priceLoader.priceInfo.fund);
			originalPriceView.setText(priceLoader.priceInfo.marketPrice);
			preferentialView.setText(priceLoader.priceInfo.preferential);
		}
		// appCutPrice is parsed as a double. Only a positive value shows the discount text; zero
		// or less hides and clears it.
		if (Double.valueOf(priceLoader.priceInfo.appCutPrice) > 0) {
			cutPriceView.setVisibility(View.VISIBLE);
			cutPriceView.setText(priceLoader.priceInfo.appCutPriceDesc);
		} else {
			cutPriceView.setVisibility(View.GONE);
			cutPriceView.setText("");
		}
	}

	private void initPopup() {// 市场价和优惠相关
		popupView = LayoutInflater.from(this).inflate(
				R.layout.calendar_activity_popup, null);
		originalPriceView = (TextView) popupView
				.findViewById(R.id.original_price);
		preferentialView = (TextView) popupView.findViewById(R.id.preferential);
		popupTotalView = (TextView) popupView.findViewById(R.id.total);
		fundPriceView = (TextView) popupView.findViewById(R.id.fund);
		pricePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pricePopup.setBackgroundDrawable(new BitmapDrawable());
		// Measuring with 0, 0 uses UNSPECIFIED for both sides, which gives the content's natural
		// size used for centring in onClick.
		popupView.measure(0, 0);
		popupWidth = popupView.getMeasuredWidth();
		popupHeight = popupView.getMeasuredHeight();
	}

	/**
	 * A drag counts as a month flip only when its horizontal distance is larger than its vertical
	 * one and more than 10px. For example, starting at x 300 and reaching x 280 is a left drag of
	 * 20, which shows the next month; a right drag shows the previous month. Any other drag falls
	 * through to the default handling.
	 */
	private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * 自定义手势类继承SimpleOnGestureListener
		 * onTouchEvent(MotionEvent event)里面实现监听的对象是GestureDetector，在GestureDetector创建时要加一个自定义的监听器，把手势的处理流程传递了过去
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			/**
			 * 方法原型:public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			 * e1：The first down motion event that started the scrolling.
			 * e2：The move motion event that triggered the current onScroll. distanceX 上次触发onScroll后，本次Touch滑动到当前的屏幕上，手指在X轴移动的距离
			 * distanceY 上次触发onScroll后，本次Touch滑动到当前的屏幕上，手指在Y轴移动的距离
			 */

			if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
				if (e1.getX() - e2.getX() > 0 + 10) {
					showNextMonth(flipIndex);
					return true;
				} else if (e1.getX() - e2.getX() < 0 - 10) {
					showPreviousMonth(flipIndex);
					return true;
				}
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}
	
	@Override
	protected void onDestroy() {
		// 重置是否是第一次渲染的标志，避免上次的标志干扰
		firstRender = true;
		super.onDestroy();
	}
	
	/**
	 * 用户购买后把相应的购买数量在内存中保存起来
	 */
	private void addPurchasedCount() {
		CartCounter.getInstance().goodsCount += PurchaseSession.getInstance().quantity;
	}
}
