/*
 * Wires MyPublishActivity's annotated view fields to the views of its layout and sends taps on
 * three of them to its onClick. bind goes through the ids one by one. For each it finds the
 * required view in source, casts it to the field's type and stores it on target. logoLayout,
 * tripRoot and companionRoot also get a click listener that passes the clicked view to
 * target.onClick. unbind clears every field that bind set, so the activity no longer holds those
 * views, though the listeners stay on the views.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;
import com.lordavex.android.view.HackyViewPager;
import com.zhy.android.percent.support.PercentLinearLayout;

public class MyPublishActivity$$ViewBinder<T extends MyPublishActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the layout lacks the id, so every
		// view listed here must exist in the activity's layout; castView then fails if the view's
		// class does not match the field's type.
		view = (View) finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
		target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
		view = (View) finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
		target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
		view = (View) finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
		target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
		// DebouncingOnClickListener ignores further clicks until the main thread has run its
		// posted reset, so a fast double tap on the back area calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tripContent, "field 'tripContent'");
		target.tripContent = finder.castView(view, R.id.tripContent, "field 'tripContent'");
		view = (View) finder.findRequiredView(source, R.id.tripRoot, "field 'tripRoot' and method 'onClick'");
		target.tripRoot = finder.castView(view, R.id.tripRoot, "field 'tripRoot'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.companionContent, "field 'companionContent'");
		target.companionContent = finder.castView(view, R.id.companionContent, "field 'companionContent'");
		view = (View) finder.findRequiredView(source, R.id.companionRoot, "field 'companionRoot' and method 'onClick'");
		target.companionRoot = finder.castView(view, R.id.companionRoot, "field 'companionRoot'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.filterRoot, "field 'filterRoot'");
		target.filterRoot = finder.castView(view, R.id.filterRoot, "field 'filterRoot'");
		view = (View) finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
		target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
		view = (View) finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
		target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
		view = (View) finder.findRequiredView(source, R.id.expanded_image, "field 'expandedImage'");
		target.expandedImage = finder.castView(view, R.id.expanded_image, "field 'expandedImage'");
		view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
		target.container = finder.castView(view, R.id.container, "field 'container'");
	}

	@Override
	public void unbind(T target) {
		// This must list the same fields that bind assigns; a field left out here would keep its
		// view alive after unbind.
		target.backIconImageView = null;
		target.logoImageView = null;
		target.logoLayout = null;
		target.tripContent = null;
		target.tripRoot = null;
		target.companionContent = null;
		target.companionRoot = null;
		target.filterRoot = null;
		target.actionBar = null;
		target.frameContent = null;
		target.expandedImage = null;
		target.container = null;
	}
}
