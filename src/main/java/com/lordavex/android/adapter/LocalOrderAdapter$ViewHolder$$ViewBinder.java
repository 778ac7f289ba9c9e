/*
 * Fills the seven view fields of a LocalOrderAdapter.ViewHolder from a row layout and clears them
 * again. bind looks up each id through the ButterKnife Finder, which fails with a message naming
 * the field if a required view is missing. It then casts the view to the field's type. unbind sets
 * every field back to null so the holder stops referencing the views.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class LocalOrderAdapter$ViewHolder$$ViewBinder<T extends LocalOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One reused local holds each found view until it is cast into its field.
		View view;
		view = (View) finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
		target.orderNumber = finder.castView(view, R.id.orderNumber, "field 'orderNumber'");
		view = (View) finder.findRequiredView(source, R.id.total, "field 'total'");
		target.total = finder.castView(view, R.id.total, "field 'total'");
		view = (View) finder.findRequiredView(source, R.id.destName, "field 'destName'");
		target.destName = finder.castView(view, R.id.destName, "field 'destName'");
		view = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
		target.status = finder.castView(view, R.id.status, "field 'status'");
		view = (View) finder.findRequiredView(source, R.id.svrDate, "field 'svrDate'");
		target.svrDate = finder.castView(view, R.id.svrDate, "field 'svrDate'");
		view = (View) finder.findRequiredView(source, R.id.binding, "field 'binding'");
		target.binding = finder.castView(view, R.id.binding, "field 'binding'");
		view = (View) finder.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
		target.layoutRoot = finder.castView(view, R.id.layoutRoot, "field 'layoutRoot'");
	}

	@Override
	public void unbind(T target) {
		target.orderNumber = null;
		target.total = null;
		target.destName = null;
		target.status = null;
		target.svrDate = null;
		target.binding = null;
		target.layoutRoot = null;
	}

}
