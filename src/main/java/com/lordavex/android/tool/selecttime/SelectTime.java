package com.lordavex.android.tool.selecttime;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date (and time) picker of wheels that writes its choice into the tapped TextView: as
 * "yyyy-MM-dd", or as "yyyy-MM-dd HH:mm" when the time is picked too. The wheels start at the
 * date the view already shows (or another view's, see selectTimeInitial), else today, kept within
 * the year range.
 */
public class SelectTime {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Picks a date from startYear to endYear (and a time when hasTime) into the TextView v.
     */
    public void selectTime(View v, Context context, int startYear, int endYear, boolean hasTime) {
        show((TextView) v, context, startYear, endYear, hasTime, ((TextView) v).getText().toString());
    }

    /**
     * Like selectTime, but when v is empty the wheels start at the date shown by initial, e.g. an
     * arrival picker that starts at the departure time.
     */
    public void selectTimeInitial(View v, Context context, int startYear, int endYear, boolean hasTime, TextView initial) {
        String text = ((TextView) v).getText().toString();
        if (parse(text, hasTime) == null && initial != null) {
            text = initial.getText().toString();
        }
        show((TextView) v, context, startYear, endYear, hasTime, text);
    }

    private void show(final TextView target, Context context, final int startYear, int endYear, final boolean hasTime,
                      String startText) {
        Calendar start = parse(startText, hasTime);
        if (start == null) {
            start = Calendar.getInstance();
        }
        int year = Math.max(startYear, Math.min(endYear, start.get(Calendar.YEAR)));

        final WheelView yearWheel = new WheelView(context);
        final WheelView monthWheel = new WheelView(context);
        final WheelView dayWheel = new WheelView(context);
        final WheelView hourWheel = new WheelView(context);
        final WheelView minuteWheel = new WheelView(context);

        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear, "%04d"));
        yearWheel.setLabel("年");
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(start.get(Calendar.MONTH));
        dayWheel.setLabel("日");
        updateDays(yearWheel, monthWheel, dayWheel, startYear);
        dayWheel.setCurrentItem(start.get(Calendar.DAY_OF_MONTH) - 1);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hourWheel.setLabel("时");
        hourWheel.setCurrentItem(start.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(start.get(Calendar.MINUTE));

        // A month has as many days as its year and month give, e.g. February 2024 has 29.
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearWheel, monthWheel, dayWheel, startYear);
            }
        };
        yearWheel.addChangingListener(dayUpdater);
        monthWheel.addChangingListener(dayUpdater);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(yearWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f));
        layout.addView(monthWheel, params);
        layout.addView(dayWheel, params);
        if (hasTime) {
            layout.addView(hourWheel, params);
            layout.addView(minuteWheel, params);
        }

        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String date = String.format(Locale.US, "%04d-%02d-%02d", startYear + yearWheel.getCurrentItem(),
                                monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
                        if (hasTime) {
                            date += String.format(Locale.US, " %02d:%02d", hourWheel.getCurrentItem(),
                                    minuteWheel.getCurrentItem());
                        }
                        target.setText(date);
                    }
                })
                .show();
    }

    private static void updateDays(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, int startYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
        if (dayWheel.getCurrentItem() >= days) {
            dayWheel.setCurrentItem(days - 1);
        }
    }

    /**
     * The date of text in the picker's format, or null when it is none.
     */
    private static Calendar parse(String text, boolean hasTime) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(hasTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.US).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The numbers from min to max, each written with format.
     */
    private static class NumericWheelAdapter implements WheelAdapter {

        private final int min;
        private final int max;
        private final String format;

        NumericWheelAdapter(int min, int max, String format) {
            this.min = min;
            this.max = max;
            this.format = format;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            if (index < 0 || index >= getItemsCount()) {
                return null;
            }
            return String.format(Locale.US, format, min + index);
        }

        @Override
        public int getMaximumLength() {
            return Math.max(String.valueOf(max).length(), String.valueOf(min).length());
        }
    }
}
