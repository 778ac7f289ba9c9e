// Stand-in for Android-PickerView 4.x class com.bigkoo.pickerview.view.TimePickerView (picker library, not served
// here): a dialog at the bottom of the screen with a wheel (NumberPicker) for each field the type shows, kept inside
// the range, a "取消" button that closes it and a "确定" button that closes it and hands the chosen time to the
// OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Keeps the chosen time in one Calendar, held inside the range, which runs from 1 January 1900 to
 * 31 December 2100 when either end is missing or the start is after the end. show builds the
 * dialog once and then sets each wheel's bounds from the fields above it: a wheel is limited by
 * the range only while every wheel above it sits at that range's edge. A turned wheel updates the
 * Calendar and keeps the day inside its month, and 确定 hands that time to the listener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean centerLabel;
    private final Calendar start;
    private final Calendar end;
    private final boolean[] type;

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean centerLabel,
                          Calendar startDate, Calendar endDate, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.centerLabel = centerLabel;
        this.type = type;
        if (startDate != null && endDate != null && !startDate.after(endDate)) {
            start = (Calendar) startDate.clone();
            end = (Calendar) endDate.clone();
        } else {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        clamp(selected);
    }

    /** Opens the picker at the time last chosen (the current time at first, kept inside the range). */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refreshWheels();
        dialog.show();
    }

    private Dialog createDialog() {
        // The picker is always a Dialog here, unlike the library, which by default lays it over
        // the activity's window.
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xfff5f5f5);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setTextColor(0xff057dff);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setBackgroundColor(Color.TRANSPARENT);
        confirm.setTextColor(0xff057dff);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onTimeSelect(selected.getTime(), v);
            }
        });
        View spacer = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        wheelRow.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < FIELDS.length; i++) {
            final int unit = i;
            // The wheels are platform NumberPickers here, unlike the library, which draws its own
            // wheel views.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (!centerLabel) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + UNITS[unit];
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(unit, newVal);
                }
            });
            wheels[i] = wheel;
            if (type != null && i < type.length && type[i]) {
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                if (centerLabel) {
                    TextView label = new TextView(context);
                    label.setText(UNITS[i]);
                    label.setTextColor(Color.BLACK);
                    wheelRow.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    /** A wheel turned: take its value, keep the day inside its month and the time inside the range. */
    private void onWheelChanged(int unit, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[unit], FIELDS[unit] == Calendar.MONTH ? value - 1 : value);
        if (FIELDS[unit] != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp(selected);
        refreshWheels();
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Sets each wheel's bounds for the chosen higher fields, then its value. */
    private void refreshWheels() {
        if (dialog == null) {
            return;
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? start.get(field) + offset : selected.getActualMinimum(field) + offset;
            int max = atEnd ? end.get(field) + offset : selected.getActualMaximum(field) + offset;
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            int value = selected.get(field) + offset;
            wheel.setValue(value);
            atStart = atStart && value == start.get(field) + offset;
            atEnd = atEnd && value == end.get(field) + offset;
        }
    }
}
