package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.external.calendar.CalendarAdapter;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.instrument.SigCalendarModelFetch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Month calendar to pick one day, paged by swiping or the arrows. A picked day goes back to the
 * caller as the int extras "year", "month" (1-12) and "day" with result code 1001.
 * <p>
 * Modes, by starter: the service date of a booking (days before today cannot be picked, and the
 * calendar does not page back past the current month); a tool date (isTool: any day, optionally
 * limited to a range of "yyyy-MM-dd" dates); and the check-in calendar (isSign: view only, the
 * days the user checked in are marked).
 */
public class CalendarActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private GestureDetector gestureDetector = null;
	private CalendarAdapter calV = null;// 日历的Adapter
	private ViewFlipper flipper = null;// 视图换页器
	private GridView gridView = null;// 日历的主要GridView
	/**
	 * Static, so the month offset is shared by every instance; initValue sets it to the month the
	 * calendar opens on.
	 */
	private static int jumpMonth = 0; // 每次滑动，增加或减去一個月,默认为0（即显示当前月）
	private static int jumpYear = 0; // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;

	private String currentDate = "";
	private int gvFlag = 0;// 每次添加gridview到viewflipper中时给的标记

	private String year_s = ""; // 当前年份
	private String month_s = ""; // 当前月份
	private String day_s = ""; // 当前日期

	private String select_year; // 选择的年份
	private String select_month; // 选择月份
	private String select_day; // 选择日期

	private int Width;// 屏幕宽度

	// 插入文字
	private TextView currentMonth; // 顯示月日期
	private TextView svr_date; // 服務日期

	// 向左翻页、向右翻页
	private ImageView prevMonth; // 上月
	private ImageView nextMonth; // 下月

	/**
	 * Tool date: any day may be picked, within minDate and maxDate when they are set.
	 */
	private boolean isTool;
	/**
	 * Check-in calendar: nothing is picked, the checked-in days are marked.
	 */
	private boolean isSign;
	/**
	 * yyyyMMdd bounds of a tool date, 0 when open on that side.
	 */
	private int minDateNumber;
	private int maxDateNumber;
	/**
	 * Days the user checked in ("yyyy-M-d"), filled by the check-in answer.
	 */
	private final Set<String> signedDays = new HashSet<>();
	private SigCalendarModelFetch sigCalendarModelFetch;

	/**
	 * Reads today's date once, at construction. currentDateNumber is that date as a yyyyMMdd
	 * integer, so a later day always compares greater.
	 */
	public CalendarActivity() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = sdf.format(date); // 当期日期
		year_s = currentDate.split("-")[0];
		month_s = currentDate.split("-")[1];
		day_s = currentDate.split("-")[2];

		year_c = Integer.parseInt(year_s);
		month_c = Integer.parseInt(month_s);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		select_year = year_s;
		select_month = month_s;
		select_day = day_s;
		
		currentDateNumber = Integer.parseInt(formatDate(year_s, month_s, day_s));
	}
	
	/**
	 * Assigned in the constructor; canSelected compares tapped dates against it.
	 */
	private int currentDateNumber;

	/**
	 * Service date of a booking, from today on.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Service date of a booking, opening on the month of the date already chosen ("yyyy-M-d").
	 */
	public static void startActivityForResult(Activity activity, int requestCode, String svr_date) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("svr_date", svr_date);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * A date for the travel tools: any day may be picked.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, boolean isTool) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("isTool", isTool);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * A tool date between minDate and maxDate ("yyyy-MM-dd"); a blank or unreadable bound leaves
	 * that side open. The calendar opens on the month of the first bound given.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, String minDate, String maxDate,
			boolean isTool) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("minDate", minDate);
		intent.putExtra("maxDate", maxDate);
		intent.putExtra("isTool", isTool);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * With isSign the calendar shows the days the user checked in and picks nothing.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, boolean isTool, boolean isSign) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("isTool", isTool);
		intent.putExtra("isSign", isSign);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		currentMonth = (TextView) findViewById(R.id.currentMonth);
		prevMonth = (ImageView) findViewById(R.id.prevMonth);
		nextMonth = (ImageView) findViewById(R.id.nextMonth);
		svr_date = (TextView) findViewById(R.id.svr_date); // 服務日期

		gestureDetector = new GestureDetector(this, new MyGestureListener());
		flipper = (ViewFlipper) findViewById(R.id.flipper);

		prevMonth.setOnClickListener(this);
		nextMonth.setOnClickListener(this);
		findViewById(R.id.logoLayout).setOnClickListener(this);
		initValue();
		if (isSign) {
			requestSignDays();
		}
	}

	private void initValue() {
		Width = getDisplayMetricsWidth();
		Intent intent = getIntent();
		isTool = intent.getBooleanExtra("isTool", false);
		isSign = intent.getBooleanExtra("isSign", false);
		minDateNumber = dateNumber(intent.getStringExtra("minDate"));
		maxDateNumber = dateNumber(intent.getStringExtra("maxDate"));

		// Opens on the month of the given date, or on the current month.
		Calendar open = parseDate(intent.getStringExtra("svr_date"));
		if (open == null) {
			open = parseDate(intent.getStringExtra("minDate"));
		}
		if (open == null) {
			open = parseDate(intent.getStringExtra("maxDate"));
		}
		jumpYear = 0;
		jumpMonth = open == null ? 0 : (open.get(Calendar.YEAR) - year_c) * 12 + open.get(Calendar.MONTH) + 1 - month_c;
		if (!isTool && jumpMonth < 0) {
			jumpMonth = 0;
		}

		((TextView) findViewById(R.id.title)).setText(isSign ? R.string.calendar_sign_title : R.string.calendar_title);
		flipper.removeAllViews();
		addGridView();
		calV = newAdapter();
		gridView.setAdapter(calV);

		flipper.addView(gridView, 0);
		addTextToTopTextView(currentMonth);
		// The service date already chosen is shown selected.
		Calendar chosen = parseDate(intent.getStringExtra("svr_date"));
		if (chosen != null && chosen.get(Calendar.YEAR) == Integer.parseInt(calV.getShowYear())
				&& chosen.get(Calendar.MONTH) + 1 == Integer.parseInt(calV.getShowMonth())) {
			calV.setSelectDay(calV.getStartPositon() - 7 + chosen.get(Calendar.DAY_OF_MONTH) - 1);
		}
		svr_date.setText(isSign ? getString(R.string.calendar_sign_tip) : getString(R.string.calendar_select_tip));
	}

	private CalendarAdapter newAdapter() {
		if (isSign) {
			return new SignCalendarAdapter(this, jumpMonth, jumpYear, year_c, month_c, day_c);
		}
		return new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
	}

	/**
	 * "yyyy-M-d" or "yyyy-MM-dd" as a calendar, or null when blank or unreadable.
	 */
	private static Calendar parseDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		try {
			Date parsed = new SimpleDateFormat("yyyy-M-d").parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parsed);
			return calendar;
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The date as a yyyyMMdd number, 0 when blank or unreadable.
	 */
	private static int dateNumber(String date) {
		Calendar calendar = parseDate(date);
		if (calendar == null) {
			return 0;
		}
		return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 选择下一月时间
	 * 
	 * @param gvFlag
	 *            ：显示gridview的标记
	 */
	private void enterNextMonth(int gvFlag) {
		// addGridView replaces the gridView field, so the adapter must be set after it. Adding at
		// gvFlag + 1, showing it and removing index 0 leaves the flipper with a single page.
		// Paging forward has no upper limit.
		addGridView(); // 添加一个gridView
		jumpMonth++; // 下一个月

		calV = newAdapter();
		gridView.setAdapter(calV);
		addTextToTopTextView(currentMonth); // 插入文字显示
		if (isSign) {
			requestSignDays();
		}
		flipper.addView(gridView, gvFlag + 1);
		// 动画
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	/**
	 * True only while the shown month is after the current month. This stops the calendar from
	 * paging back past the current month; tool dates may go back freely.
	 */
	public boolean canSliding() {
		if (isTool) {
			return true;
		}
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
		if (canSliding() == true) {
			addGridView(); // 添加一个gridView
			jumpMonth--; // 上一个月

			calV = newAdapter();
			gridView.setAdapter(calV);
			addTextToTopTextView(currentMonth); // 插入文字显示
			if (isSign) {
				requestSignDays();
			}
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
			// A horizontal drag of more than 10 px from the down event counts as a swipe. Dragging
			// left shows the next month, dragging right the previous one.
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
		textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");
		view.setText(textDate);
	}

	/**
	 * 获取手机的可显示最大高度和宽度，取两者之中较小值，作为显示的宽度
	 * 
	 * @return 显示宽度像素值
	 * */
	public int getDisplayMetricsWidth() {
		int i = getWindowManager().getDefaultDisplay().getWidth();
		int j = getWindowManager().getDefaultDisplay().getHeight();
		return Math.min(i, j);
	}

	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		gridView = new GridView(this);
		gridView.setNumColumns(7);
		// Integer division: a 720 px width gives columns 102 px wide.
		gridView.setColumnWidth(Width / 7);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 取消GrideView中Item选中时的默认颜色
		gridView.setVerticalSpacing(0);
		gridView.setHorizontalSpacing(0);

		gridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The bounds are shifted by 7 cells, one grid row. A tap inside them selects a
				// day. A tap before them pages back and a tap after them pages forward, so nothing
				// is selected.
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					if (isSign) {
						return;
					}
					String scheduleYear = calV.getShowYear(); // 年
					String scheduleMonth = calV.getShowMonth(); // 月
					// Keeps only the text before the first '.' of the cell value as the day.
					String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0]; // 日
					if (canSelected(scheduleYear, scheduleMonth, scheduleDay)) {
						setSelectDay(scheduleYear, scheduleMonth, scheduleDay);
						calV.setSelectDay(position);
						setBack();
					} else {
						Toast.makeText(CalendarActivity.this, isTool ? R.string.calendar_out_of_range
								: R.string.can_not_smaller_than_today, Toast.LENGTH_SHORT).show();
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
	 * Service dates must not be before today. Tool dates must lie within the bounds given, if any.
	 */
	private boolean canSelected(String selectedYear, String selectedMonth, String selectedDay) {
		int selectedTime = Integer.parseInt(formatDate(selectedYear, selectedMonth, selectedDay));
		if (isTool) {
			return (minDateNumber == 0 || selectedTime >= minDateNumber)
					&& (maxDateNumber == 0 || selectedTime <= maxDateNumber);
		}
		if (selectedTime >= currentDateNumber) {
			return true;
		}
		return false;
	}

	private String formatDate(String selectedYear, String selectedMonth, String selectedDay) {
		// Pads only single-character values, so a month of "3" and a day of "7" become "03" and
		// "07". A value that is already two characters stays as it is.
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
	 * Hands the picked day back to the caller and closes.
	 */
	private void setBack() {
		Intent intent = new Intent();
		intent.putExtra("year", Integer.parseInt(select_year));
		intent.putExtra("month", Integer.parseInt(select_month));
		intent.putExtra("day", Integer.parseInt(select_day));
		setResult(1001, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logoLayout:
			finish();
			break;
		case R.id.prevMonth:
			enterPrevMonth(gvFlag);
			break;
		case R.id.nextMonth:
			enterNextMonth(gvFlag);
			break;
		default:
			break;
		}
	}

	/**
	 * Asks for the check-ins of the shown month and the two around it ("yyyy-MM").
	 */
	private void requestSignDays() {
		if (SESSION.getInstance().isNull()) {
			return;
		}
		if (sigCalendarModelFetch == null) {
			sigCalendarModelFetch = new SigCalendarModelFetch(this);
			sigCalendarModelFetch.addResponseListener(this);
		}
		List<String> months = new ArrayList<>();
		Calendar month = Calendar.getInstance();
		month.clear();
		month.set(Integer.parseInt(calV.getShowYear()), Integer.parseInt(calV.getShowMonth()) - 1, 1);
		month.add(Calendar.MONTH, -1);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		for (int i = 0; i < 3; i++) {
			months.add(format.format(month.getTime()));
			month.add(Calendar.MONTH, 1);
		}
		sigCalendarModelFetch.getUserMonthCheck(months);
	}

	/**
	 * The check-in answer's data is the list of "yyyy-MM-dd" days the user checked in.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		if (url.equals(UrlConst.USER_GET_USER_MONTH_CHECK)) {
			JSONArray days = jo.optJSONArray("data");
			if (days != null) {
				for (int i = 0; i < days.length(); i++) {
					Calendar day = parseDate(days.optString(i));
					if (day != null) {
						signedDays.add(new SimpleDateFormat("yyyy-M-d").format(day.getTime()));
					}
				}
			}
			calV.notifyDataSetChanged();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
	}

	/**
	 * Month grid that marks the days the user checked in.
	 */
	private class SignCalendarAdapter extends CalendarAdapter {

		SignCalendarAdapter(Activity activity, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
			super(activity, activity.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View cell = super.getView(position, convertView, parent);
			boolean inMonth = getStartPositon() <= position + 7 && position <= getEndPosition() - 7;
			String day = getShowYear() + "-" + getShowMonth() + "-" + getDateByClickItem(position).split("\\.")[0];
			if (inMonth && signedDays.contains(day)) {
				cell.setBackgroundColor(0xffc8ecd1);
			}
			return cell;
		}
	}
}
