/*
 * First step of the journey flow: the user picks a departure date on a month calendar and a number
 * of days, then moves on to JourneyDestinationActivity. The constructor records today's date as
 * strings, numbers and an eight-digit key. onCreate sizes a ViewFlipper, builds the first GridView
 * through refreshCalendar, and wires the buttons and a swipe detector. Each page turn builds a
 * fresh grid and CalendarAdapter, slides it in and removes the old one, so the flipper holds one
 * grid between turns. The static showYear and showMonth are passed to every new adapter.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.external.calendar.CalendarAdapter;
import com.galmeto.mobile.tool.DensityUtil;
import com.galmeto.mobile.tool.LayoutUtils;
import com.galmeto.mobile.tool.ScreenUtil;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主题日历
 *
 */
public class JourneyCalendarActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * 启动主题日历界面
	 * @param activity 上层实例
	 * @param requestCode 请求码
	 */
	public static void start(Activity activity, int requestCode) 
	{
		Intent intent = new Intent(activity, JourneyCalendarActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 选中的年份
	 */
	String selectedYear;
	
	/**
	 * 选中的月份
	 */
	String selectedMonth;
	
	/**
	 * 选中的日期
	 */
	String selectedDay;
	
	/**
	 * 今天日期的key
	 */
	private int todayKey;
	
	/**
	 * When checked, the next button skips both the date and the day-count checks.
	 */
	private CheckBox checkBox; //智能搜索复选框
	private TextView nextView; //下一步
	private TextView backView; //后退
	/**
	 * The next button needs non-empty text here before it accepts the day count.
	 */
	TextView departureDateView; //出发日期按钮
	
	/**
	 * Field initializers run before the rest of this body, so the values set by setShowYear are
	 * not overwritten by the "" and 0 defaults declared further down.
	 */
	public JourneyCalendarActivity() 
	{
		super();
		
		//初始化数据
		setShowYear();
	}
	
	/**
	 * 设置今天的日期
	 */
	private void setShowYear() 
	{
		Date date = new Date();
		// Year, month and day come out zero-padded; for a ninth day of March, monthText is "03",
		// dayText is "09", todayMonth is 3 and todayDay is 9.
		today = new SimpleDateFormat("yyyy-MM-dd").format(date);
		
		yearText = today.split("-")[0];
		monthText = today.split("-")[1];
		dayText = today.split("-")[2];
		todayYear = Integer.parseInt(yearText);
		todayMonth = Integer.parseInt(monthText);
		todayDay = Integer.parseInt(today.split("-")[2]);
		
		selectedYear = yearText;
		selectedMonth = monthText;
		selectedDay = dayText;
		// Static, so every new instance resets the shared counters to 0 here.
		showYear = 0;
		showMonth = 0;
		
		// Year, month and day in fixed widths, so plain integer comparison orders dates correctly;
		// isNotBeforeToday relies on this.
		todayKey = Integer.parseInt(toDateKey(yearText, monthText, dayText));
	}

	private TextView currentMonthView; //显示日期的按钮
	private ImageView prevMonthButton; //前一个月
	private ImageView nextMonthButton; //下一个月
	private ImageView minButton; //减天数按钮
	private ImageView sumButton; //加天数按钮
	private EditText numberEdit; //天数编辑
	GestureDetector gestureDetector = null;
	CalendarAdapter calendarAdapter = null;
	
	private ViewFlipper flipper = null;
	private GridView gridView = null;
	
	/**
	 * Shared by all instances; a next-month turn adds one to showYear and a previous-month turn
	 * subtracts one.
	 */
	private static int showYear = 0;
	private static int showMonth = 0;
	
	private int todayYear = 0;
	private int todayMonth = 0;
	private int todayDay = 0;
	private String today = "";
	
	/**
	 * Not changed here; new grids are inserted at flipIndex + 1, which is 1 while the flipper
	 * holds one grid at index 0.
	 */
	int flipIndex = 0; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_calendar_activity);
		
		View.OnClickListener listener = this;
		
		findViewById(R.id.backIconImageView).setOnClickListener(listener);
		((TextView) findViewById(R.id.titleTextView)).setText("第一步：选择时间");
		
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		findViewById(R.id.rightImageView).setVisibility(View.INVISIBLE);
		findViewById(R.id.SearchLayout).setVisibility(View.GONE);
		
		departureDateView = (TextView) findViewById(R.id.departure_date);
		currentMonthView = (TextView) findViewById(R.id.currentMonth);
		
		prevMonthButton = (ImageView) findViewById(R.id.prevMonth);
		nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
		
		minButton = (ImageView) findViewById(R.id.item_min);
		sumButton = (ImageView) findViewById(R.id.item_sum);
		numberEdit = (EditText) findViewById(R.id.item_editNum);
		
		nextView = (TextView) findViewById(R.id.nextTextView);
		backView = (TextView) findViewById(R.id.backTextView);
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// One size is the full screen width and the other is six rows of (width / 7 + 10 dp); for
		// example, 1080 px wide at density 3 gives (154 + 30) * 6 = 1104 px.
		LayoutUtils.setViewSize(this, flipper, 
				(ScreenUtil.getScreenWidth() / 7 + DensityUtil.dip2px(JourneyCalendarActivity.this, 10.0F)) * 6, ScreenUtil.getScreenWidth());
		
		//setListeners.
		gestureDetector = new GestureDetector(this, new ScrollGestureListener());
		setListeners();
				
		refreshCalendar();
		// The root layout is shown only once the first calendar page is in place.
		findViewById(R.id.root_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * 设置监听事件
	 */
	private void setListeners() 
	{
		//前一个月
		prevMonthButton.setOnClickListener(this);
				
		//下一个月
		nextMonthButton.setOnClickListener(this);
		
		//天数减
		minButton.setOnClickListener(this);
		
		//天数加
		sumButton.setOnClickListener(this);
		
		//天数编辑
		numberEdit.setOnClickListener(this);
		
		//下一步
		nextView.setOnClickListener(this);
				
		//后退
		backView.setOnClickListener(this);
	}
	
	/**
	 * 刷新日历
	 */
	private void refreshCalendar() 
	{
		// Clears any earlier pages so the new grid is the flipper's only child, at index 0.
		flipper.removeAllViews();
		createGrid();
		calendarAdapter = new CalendarAdapter(this, getResources(), 
				showYear, showMonth, todayYear, todayMonth, todayDay);
		
		gridView.setAdapter(calendarAdapter);
	    flipper.addView(gridView, 0);
		updateMonthLabel(currentMonthView);
	}
	
	/**
	 * 显示下一个月日历
	 * @param paramInt 索引
	 */
	private void showNextMonth(int paramInt) 
	{
		// createGrid replaces the gridView field, so it must come before the adapter is set and
		// the grid is added.
		createGrid();
	    ++showYear;
	    calendarAdapter = new CalendarAdapter(this, getResources(), 
	    		showYear, showMonth, todayYear, todayMonth, todayDay);
	    
	    gridView.setAdapter(calendarAdapter);
	    updateMonthLabel(currentMonthView);
	    flipper.addView(gridView, paramInt + 1);
	    flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
	    flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
	    flipper.showNext();
	    // After showNext the old page is still at index 0; removing it leaves the new grid alone
	    // at index 0, which keeps flipIndex valid.
	    flipper.removeViewAt(0);
	}
	
	/**
	 * 当前显示的月份是否在本月之后
	 * @return true and false
	 */
	public boolean isAfterToday()
	{
		// Compares the adapter's shown year and month with today's. Example: in month 5, showing
		// month 6 of the same year returns true, while showing month 5 returns false.
		if(Integer.parseInt(calendarAdapter.getShowYear()) > todayYear
		   || ((Integer.parseInt(calendarAdapter.getShowYear()) == todayYear)
				   && (Integer.parseInt(calendarAdapter.getShowMonth()) > todayMonth)))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 显示前一个月
	 */
	final void showPreviousMonth(int paramInt) 
	{
	    // Does nothing while the current month is shown, so paging back never goes before today's
	    // month.
	    if (isAfterToday())
	    {
		    createGrid();
		    --showYear;
		    calendarAdapter = new CalendarAdapter(this, getResources(), 
		    		showYear, showMonth, todayYear, todayMonth, todayDay);
		    
		    gridView.setAdapter(calendarAdapter);
		    updateMonthLabel(currentMonthView);
		    flipper.addView(gridView, paramInt + 1);
		    flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		    flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		    flipper.showPrevious();
		    flipper.removeViewAt(0);
	    }
	}
	
	/**
	 * 更新日历显示的日期文本
	 * @param monthLabel 显示日期的按钮
	 */
	public void updateMonthLabel(TextView monthLabel) 
	{
		// Builds year, "年", month and "月", then a tab.
		StringBuffer monthStr = new StringBuffer();
		monthStr.append(calendarAdapter.getShowYear()).append("年")
				.append(calendarAdapter.getShowMonth()).append("月").append("\t");
		monthLabel.setText(monthStr);
	}
	
	private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener 
	{
		private boolean paged = false;

		@Override
		public boolean onDown(MotionEvent e) 
		{
			// Cleared on each new touch so every drag can turn one page.
			paged = false;
			return super.onDown(e);
		}

		@Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
		{
            // A horizontal drag of more than 10 px pages the calendar, with a leftward drag going
            // forward. onScroll fires repeatedly during one drag, but only the first call past the
            // threshold pages.
            if (paged)
            {
            	return true;
            }
            if(e1.getX() - e2.getX() > 10.0F) 
            {
            	paged = true;
            	showNextMonth(flipIndex);
            } 
            else if(e1.getX() - e2.getX() < -10.0F) 
            {
            	paged = true;
            	showPreviousMonth(flipIndex);
            } 
            else 
            {
                // Drags within 10 px either way are left to the default handling.
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            return true;
        }
	}
	
	private String yearText = "";
	private String monthText = "";
	private String dayText = "";
	
	/**
	 * 创建布局
	 */
	private void createGrid() 
	{
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        gridView = new GridView(this);
		gridView.setNumColumns(7);
		// Each of the seven columns is a seventh of the screen width, rounded down by integer
		// division.
		gridView.setColumnWidth(ScreenUtil.getScreenWidth() / 7);
		
		gridView.setGravity(16);
		// Colour 0 is fully transparent, so a tapped cell shows no selector highlight.
		gridView.setSelector(new ColorDrawable(0));
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);
        // Both listeners get this activity so they can call back into it.
        gridView.setOnTouchListener(new CalendarTouchListener(this));

        gridView.setOnItemClickListener(new CalendarItemClickListener(this));
        gridView.setLayoutParams(localLayoutParams);
	}
    
	/**
	 * 把参数转换为可以比较的日期字符（例如：20150101）
	 * 比较是否是今天或之后
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return true and false
	 */
	final boolean isNotBeforeToday(String year, String month, String day)
	{
		// Example: month "3" and day "9" become "03" and "09", so the key is the year followed by
		// 0309 and is compared with todayKey.
		String key = toDateKey(year, month, day);
		Integer iKey = Integer.parseInt(key);
		boolean yes = iKey >= todayKey;
		
		return yes;
	}
	
	/**
	 * 组装日期字符串
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return 完整的日期
	 */
	private String toDateKey(String year, String month, String day)
	{
		// Only a single-digit value is padded, so "03" is left as it is.
		if (Integer.parseInt(month) < 10 && month.length() < 2)
		{
			month = "0" + month;
		}
		if (Integer.parseInt(day) < 10 && day.length() < 2)
		{
			day = "0" + day;
		}
		// The year is not padded, so a four-digit year is needed for the key to keep eight digits.
		return (new StringBuilder(String.valueOf(year))).append(month).append(day).toString();
	}
	
	/**
	 * 设置选中日期
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 */
	final void setSelectedDate(String year, String month, String day)
	{
		selectedYear = year;
		selectedMonth = month;
		selectedDay = day;
	}
	
	/**
	 * Shared by the plus and minus buttons and readDayCount; it starts at 0.
	 */
	private int dayCount = 0;

	private int readDayCount()
	{
		try
		{
			// Replaces dayCount with the typed value; empty or non-numeric text gives 0, which the
			// next button rejects. The plus and minus buttons count from dayCount, so they see
			// typed text only after this runs.
			dayCount = Integer.parseInt(numberEdit.getText().toString().trim());
		}
		catch (NumberFormatException e)
		{
			dayCount = 0;
		}
		return dayCount;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.backIconImageView:
				finish();
				break;
				
			case R.id.prevMonth: //前一个月
				showPreviousMonth(flipIndex);
				break;
			
			case R.id.nextMonth: //下一个月
				showNextMonth(flipIndex);
				break;
	
			case R.id.item_sum:
	            // No upper bound is applied.
	            dayCount += 1;
	            numberEdit.setText(String.valueOf(dayCount));
				break;
				
			case R.id.item_min:
	            // Keeps the count at least 1: from 2 it drops to 1, but from 1 or 0 nothing
	            // changes.
	            if(dayCount - 1 > 0)
	            {   
	                dayCount = dayCount - 1;
	                numberEdit.setText(String.valueOf(dayCount));
	            }
				break;
				
			case R.id.backTextView: //后退
				finish();
				break;
				
			case R.id.nextTextView: //下一步按钮首先要验证日期与天数
	            // The date check comes before the day-count check, so only the first failing one
	            // shows a toast.
	            if (checkBox.isChecked())
	            {
	            	JourneyDestinationActivity.start(this, RESULT_OK);
	            }
				else if (departureDateView.getText().length() == 0) //验证日期
				{
					Toast.makeText(this, "请选择出发日期", Toast.LENGTH_SHORT).show();
				}
				else if (readDayCount() == 0) //验证天数
				{
					Toast.makeText(this, "请选择游玩天数", Toast.LENGTH_SHORT).show();
				}
				else
				{
					JourneyDestinationActivity.start(this, RESULT_OK);
				}
				break;

			default:
				break;
		}
	}
}
