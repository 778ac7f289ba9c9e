/*
 * A dialog for picking a date range on a MaterialCalendarView and reporting it as one string.
 * onViewCreated finds the two text views and the calendar, makes today the earliest selectable
 * date and registers the dialog as the date listener. onDateSelected uses whether the start text
 * is empty to choose the case: the first pick fills the start and raises the minimum to it, and a
 * later pick fills the end and calls the CalendarListener. clearSelector and clearMinimumDate
 * reset the minimum to today, and they do nothing before the view exists.
 */
package com.lordavex.android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.android.tool.TimeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.lordavex.android.R;

import java.util.Date;

public class SimpleCalendarDialogFragment extends DialogFragment implements OnDateSelectedListener {
	
	private TextView textView1,textView2;
	/**
	 * Optional; when it is null, a completed range is shown in the text views but reported to no
	 * one.
	 */
	private CalendarListener linster;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_basic, container, false);
	}

	/**
	 * Stays null until onViewCreated runs, which is why the clear methods check it first.
	 */
	private MaterialCalendarView widget;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		textView1 = (TextView) view.findViewById(R.id.tvTitle);
		textView2 = (TextView) view.findViewById(R.id.tvInduceinfo);
		widget = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        widget.setSelectionMode(2);
		widget.setShowOtherDates(7);
		// Days before the current date cannot be selected.
		widget.state().edit().setMinimumDate(new Date()).commit();
		widget.setOnDateChangedListener(this);
	}

	@Override
	public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
		// first pick sets the start date, the next one the end date
		if(TextUtils.isEmpty(textView1.getText())){
			textView1.setText(TimeUtils.DATE_FORMAT_DATE_DOT.format(date.getDate()));
			// Raising the minimum to the chosen start keeps the end pick from falling before it.
			widget.state().edit().setMinimumDate(date).commit();
		}else{
			textView2.setText(TimeUtils.DATE_FORMAT_DATE_DOT.format(date.getDate()));
			if(linster!=null){
				// Both dates are formatted with TimeUtils.DATE_FORMAT_DATE_DOT and joined with a
				// hyphen, giving "start-end".
				linster.onCalendarClick(textView1.getText().toString()+"-"+textView2.getText().toString());
			}
		}
	}
    public void clearSelector(){
    	if(widget!=null){
    		widget.state().edit().setMinimumDate(new Date()).commit();
    		// Besides resetting the minimum, this removes the highlighted days; the two text views
    		// keep their contents.
    		widget.clearSelection();
    	}
    }
    public void clearMinimumDate(){
    	if(widget!=null){
    		widget.state().edit().setMinimumDate(new Date()).commit();
    	}
    }

	public void setLinster(CalendarListener linster) {
		this.linster = linster;
	}

	/**
	 * Implemented by the host to receive the range string built in onDateSelected.
	 */
	public interface CalendarListener{
		  public void onCalendarClick(String date);
	}
}
