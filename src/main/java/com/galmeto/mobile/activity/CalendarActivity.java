/*
 * Lets the user pick a service date on a swipeable month calendar, choose specifications and a
 * quantity, see the price, and add the goods to the shopping cart. onCreate finds the views,
 * builds one specification cell per entry held by the GoodDetailDraft singleton, shows the current
 * month and requests the goods introduction. When that response arrives, refreshPrice requests a
 * price, and the price response fills the total and the charges popup through refreshData.
 * Quantity, selected specifications and svr_date (where "0" means no date chosen) live in the
 * shared GoodDetailDraft. Specification cells ask for a new price by sending message 1 to the
 * handler.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.external.androidquery.callback.AjaxStatus;
import com.external.calendar.CalendarAdapter;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyScrollView;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.SPECIFICATION;
import com.galmeto.mobile.model.SPECIFICATION_VALUE;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.galmeto.mobile.modelfetch.ShoppingCartModelFetch;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.viewcell.SpecificationCell;
import com.lordavex.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every button registered in setListener, and as the
 * BusinessResponse that receives network results in OnMessageResponse.
 */
public class CalendarActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	/**
	 * One detector serves every calendar page, because each new grid's touch listener forwards its
	 * events here.
	 */
	private GestureDetector gestureDetector = null;
	/**
	 * Replaced each time another month is shown; the header text, canSliding and the cell click
	 * handler all read the year and month from whichever adapter is current.
	 */
	private CalendarAdapter calV = null;// 日历的Adapter
	/**
	 * Holds one grid after initValue; a month change adds the new grid at index gvFlag + 1 and
	 * then removes index 0, so one page is left again.
	 */
	private ViewFlipper flipper = null;// 视图换页器
	private GridView gridView = null;// 日历的主要GridView
	/**
	 * Static, so the month offset is shared by every instance; initValue resets it so the first
	 * page is the current month.
	 */
	private static int jumpMonth = 0; // 每次滑动，增加或减去一個月,默认为0（即显示当前月）
	/**
	 * Reset to 0 in initValue and never changed elsewhere here, so every month move is expressed
	 * through jumpMonth alone.
	 */
	private static int jumpYear = 0; // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)
	/**
	 * Today's date as ints; these are the base for every CalendarAdapter and the earliest month
	 * canSliding allows.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;

	private String currentDate = "";
	/**
	 * Never reassigned here, so it stays 0 and new grids always go in at index 1.
	 */
	private int gvFlag = 0;// 每次添加gridview到viewflipper中时给的标记

	private String year_s = ""; // 当前年份
	private String month_s = ""; // 当前月份
	private String day_s = ""; // 当前日期


	private String select_year; // 选择的年份
	private String select_month; // 选择月份
	private String select_day; // 选择日期
	private boolean hasedGoodsDate = false;

	/**
	 * Set in initValue to the smaller screen side; addGridView divides it by 7 for the column
	 * width.
	 */
	private int Width;// 屏幕宽度
	private String tag = "CalendarActivity";

	// 关于价格的刷新
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				LogUtil.i(tag, "handler");
				refreshPrice();
			}
		};
	};

	/**
	 * Reused by refreshPrice and cleared on each call; cartCreate builds its own local list
	 * instead.
	 */
	private ArrayList<Integer> specIdList = new ArrayList<Integer>();

	private SharedPreferences shared; // Preferences
	private LinearLayout goods_number_layout; // 商品数量布局
	private LinearLayout specification_list; // 规格布局
	private TextView buy_now; // 立刻购买
	private TextView total_price; // 总价
	private TextView details_of_charges; // 价格明细

	// 数量操作
	private ImageView shop_car_item_min; // 数量减
	private ImageView shop_car_item_sum; // 数量加
	private EditText shop_car_item_editNum; // 数量

	// 插入文字
	private TextView currentMonth; // 顯示月日期
	private TextView svr_date; // 服務日期
	private RelativeLayout calendar_root_layout;

	// 向左翻页、向右翻页
	private ImageView prevMonth; // 上月
	private ImageView nextMonth; // 下月

	private int goodsId;
	private String goodsName;
	private MyScrollView scrollView;

	private GoodDetailModelFetch goodDetailModelFetch; // 获取商品价格、下订单

	/**
	 * While true, the next price response shows the min–max range whatever date is set;
	 * refreshData clears it, and onDestroy sets it back.
	 */
	private boolean firstInitData = true; // 判断第一次初始化数据
	private View popupView; // 弹出层布局

	private PopupWindow popupWindow;
	/**
	 * Measured once in initPopup and used to place the popup centred above the charges button.
	 */
	private int popupWidth;
	private int popupHeight;

	private TextView PopupOriginalPrice; // 弹出层原价
	private TextView PopupPreferential;
	private TextView PopupTotal;
	private TextView PopupFund;

	/**
	 * Reads today from the device clock when the instance is created; the "yyyy-MM-dd" pattern
	 * keeps leading zeros, so month_s and day_s are always two characters.
	 */
	public CalendarActivity() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = sdf.format(date); // 当期日期
		LogUtil.e(tag, "currentDate = " + currentDate);
		year_s = currentDate.split("-")[0];
		month_s = currentDate.split("-")[1];
		day_s = currentDate.split("-")[2];

		year_c = Integer.parseInt(year_s);
		month_c = Integer.parseInt(month_s);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		select_year = year_s;
		select_month = month_s;
		select_day = day_s;
		
		// Dates are compared as yyyyMMdd integers; formatDate pads month and day, so month "3" and
		// day "7" end in 0307 and order correctly.
		currentDateNumber = Integer.parseInt(formatDate(year_s, month_s, day_s));
	}
	
	private int currentDateNumber;

	/**
	 * The context is cast to Activity, so callers must pass one; initValue reads the two extras,
	 * and the result comes back under request code 1.
	 */
	public static void activityStart(Context context, int goodId, String goodsName) {
		Intent intent = new Intent(context, CalendarActivity.class);
		intent.putExtra("good_id", goodId);
		intent.putExtra("good_name", goodsName);
		LogUtil.i("CalendarActivity", "activityStart()，good_id = " + goodId);
		LogUtil.i("CalendarActivity", "activityStart()，goodsName = " + goodsName);

		((Activity) context).startActivityForResult(intent, 1);
	}

	/**
	 * 初始化布局
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views must be found before setListener; initValue reads goodsId and
		// goodsName before initActionbar and getGoodsDetail use them; initPopup must run before
		// any price response, since refreshData writes the popup's text views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		calendar_root_layout = (RelativeLayout) findViewById(R.id.calendar_root_layout);
		currentMonth = (TextView) findViewById(R.id.currentMonth);
		prevMonth = (ImageView) findViewById(R.id.prevMonth);
		nextMonth = (ImageView) findViewById(R.id.nextMonth);
		svr_date = (TextView) findViewById(R.id.svr_date); // 服務日期
		shop_car_item_min = (ImageView) findViewById(R.id.shop_car_item_min);
		shop_car_item_sum = (ImageView) findViewById(R.id.shop_car_item_sum);
		shop_car_item_editNum = (EditText) findViewById(R.id.shop_car_item_editNum);
		specification_list = (LinearLayout) findViewById(R.id.specification_list);

		buy_now = (TextView) findViewById(R.id.buy_now);
		total_price = (TextView) findViewById(R.id.total_price);
		details_of_charges = (TextView) findViewById(R.id.details_of_charges);

		gestureDetector = new GestureDetector(this, new MyGestureListener());
		flipper = (ViewFlipper) findViewById(R.id.flipper);

		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		setListener();
		InitSpecification();
		initValue();
		initActionbar();
		initPopup();
		getGoodsDetail();
	}

	/**
	 * 获取商品详情
	 */
	private void getGoodsDetail() {
		// Registering this activity is what routes the fetch results to OnMessageResponse.
		goodDetailModelFetch = new GoodDetailModelFetch(this);
		goodDetailModelFetch.addResponseListener(this);
		// 一开始的同时获取商品的属性值
		goodDetailModelFetch.fetchGoodInteroduce(goodsId, true);
	}

	private void initValue() {
		// Width must be set before addGridView, which divides it into seven columns.
		Width = getDisplayMetricsWidth();
		Intent intent = getIntent();
		shared = getSharedPreferences("userInfo", MODE_PRIVATE);
		// 商品号
		goodsId = intent.getIntExtra("good_id", 0);
		goodsName = intent.getStringExtra("good_name");
		// Clears any old pages and resets the static offsets, so the first page is always the
		// current month.
		flipper.removeAllViews();
		jumpMonth = 0;
		jumpYear = 0;
		addGridView();
		calV = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
		gridView.setAdapter(calV);

		flipper.addView(gridView, 0);
		addTextToTopTextView(currentMonth);
		svr_date.setText("请选择服务日期");
		// "0" marks "no date chosen"; buy_now and refreshData both test for it.
		GoodDetailDraft.getInstance().goodDetail.svr_date = "0";
	}

	private void initActionbar() {
		ActionBar actionBar = getActionBar();
		actionBar.show();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(goodsName);
	}

	/**
	 * 初始化规格
	 */
	private void InitSpecification() {
		// Each entry becomes one cell; an empty list adds none. The inflated root is cast to
		// SpecificationCell, so the layout's root must be that view.
		ArrayList<SPECIFICATION> specificationList = GoodDetailDraft.getInstance().goodDetail.specification;
		for (int i = 0; i < specificationList.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.specification_cell, null);

			SPECIFICATION specification = specificationList.get(i);
			((SpecificationCell) view).bindData(specification, handler);

			specification_list.addView(view);
		}

	}

	/** 响应ActionBar事件 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		// The ActionBar's up/home button just closes this screen.
		case android.R.id.home:
			// 关闭当前页面
			this.finish();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

	/**
	 * 选择下一月时间
	 * 
	 * @param gvFlag
	 *            ：显示gridview的标记
	 */
	private void enterNextMonth(int gvFlag) {
		// No upper limit: the user can move forward any number of months.
		addGridView(); // 添加一个gridView
		jumpMonth++; // 下一个月

		calV = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
		gridView.setAdapter(calV);
		addTextToTopTextView(currentMonth); // 插入文字显示
		flipper.addView(gridView, gvFlag + 1);
		// 动画
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		flipper.showNext();
		// Drops the old page after the flip, so the flipper does not grow.
		flipper.removeViewAt(0);
	}

	/**
	 * True only when the shown month is later than today's month. Example: today is month 5;
	 * showing month 6 of the same year gives true, and showing month 5 gives false, which stops
	 * backward paging at the current month.
	 */
	public boolean canSliding() {
		if (Integer.parseInt(calV.getShowYear()) > year_c) {
			return true;
		}
		if (Integer.parseInt(calV.getShowYear()) == year_c && Integer.parseInt(calV.getShowMonth()) > month_c) {
			return true;
		}
		return false;
	}

	/**
	 * 选择上一月时间
	 * 
	 * @param gvFlag
	 *            ：显示gridview的标记
	 */
	private void enterPrevMonth(int gvFlag) {
		// Backward paging happens only past the current month, so earlier months are never shown.
		if (canSliding() == true) {
			addGridView(); // 添加一个gridView
			jumpMonth--; // 上一个月

			calV = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
			gridView.setAdapter(calV);
			addTextToTopTextView(currentMonth); // 插入文字显示
			flipper.addView(gridView, gvFlag + 1);
			// 动画
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
			flipper.removeViewAt(0);
		}
	}

	/**
	 * 监听手机向左和向右的动作
	 * 
	 */
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// e1 is the down event, so the offset is measured from where the touch began; a
			// leftward drag of more than 10 px goes forward, and a rightward one goes back.
			if (e1.getX() - e2.getX() > 10) {
				enterNextMonth(gvFlag);
				return true;
			} else if (e1.getX() - e2.getX() < -10) {
				enterPrevMonth(gvFlag);
				return true;
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	/**
	 * 将日期插入到textview中
	 * 
	 * @param view
	 */
	public void addTextToTopTextView(TextView view) {
		StringBuffer textDate = new StringBuffer();
		// Builds year + 年 + month + 月 followed by a tab, taken from the adapter now shown.
		textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");
		view.setText(textDate);
	}

	/**
	 * 获取手机的可显示最大高度和宽度，取两者之中较小值，作为显示的宽度
	 * 
	 * @return 显示宽度像素值
	 * */
	public int getDisplayMetricsWidth() {
		// Taking the minimum gives the same value in portrait and landscape.
		int i = getWindowManager().getDefaultDisplay().getWidth();
		int j = getWindowManager().getDefaultDisplay().getHeight();
		return Math.min(i, j);
	}

	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		gridView = new GridView(this);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(Width / 7);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 取消GrideView中Item选中时的默认颜色
		gridView.setVerticalSpacing(0);
		gridView.setHorizontalSpacing(0);

		gridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result consumes the touch only when the detector
				// handled it.
				return gestureDetector.onTouchEvent(event);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Positions from startPosition − 7 through endPosition − 7 count as this month's
				// days. Example: start 10, end 40 → positions 3–33 select a day, 0–2 go back a
				// month, and 34 and above go forward.
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					String scheduleYear = calV.getShowYear(); // 年
					String scheduleMonth = calV.getShowMonth(); // 月
					// Only the text before the first dot of the cell's value is used as the day
					// number.
					String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0]; // 日
					calV.getSysDay();
					// Today itself passes; only earlier dates are refused with a toast.
					if (canSelected(scheduleYear, scheduleMonth, scheduleDay)) {
						Toast.makeText(CalendarActivity.this,
								new StringBuilder().append(scheduleYear).append("年").append(scheduleMonth).append("月")
										.append(scheduleDay).append("日").toString(), 2000).show();
						setSelectDay(scheduleYear, scheduleMonth, scheduleDay);
						// The adapter marks the clicked cell, and the draft stores the date as
						// "year-month-day", unpadded as the adapter gives it. Repricing then makes
						// the price response show the exact total.
						calV.setSelectDay(position);

						GoodDetailDraft.getInstance().goodDetail.svr_date = (new StringBuilder().append(scheduleYear)
								.append("-").append(scheduleMonth).append("-").append(scheduleDay)).toString();
						refreshPrice();
					} else {
						Toast.makeText(CalendarActivity.this, R.string.can_not_smaller_than_today, 2000).show();
					}

				} else if (startPosition > position + 7) {
					enterPrevMonth(gvFlag);
				} else if (position > endPosition - 7) {
					enterNextMonth(gvFlag);
				}

			}
		});

		gridView.setLayoutParams(params);
	}

	/**
	 * 对选择的日期进行判断 选择的日期保证不能够比当前时间要小
	 * 
	 * @param selectedYear
	 * @param selectedMonth
	 * @param selectedDay
	 * @return
	 */
	private boolean canSelected(String selectedYear, String selectedMonth, String selectedDay) {
		// Works because both numbers use the same zero-padded yyyyMMdd form.
		int selectedTime = Integer.parseInt(formatDate(selectedYear, selectedMonth, selectedDay));
		if (selectedTime >= currentDateNumber) {
			return true;
		}
		return false;
	}

	private String formatDate(String selectedYear, String selectedMonth, String selectedDay) {
		// Pads single digits only: "3" becomes "03", while "03" and "12" stay unchanged. The year
		// is appended as given.
		if (Integer.parseInt(selectedMonth) < 10 && selectedMonth.length() < 2) {
			selectedMonth = "0" + selectedMonth;
		}
		if (Integer.parseInt(selectedDay) < 10 && selectedDay.length() < 2) {
			selectedDay = "0" + selectedDay;
		}

		return new StringBuilder().append(selectedYear).append(selectedMonth).append(selectedDay).toString();
	}

	/**
	 * 保存当前选择服务日期
	 * 
	 * @param scheduleYear
	 * @param scheduleMonth
	 * @param scheduleDay
	 */
	private void setSelectDay(String scheduleYear, String scheduleMonth, String scheduleDay) {
		select_year = scheduleYear;
		select_month = scheduleMonth;
		select_day = scheduleDay;

	}

	/**
	 * 注册所有按钮的监听器
	 */
	private void setListener() {
		prevMonth.setOnClickListener(this);
		nextMonth.setOnClickListener(this);
		shop_car_item_min.setOnClickListener(this);
		shop_car_item_sum.setOnClickListener(this);
		shop_car_item_editNum.setOnClickListener(this);
		buy_now.setOnClickListener(this);
		details_of_charges.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_car_item_min:
			// Quantity never drops below 1: the decrement happens only when the result stays above
			// zero.
			if (GoodDetailDraft.getInstance().goodQuantity - 1 > 0) {
				GoodDetailDraft.getInstance().goodQuantity--;
				shop_car_item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
				refreshPrice();
			}
			break;
		case R.id.shop_car_item_sum:
			// No upper limit is applied here; every change is repriced.
			GoodDetailDraft.getInstance().goodQuantity++;
			shop_car_item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
			refreshPrice();
			break;
		case R.id.buy_now:
			// An empty uid in the "userInfo" preferences counts as not signed in. The sign-in
			// screen opens and this screen stays underneath.
			if (shared.getString("uid", "").equals("")) {
				Intent intent = new Intent(this, A_SigninActivity.class);
				startActivity(intent);
				String nol = this.getResources().getString(R.string.no_login);
				ToastView toast = new ToastView(this, nol);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// A cart entry can be created only after a date has replaced the "0" marker.
				if (GoodDetailDraft.getInstance().goodDetail.svr_date.equals("0")) {
					Toast.makeText(this, "请选择服务日期", Toast.LENGTH_SHORT).show();
				} else {
					cartCreate();
				}
			}
			break;
		case R.id.prevMonth:
			enterPrevMonth(gvFlag);
			break;
		case R.id.nextMonth:
			enterNextMonth(gvFlag);
			break;
		case R.id.details_of_charges:
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// x centres the popup on the button: its left edge plus half its width minus half the
			// popup width (100 + 200/2 − 120/2 = 140). y puts the popup's bottom at the button's
			// top.
			popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
			break;
		default:
			break;
		}
	}

	/**
	 * 将当前所选商品、规格、数量和服务日期加入购物车
	 */
	private void cartCreate() {
		// This local list hides the field of the same name, so refreshPrice's list is left
		// untouched.
		ArrayList<Integer> specIdList = new ArrayList<Integer>();
		String str_svrdate = GoodDetailDraft.getInstance().goodDetail.svr_date;
		for (int i = 0; i < GoodDetailDraft.getInstance().selectedSpecification.size(); i++) {
			SPECIFICATION_VALUE specification_value = GoodDetailDraft.getInstance().selectedSpecification.get(i);
			specIdList.add(Integer.valueOf(specification_value.id));
		}
		// Sends the goods id, the selected specification value ids in selection order, the
		// quantity and the stored date string.
		goodDetailModelFetch.cartCreate(goodsId, specIdList, GoodDetailDraft.getInstance().goodQuantity, str_svrdate);
	}

	/**
	 * 刷新商品价格
	 */
	private void refreshPrice() {
		// The list is rebuilt from the current selection every time, so removed specifications
		// drop out.
		specIdList.clear();
		for (int i = 0; i < GoodDetailDraft.getInstance().selectedSpecification.size(); i++) {
			SPECIFICATION_VALUE specification_value = GoodDetailDraft.getInstance().selectedSpecification.get(i);
			specIdList.add(Integer.valueOf(specification_value.id));
		}
		LogUtil.e(tag, "refreshPriceSTART--------------------------------------------------");
		LogUtil.e(tag, "goodsId = " + goodsId);
		LogUtil.e(tag, "specIdList = " + specIdList.toString());
		LogUtil.e(tag, "GoodDetailDraft.getInstance().goodQuantity = " + GoodDetailDraft.getInstance().goodQuantity);
		LogUtil.e(tag, "GoodDetailDraft.getInstance().goodDetail.svr_date = "
				+ GoodDetailDraft.getInstance().goodDetail.svr_date);
		LogUtil.e(tag, "refreshPriceEND--------------------------------------------------");

		// The result comes back through OnMessageResponse as a GOODSPRICE response.
		goodDetailModelFetch.goods_price(goodsId, specIdList, GoodDetailDraft.getInstance().goodQuantity,
				GoodDetailDraft.getInstance().goodDetail.svr_date, 1);
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// Three cases. The first response, and any response while no date is chosen, show the
		// min–max range times the quantity; once a date is set, the server's result text and the
		// chosen date are shown.
		if (firstInitData) {
			// Example: min_price "100", max_price "300", quantity 2 gives "￥200 - 600".
			// Integer.valueOf throws NumberFormatException if either price is not a whole number.
			total_price.setText("￥"
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.min_price) * GoodDetailDraft.getInstance().goodQuantity)
					+ " - "
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.max_price) * GoodDetailDraft.getInstance().goodQuantity));
			svr_date.setText("请选择服务日期");
			PopupTotal.setText("￥"
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.min_price) * GoodDetailDraft.getInstance().goodQuantity)
					+ " - "
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.max_price) * GoodDetailDraft.getInstance().goodQuantity));
			PopupFund.setText(goodDetailModelFetch.goodPrice.give_fund); // 送基金
			PopupOriginalPrice.setText(goodDetailModelFetch.goodPrice.market_price); // 商品原价
			PopupPreferential.setText(goodDetailModelFetch.goodPrice.format_countdown_save); // 商品优惠
			firstInitData = false;
		} else if (GoodDetailDraft.getInstance().goodDetail.svr_date.equals("0")) {
			total_price.setText("￥"
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.min_price) * GoodDetailDraft.getInstance().goodQuantity)
					+ " - "
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.max_price) * GoodDetailDraft.getInstance().goodQuantity));
			svr_date.setText("请选择服务日期");
			PopupTotal.setText("￥"
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.min_price) * GoodDetailDraft.getInstance().goodQuantity)
					+ " - "
					+ (Integer.valueOf(goodDetailModelFetch.goodPrice.max_price) * GoodDetailDraft.getInstance().goodQuantity));
			PopupFund.setText(goodDetailModelFetch.goodPrice.give_fund); // 送基金
			PopupOriginalPrice.setText(goodDetailModelFetch.goodPrice.market_price); // 商品原价
			PopupPreferential.setText(goodDetailModelFetch.goodPrice.format_countdown_save); // 商品优惠
		} else {
			// The server's formatted result is shown as given, without multiplying by the
			// quantity.
			total_price.setText(goodDetailModelFetch.goodPrice.result);
			// Uses the select_* fields saved by setSelectDay, so the label matches the last
			// accepted click.
			svr_date.setText(new StringBuilder().append(select_year).append("-").append(select_month).append("-")
					.append(select_day).toString());
			PopupTotal.setText(goodDetailModelFetch.goodPrice.result);
			PopupFund.setText(goodDetailModelFetch.goodPrice.give_fund); // 送基金
			PopupOriginalPrice.setText(goodDetailModelFetch.goodPrice.market_price); // 商品原价
			PopupPreferential.setText(goodDetailModelFetch.goodPrice.format_countdown_save); // 商品优惠
		}

	}

	/**
	 * 初始化弹出层
	 */
	private void initPopup() {
		// Inflated once and reused each time the charges button is pressed.
		popupView = LayoutInflater.from(this).inflate(R.layout.calendar_activity_popup, null);
		PopupOriginalPrice = (TextView) popupView.findViewById(R.id.original_price);
		PopupPreferential = (TextView) popupView.findViewById(R.id.preferential);
		PopupTotal = (TextView) popupView.findViewById(R.id.total);
		PopupFund = (TextView) popupView.findViewById(R.id.fund);
		popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A non-null background lets a touch outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 产生背景，使得在PopupWindow外点击之后PopupWindow消失
		// Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which
		// onClick needs for placement.
		popupView.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
		popupWidth = popupView.getMeasuredWidth();
		popupHeight = popupView.getMeasuredHeight();
	}

	/**
	 * 数据回调
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Responses are told apart by URL suffix. The introduction response reveals the layout and
		// asks for a price, and the price response shows the charges button and fills the labels.
		if (url.endsWith(ProtocolConst.GOODSPRICE)) {
			details_of_charges.setVisibility(View.VISIBLE);
			refreshData();
		} else if (url.endsWith(ProtocolConst.GOODS_SERVICE_INTRODUCE)) {
			calendar_root_layout.setVisibility(View.VISIBLE);
			refreshPrice();
		} else if (url.endsWith(ProtocolConst.CARTCREATE)) {
			// 加入购物车
			STATUS status2 = STATUS.fromJson(jo.optJSONObject("status"));
			// The cart screen opens only on succeed == 1; any other status leaves this screen as
			// it is.
			if (status2.succeed == 1) {
				Intent intent = new Intent(this, C_ShoppingCartActivity.class);
				startActivityForResult(intent, 1);

				// The cart count is updated before finish, so it already includes these goods.
				updateShoppingCartNumber();
				this.finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Resets the flag before the framework's own teardown.
		firstInitData = true;
		super.onDestroy();
	}

	/**
	 * 更新购物车商品数量
	 */
	private void updateShoppingCartNumber() {
		// Adds the whole chosen quantity to the cart count, not just one.
		ShoppingCartModelFetch.getInstance().goods_num += GoodDetailDraft.getInstance().goodQuantity;
	}
}
