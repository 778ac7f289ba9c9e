/*
 * Looks up nine views of a LabelSelectQiQuActivity layout by resource id, casts each to its
 * field's type and assigns it to the target. It also routes clicks on the back layout and the
 * clear icon into the target's onClick. The layout must already be set when bind runs, since every
 * lookup is required and fails on a missing id. unbind nulls the same fields.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class LabelSelectQiQuActivity$$ViewBinder<T extends LabelSelectQiQuActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is absent, and castView
		// converts the view to the field's type.
		view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
		target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
		view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
		target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
		view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
		target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
		// The debouncing listener ignores quick repeat taps before forwarding to onClick, which
		// tells the two views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
		target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
		view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
		target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
		view = finder.findRequiredView(source, R.id.destClear, "field 'destClear' and method 'onClick'");
		target.destClear = finder.castView(view, R.id.destClear, "field 'destClear'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.SearchLayout, "field 'SearchLayout'");
		target.SearchLayout = finder.castView(view, R.id.SearchLayout, "field 'SearchLayout'");
		view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
		target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
		view = finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
		target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every bound field releases the view references held by the target.
		target.backIconImageView = null;
		target.logoImageView = null;
		target.logoLayout = null;
		target.searchIcon = null;
		target.searchEditText = null;
		target.destClear = null;
		target.SearchLayout = null;
		target.actionBar = null;
		target.frameContent = null;
	}
}
