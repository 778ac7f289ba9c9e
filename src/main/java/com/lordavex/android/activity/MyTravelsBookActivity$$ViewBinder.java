/*
 * Connects MyTravelsBookActivity's annotated fields to the views of its layout and sends taps on
 * the back area and both buttons to its single onClick. bind finds each id in source, casts the
 * view to the field's type and assigns it. For logoLayout, btCombination and btWriteTravels it
 * also adds a debounced listener that calls onClick. unbind sets all eight fields back to null.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class MyTravelsBookActivity$$ViewBinder<T extends MyTravelsBookActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// If an id is missing, findRequiredView fails with the quoted field description, so the
		// activity's layout must contain every id listed here.
		view = (View) finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
		target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
		view = (View) finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
		target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
		view = (View) finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
		target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = (View) finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
		target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
		view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = finder.castView(view, R.id.listView, "field 'listView'");
		view = (View) finder.findRequiredView(source, R.id.btCombination, "field 'btCombination' and method 'onClick'");
		target.btCombination = finder.castView(view, R.id.btCombination, "field 'btCombination'");
		// All three listeners call the same target.onClick, which tells the clicked views apart by
		// their ids.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btWriteTravels, "field 'btWriteTravels' and method 'onClick'");
		target.btWriteTravels = finder.castView(view, R.id.btWriteTravels, "field 'btWriteTravels'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields stops the activity from referencing its views; the listeners on the
		// views stay attached.
		target.backIconImageView = null;
		target.logoImageView = null;
		target.logoLayout = null;
		target.title = null;
		target.actionBar = null;
		target.listView = null;
		target.btCombination = null;
		target.btWriteTravels = null;
	}
}
