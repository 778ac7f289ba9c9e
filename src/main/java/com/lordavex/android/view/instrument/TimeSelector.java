/*
 * Parses the start and end times, builds the list of days between them, and drives three
 * NumberPickers so only times inside that range can be chosen. Changing the day recomputes the
 * hour range, which in turn recomputes the minute range; changing the hour recomputes only the
 * minutes. Select passes the picked time to the ResultHandler and closes the dialog; cancel only
 * closes it. Callers construct the selector, optionally call setNextBtTip, and then call show.
 */
package com.lordavex.android.view.instrument;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lordavex.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog picking a day, hour and minute between a start and an end time, both written as
 * "yyyy.M.d H:m". The chosen time goes to the ResultHandler as "yyyy.MM.dd HH:mm".
 */
public class TimeSelector {

    /**
     * Single-letter fields accept padded and unpadded numbers alike, so "3.5 9:05" and "03.05
     * 09:05" parse the same way.
     */
    private static final String INPUT_PATTERN = "yyyy.M.d H:m";

    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker pickerDay;
    private final NumberPicker pickerHour;
    private final NumberPicker pickerMinute;
    private final TextView tvTip;
    /**
     * Midnight of each selectable day, from the start day to the end day.
     */
    private final List<Calendar> days = new ArrayList<>();

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        SimpleDateFormat format = new SimpleDateFormat(INPUT_PATTERN, Locale.CHINA);
        try {
            startCalendar.setTime(format.parse(startDate));
            endCalendar.setTime(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_time_selector);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvTip = (TextView) dialog.findViewById(R.id.tvTip);
        pickerDay = (NumberPicker) dialog.findViewById(R.id.pickerDay);
        pickerHour = (NumberPicker) dialog.findViewById(R.id.pickerHour);
        pickerMinute = (NumberPicker) dialog.findViewById(R.id.pickerMinute);

        dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tvSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler receives the time before the dialog closes.
                handler.handle(getSelectedTime());
                dialog.dismiss();
            }
        });
        initPickers();
    }

    private void initPickers() {
        // Works on a clone, so startCalendar keeps its hour and minute for the first day's bounds.
        Calendar day = (Calendar) startCalendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // The end day is included because its midnight is not after the end time. Start 5th 22:00
        // and end 7th 08:30 give the days 5th, 6th and 7th.
        while (!day.after(endCalendar)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // When the end is before the start's midnight the loop adds nothing and day is still that
        // midnight, so only the start day is offered.
        if (days.isEmpty()) {
            days.add(day);
        }
        String[] dayNames = new String[days.size()];
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        for (int i = 0; i < days.size(); i++) {
            dayNames[i] = dayFormat.format(days.get(i).getTime());
        }
        pickerDay.setMinValue(0);
        // The maximum must match the array, because NumberPicker rejects displayed values that are
        // fewer than the range.
        pickerDay.setMaxValue(dayNames.length - 1);
        pickerDay.setDisplayedValues(dayNames);
        // With wrapping off, scrolling cannot jump from the last day back to the first.
        pickerDay.setWrapSelectorWheel(false);
        pickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateHourRange();
            }
        });
        pickerHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinuteRange();
            }
        });
        updateHourRange();
    }

    /**
     * The first day starts at the start hour and the last one ends at the end hour.
     */
    private void updateHourRange() {
        int dayIndex = pickerDay.getValue();
        // With a 9:40 start the first day offers hours 9–23, and with a 17:10 end the last day
        // offers 0–17. A range within one day gives 9–17.
        int min = dayIndex == 0 ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0;
        int max = dayIndex == days.size() - 1 ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23;
        // If the end is earlier than the start on the same day, the range collapses to the start
        // hour.
        if (max < min) {
            max = min;
        }
        pickerHour.setMinValue(min);
        pickerHour.setMaxValue(max);
        updateMinuteRange();
    }

    private void updateMinuteRange() {
        int dayIndex = pickerDay.getValue();
        int hour = pickerHour.getValue();
        // The start minute applies only at the start hour of the first day. With a 9:40 start,
        // hour 9 offers minutes 40–59 and hour 10 offers 0–59.
        int min = dayIndex == 0 && hour == startCalendar.get(Calendar.HOUR_OF_DAY) ? startCalendar.get(Calendar.MINUTE) : 0;
        int max = dayIndex == days.size() - 1 && hour == endCalendar.get(Calendar.HOUR_OF_DAY) ? endCalendar.get(Calendar.MINUTE) : 59;
        if (max < min) {
            max = min;
        }
        pickerMinute.setMinValue(min);
        pickerMinute.setMaxValue(max);
    }

    private String getSelectedTime() {
        // Clones the stored midnight so the list stays unchanged; seconds stay zero.
        Calendar selected = (Calendar) days.get(pickerDay.getValue()).clone();
        selected.set(Calendar.HOUR_OF_DAY, pickerHour.getValue());
        selected.set(Calendar.MINUTE, pickerMinute.getValue());
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(selected.getTime());
    }

    public void show() {
        dialog.show();
    }

    /**
     * Text shown above the pickers; an empty text hides it.
     */
    public void setNextBtTip(String tip) {
        tvTip.setText(tip);
        // Both null and "" hide the tip.
        tvTip.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
