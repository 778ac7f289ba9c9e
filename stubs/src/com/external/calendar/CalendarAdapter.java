// Stand-in for the vendored month-grid adapter com.external.calendar.CalendarAdapter (custom calendar code, not in the
// tree), written from its callers: the adapter of a 7-column GridView showing one month as 6 weeks of 42 day cells,
// Sunday first; cells before and after the month hold the neighbouring months' days in grey, today is marked, and a
// selected day is highlighted.
package com.external.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {

    private static final int CELLS = 42;
    private static final int OTHER_MONTH_COLOR = 0xffb0b0b0;
    private static final int MONTH_COLOR = 0xff333333;
    private static final int TODAY_COLOR = 0xffff6600;
    private static final int SELECTED_COLOR = 0xff00be3a;

    private final Context context;
    private final Resources resources;
    private final int showYear;
    private final int showMonth;
    private final int sysYear;
    private final int sysMonth;
    private final int sysDay;

    /** Day number of each cell. */
    private final String[] dayNumber = new String[CELLS];
    /** Cell of the month's first day (0 = Sunday of the first week). */
    private final int dayOfWeek;
    private final int daysOfMonth;
    private int selectedPosition = -1;

    /**
     * Shows the month jumpMonth months and jumpYear years after today's month (year_c, month_c 1-12, day_c).
     */
    public CalendarAdapter(Context context, Resources rs, int jumpMonth, int jumpYear,
                           int year_c, int month_c, int day_c) {
        this.context = context;
        this.resources = rs;
        this.sysYear = year_c;
        this.sysMonth = month_c;
        this.sysDay = day_c;

        int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
        showYear = Math.floorDiv(months, 12);
        showMonth = Math.floorMod(months, 12) + 1;

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(showYear, showMonth - 1, 1);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, -1);
        int daysOfLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < CELLS; i++) {
            int day;
            if (i < dayOfWeek) {
                day = daysOfLastMonth - dayOfWeek + 1 + i;
            } else if (i < dayOfWeek + daysOfMonth) {
                day = i - dayOfWeek + 1;
            } else {
                day = i - dayOfWeek - daysOfMonth + 1;
            }
            dayNumber[i] = String.valueOf(day);
        }
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    resources.getDisplayMetrics());
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        cell.setText(dayNumber[position]);
        boolean inMonth = position >= dayOfWeek && position < dayOfWeek + daysOfMonth;
        boolean today = inMonth && showYear == sysYear && showMonth == sysMonth
                && Integer.parseInt(dayNumber[position]) == sysDay;
        if (position == selectedPosition) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setTextColor(!inMonth ? OTHER_MONTH_COLOR : today ? TODAY_COLOR : MONTH_COLOR);
        }
        return cell;
    }

    /** Year of the month shown, e.g. "2016". */
    public String getShowYear() {
        return String.valueOf(showYear);
    }

    /** Month shown, 1 to 12, without a leading zero. */
    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    /** Day number in the cell at position (for the neighbouring months' cells, their day number). */
    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }

    /**
     * The month's first cell plus 7 (one grid row): a cell p is a day of the month when
     * getStartPositon() <= p + 7 and p <= getEndPosition() - 7.
     */
    public int getStartPositon() {
        return dayOfWeek + 7;
    }

    /** The month's last cell plus 7 (one grid row); see getStartPositon. */
    public int getEndPosition() {
        return dayOfWeek + daysOfMonth - 1 + 7;
    }

    /** Today's day of the month. */
    public String getSysDay() {
        return String.valueOf(sysDay);
    }

    /** Highlights the cell at position as the chosen day. */
    public void setSelectDay(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
